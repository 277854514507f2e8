// A plain stand-in for the ads service, which is not rebuilt: a request keeps its test devices.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public final Set<String> testDevices = new HashSet<String>();

	public static class Builder {

		private final AdRequest request = new AdRequest();

		public Builder addTestDevice(String deviceId) {
			request.testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
