// Stand-in for the ad library: a placeholder banner that asks no server. loadAd posts
// onReceiveAd to the main thread, as the Activity sets its listener only after loadAd.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x30, 0x30, 0x90));
		setHeight((int) (size.height * activity.getResources().getDisplayMetrics().density));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The request is ignored, and with a listener set every load succeeds; the library's AdView
	 * can report onFailedToReceiveAd instead.
	 */
	public void loadAd(AdRequest request) {
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onReceiveAd(AdView.this);
				}
			}
		});
	}
}
