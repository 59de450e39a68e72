// Stand-in for the ad library: a request for one ad; it asks no server.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}

	private boolean testing;

	public AdRequest() {
	}

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
