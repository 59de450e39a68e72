/*
 * Runs a full-screen slideshow of the wallpaper drawables found by reflection, advancing every 30
 * seconds and on previous/next button presses, wrapping at both ends. The static picIndex is the
 * one cursor: the timer, both button listeners and the set-wallpaper dialog read it, and every
 * move goes through showImage, which decodes with readBitMap and scales with resizeImage. An
 * options menu either sets the current picture as wallpaper, pausing the timer while asking, or
 * opens the store listing. A banner ad container appears only after an ad arrives.
 */
package com.obvezo.wallpaper.MdroidManchesterUnited;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class MdroidManchesterUnitedActivity extends Activity implements AdListener {
	private static final int MOVE_IN = 0;
	private static final int MOVE_OUT = 1;
	private static final String TAG = "MdroidManchesterUnitedActivity";
	private static final String ADMOB_ID = "YOUR_ADMOB_PUBLISHER_ID";
	/**
	 * Static, so the position is shared by every instance and kept across activity recreation
	 * while the process lives.
	 */
	private static int picIndex = 0;

	private CountDownTimer cdt = null;
	private Animation anim;
	private int height;
	private int width;
	/**
	 * Filled by initDrawableArray in onCreate; every index use needs at least one matching
	 * drawable.
	 */
	private static int[] myImages = null;

	private PowerManager powerManager = null;
	private PowerManager.WakeLock wakeLock = null;
	private Button prePageButton = null;
	private Button nextPageButton = null;
	private Display display;
	private TextView pageNum = null;
	private ImageView myImageView = null;
	private LinearLayout adLayout = null;
	
	private AdView adView;

	/* Wallpaper drawables are named like "m001" */
	private boolean isWallpaperField(Field field) {
		String fieldName = field.getName();
		// For example "m001" and "m047" match, while "icon" and "nextpage" fail the first-letter
		// or length test.
		return (fieldName.charAt(0) == 'm' && fieldName.length() == 4);
	}

	private void initDrawableArray() {
		// The slideshow order is whatever order getFields returns, which Java does not promise to
		// be declaration order.
		Field[] fields = R.drawable.class.getFields();
		ArrayList<Integer> wallpapers = new ArrayList<Integer>();
		int n;

		for (n = 0; n < fields.length; ++n) {
			if (isWallpaperField(fields[n])) {
				try {
					// The fields are static, so getInt ignores its object argument; a field that
					// fails is logged and simply adds no entry.
					wallpapers.add(fields[n].getInt(null));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}

		// Copies the matches into a primitive array, e.g. 47 entries for m001 to m047.
		myImages = new int[wallpapers.size()];
		for (n=0;n<wallpapers.size();++n) {
			myImages[n] = wallpapers.get(n);
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before the timer and showImage below, since both index myImages.
		initDrawableArray();

		/* Remove the title bar */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* Set the app to full screen mode */
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		/* Set the content view */
		setContentView(R.layout.main);
		
		adView = new AdView(this, AdSize.BANNER, ADMOB_ID);
		adLayout = (LinearLayout) findViewById(R.id.mainLayout);
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(false);
		adView.loadAd(adRequest);
		adView.setAdListener(this);
		// The ad container starts hidden; onReceiveAd shows it and onFailedToReceiveAd hides it
		// again.
		adLayout.setVisibility(View.GONE);

		display = getWindowManager().getDefaultDisplay();
		// Read once here; showImage and the set-wallpaper action scale to these stored values.
		width = display.getWidth();
		height = display.getHeight();

		/* Get the power manager and create an WakeLock */
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Created here but held only between onResume and onPause, keeping the screen on while the
		// slideshow is in front.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
				"My WakeLock");

		prePageButton = (Button) findViewById(R.id.prePage);
		nextPageButton = (Button) findViewById(R.id.nextPage);
		myImageView = (ImageView) findViewById(R.id.imageView);
		pageNum = (TextView) findViewById(R.id.pageNum);
		
		
		// Counts down 30 seconds with 1-second ticks that do nothing; only onFinish acts.
		cdt = new CountDownTimer(30*1000, 1000) {
			@Override
			public void onTick(long tick) {}

			@Override
			public void onFinish() {
				// Advances with wrap-around, e.g. index 46 of 47 goes back to 0; restartTimer then
				// starts the next period, because a CountDownTimer finishes only once per start.
				if (picIndex < myImages.length - 1) {
					++picIndex;
					showImage(picIndex);
					restartTimer();
				} else {
					picIndex = 0;
					showImage(picIndex);
					restartTimer();
				}
				// The new picture slides in from the right, as with the next button.
				moveLeft(myImageView, MOVE_IN);
			}

		}.start();

		showImage(picIndex);

		/* Defined on click listener for pre page button */
		prePageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any manual move restarts the countdown, so the chosen picture stays a full 30
				// seconds.
				restartTimer();
				if (picIndex > 0) {
					--picIndex;
					showImage(picIndex);
				} else {
					// Wraps from first to last, e.g. index 0 becomes 46 with 47 images, shown as
					// "47 / 47".
					picIndex = myImages.length - 1;
					showImage(picIndex);
				}
				moveRight(myImageView, MOVE_IN);
			}
		});

		/* Defined on click listener for next page button */
		nextPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				restartTimer();
				if (picIndex < myImages.length - 1) {
					++picIndex;
					showImage(picIndex);
				} else {
					picIndex = 0;
					showImage(picIndex);
				}
				moveLeft(myImageView, MOVE_IN);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 0 and 1 (Menu.NONE and Menu.NONE + 1) are the values onOptionsItemSelected switches
		// on.
		menu.add(Menu.NONE, Menu.NONE, Menu.NONE,
				R.string.menu_setwallpaper);
		menu.add(Menu.NONE, Menu.NONE + 1, Menu.NONE + 1,
				R.string.rate_me);
		return super.onCreateOptionsMenu(menu);
	}

	private void rateMe() {
		boolean isDirectRateMeSucceed = false;
		String marketUrl = "market://details?id=" + getPackageName();
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(marketUrl));

		try {
			startActivity(marketIntent);
			isDirectRateMeSucceed = true;
		} catch (Exception e) {
			isDirectRateMeSucceed = false;
		}

		if (!isDirectRateMeSucceed) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://market.android.com/details?id="
					+ getPackageName()));
			startActivity(i);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case Menu.NONE:
			// Stops the slideshow while the dialog is open so picIndex, and thus the picture the
			// answer applies to, cannot change first; both buttons start it again.
			cdt.cancel();
			new AlertDialog.Builder(MdroidManchesterUnitedActivity.this)
				.setMessage("Set As Wallpaper?")
				
				.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Bitmap bmp = readBitMap(myImages[picIndex]);
							try {
								// Twice the screen width at full height, e.g. a 480 x 800 screen
								// gives 960 x 800.
								setWallpaper(resizeImage(bmp,width*2,height));
							} catch (Resources.NotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							cdt.start();
						}
					})
				
				.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							cdt.start();
						}
					})
				.show();
			break;
		case Menu.NONE + 1:
			rateMe();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void showImage(int picIndex) {
		try {
			// The label is 1-based, e.g. index 0 of 47 shows "1 / 47".
			pageNum.setText((picIndex + 1) + " / " + myImages.length);
			Bitmap bmp = readBitMap(myImages[picIndex]);

			// Scales to the full width and 56 pixels less than the screen height, e.g. 800 becomes
			// 744.
			// A picture that already has that size comes back as the same bitmap, so it is kept.
			Bitmap resized = resizeImage(bmp, width, height - 56);
			myImageView.setImageBitmap(resized);
			if (resized != bmp && !bmp.isRecycled()) {
				bmp.recycle();
			}
		} catch (Exception e) {
			// A failure while reading or scaling is only logged; the view keeps its previous
			// bitmap although the label may already show the new number.
			Log.w(TAG, e.toString());
		}
	}

	public Bitmap readBitMap(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4, halving the memory of each decoded picture.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// Opens the drawable file's raw bytes; the finally block closes the stream whether or not
		// decoding succeeds.
		InputStream is = getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void restartTimer() {
		// Drops any countdown in progress, then begins a fresh 30-second one.
		cdt.cancel();
		cdt.start();
	}

	private void moveLeft(ImageView iv, int to) {
		// MOVE_OUT slides from the view's place to one width left; MOVE_IN slides from one width
		// right back into place. Only MOVE_IN is passed in this class.
		if (to == MOVE_OUT) {
			anim = new TranslateAnimation(0, -iv.getWidth(), 0, 0);
		} else if (to == MOVE_IN) {
			anim = new TranslateAnimation(iv.getWidth(), 0, 0, 0);
		}
		// Each call replaces the shared anim field and runs for 500 ms.
		anim.setDuration(500);
		iv.startAnimation(anim);
	}

	private void moveRight(ImageView iv, int to) {
		// Mirror of moveLeft: MOVE_IN enters from one view width to the left.
		if (to == MOVE_OUT) {
			anim = new TranslateAnimation(0, iv.getWidth(), 0, 0);
		} else if (to == MOVE_IN) {
			anim = new TranslateAnimation(-iv.getWidth(), 0, 0, 0);
		}
		anim.setDuration(500);
		iv.startAnimation(anim);
	}

	public Bitmap resizeImage(Bitmap bitmap, int newWidth, int newHeight){
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		// Width and height scale separately, so aspect ratio is not kept: a 320 x 480 source sized
		// to 480 x 744 gets factors 1.5 and 1.55.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
 
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		

		// Filtering is on for smoother scaling; the source is left untouched and the caller
		// decides whether to recycle it.
		return Bitmap.createBitmap(bitmap, 0, 0, width,
				height, matrix, true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Gives back what onResume acquired, so the screen may turn off once the activity leaves
		// the foreground.
		wakeLock.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the whole process whenever the activity stops, so static picIndex is back to 0 at
		// the next launch.
		System.exit(0);
	}

	@Override
	public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		Log.w(TAG,"Receive Ad failed");
		adLayout.setVisibility(View.GONE);
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		Log.w(TAG,"Receive Ad success");
		adLayout.setVisibility(View.VISIBLE);
	}
	
}
