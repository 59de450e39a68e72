// Stand-in for the ad library: the size of a banner; the stand-in uses only its height, in dp.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(50);

	final int height;

	private AdSize(int height) {
		this.height = height;
	}
}
