// Stand-in for the ad library: the type of an ad, as the Activity's listener sees it.
package com.google.ads;

public interface Ad {
}
