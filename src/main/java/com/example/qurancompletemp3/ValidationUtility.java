/*
 * Static helpers for checking that a value is present and for cutting and joining the file names
 * and links read from a scraped directory listing.
 */
package com.example.qurancompletemp3;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ValidationUtility {
	// Method for checking if an object exists.
	public static boolean isExists(Object object) {
		// Null returns false, and so do an empty String, an empty StringBuilder, and any empty
		// List or HashMap. Every other non-null object returns true; for example, Integer 0 is
		// true but a new ArrayList is false.
		if(object != null){
			if (object instanceof String) {
				String objString = object.toString();
				if (objString.length() <= 0) {
					return false;
				}
			}
			if (object instanceof StringBuilder) {
				if (((StringBuilder) object).length() <= 0) {
					return false;
				}
			}
			if (object instanceof Date) {
				if (object == null) {
					return false;
				}
			}
			if (object instanceof ArrayList) {
				ArrayList objArrayList = (ArrayList) object;
				if (objArrayList.isEmpty()) {
					return false;
				}
			}
			if (object instanceof List) {
				List objList = (List) object;
				if (objList.isEmpty()) {
					return false;
				}
			}
			if (object instanceof HashMap) {
				HashMap objHashMap = (HashMap) object;
				if (objHashMap.isEmpty()) {
					return false;
				}
			}
			return true;
		}else{
			return false;
		}
	}
	//remove extension(s) from last
	public static String removeExtension(String nameWithExtension, int numOfChs){
		// Requires numOfChs to be no more than the length. For example, "Al-Fatiha.mp3" with 4
		// becomes "Al-Fatiha", and then "Al Fatiha", because every non-word character is replaced
		// by a space.
		return nameWithExtension.substring(0,nameWithExtension.length() - numOfChs).replaceAll("\\W", " ");
	}
	//Complete audio url
	public static String completeAudioURL(String baseURL, String audioURL){
		return baseURL + audioURL;
	}
	//Get last characters
	public static String getLastChs(String audioURL, int numOfChs){
		// Math.max clamps the start index at zero, so a string shorter than numOfChs comes back
		// whole: "ab" with 4 returns "ab".
		return audioURL.substring(Math.max(0,audioURL.length()-numOfChs));
	}
}
