// Stand-in for the ad library: a request for one ad; it asks no server.
package com.google.ads;

public class AdRequest {
	/**
	 * Only NO_FILL exists here; the ad library's enum has more codes.
	 */
	public enum ErrorCode {
		NO_FILL
	}

	public void setTesting(boolean testing) {
		// The stand-in asks no server, so test and live requests are the same.
	}
}
