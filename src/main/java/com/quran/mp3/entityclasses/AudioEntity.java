/*
 * Holds one audio item's title, URL and size as plain strings, read and written through matching
 * getters and setters with no checks, so any of them may be null.
 */
package com.quran.mp3.entityclasses;

public class AudioEntity {

	private String audioTitle;
	private String audioURL;
	private String audioSize;

	public String getAudioTitle() {
		return audioTitle;
	}
	public void setAudioTitle(String audioTitle) {
		this.audioTitle = audioTitle;
	}
	public String getAudioURL() {
		return audioURL;
	}
	public void setAudioURL(String audioURL) {
		this.audioURL = audioURL;
	}
	public String getAudioSize() {
		return audioSize;
	}
	public void setAudioSize(String audioSize) {
		this.audioSize = audioSize;
	}
}
