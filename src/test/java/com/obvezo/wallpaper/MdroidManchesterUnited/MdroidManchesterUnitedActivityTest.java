/*
 * Drives the Activity through Robolectric with native graphics. The tests cover the page label,
 * picture size, wrap-around of next and previous, the 30-second slideshow timer, the wallpaper
 * dialog, the rate menu's market and web targets, and the ad banner's visibility. Each test starts
 * through launchAt, which writes the Activity's static picIndex by reflection before setup; the
 * small helpers then read views by id. Time moves only when wait idles the paused main looper, so
 * timers and posted callbacks run at exact simulated seconds.
 */
package com.obvezo.wallpaper.MdroidManchesterUnited;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MdroidManchesterUnitedActivityTest {
	/**
	 * launchAt sets this field, and every helper reads it, so a test must call launchAt before
	 * using any of them.
	 */
	private MdroidManchesterUnitedActivity activity;

	/* picIndex is static and outlives one test, so each test sets its own start. */
	private ActivityController<MdroidManchesterUnitedActivity> launchAt(int index) throws Exception {
		// The index is zero-based: launchAt(45) shows "46 / 47". setInt(null, …) works only
		// because picIndex is a static int, and a renamed field makes this throw
		// NoSuchFieldException.
		Field picIndex = MdroidManchesterUnitedActivity.class.getDeclaredField("picIndex");
		picIndex.setAccessible(true);
		picIndex.setInt(null, index);
		ActivityController<MdroidManchesterUnitedActivity> controller =
				Robolectric.buildActivity(MdroidManchesterUnitedActivity.class).setup();
		activity = controller.get();
		return controller;
	}

	private String label() {
		return ((TextView) activity.findViewById(R.id.pageNum)).getText().toString();
	}

	private Bitmap picture() {
		// This assumes the ImageView holds a BitmapDrawable; anything else throws
		// ClassCastException.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private void wait(int seconds) {
		// idleFor advances the looper clock and runs every message that comes due. wait(0)
		// therefore runs only what is already queued, such as a posted ad callback or work from a
		// dialog click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void launchShowsFirstPictureFullScreenAndKeepsScreenOnWhileResumed() throws Exception {
		ActivityController<MdroidManchesterUnitedActivity> controller = launchAt(0);
		assertEquals("1 / 47", label());
		Display display = activity.getWindowManager().getDefaultDisplay();
		assertEquals(display.getWidth(), picture().getWidth());
		assertEquals(display.getHeight() - 56, picture().getHeight());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The lock is held while the Activity is resumed, and pausing it must release the lock.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	/* The pictures are 60x100, so this screen needs no scaling. */
	@Test
	@Config(qualifiers = "w60dp-h156dp-mdpi")
	public void launchDrawsAPictureThatNeedsNoScaling() throws Exception {
		// At mdpi one dp is one pixel, so the screen is 60x156 px. Less the 56 px that the first
		// test subtracts, the picture area is 60x100. The test only checks that drawing throws
		// nothing.
		launchAt(0);
		View decor = activity.getWindow().getDecorView();
		decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void nextShowsAnotherPictureAndWrapsAfterTheLast() throws Exception {
		// Index 45 is shown as 46. Next goes to index 46 ("47 / 47"), and one more next wraps to
		// index 0.
		launchAt(45);
		assertEquals("46 / 47", label());
		int before = picture().getPixel(0, 0);
		click(R.id.nextPage);
		assertEquals("47 / 47", label());
		// Comparing the corner pixel is a cheap check that a new image loaded, and it relies on
		// the two pictures differing there.
		assertNotEquals(before, picture().getPixel(0, 0));
		click(R.id.nextPage);
		assertEquals("1 / 47", label());
	}

	@Test
	public void previousWrapsBeforeTheFirst() throws Exception {
		// Index 1 steps back to 0, and stepping back from 0 wraps to index 46.
		launchAt(1);
		click(R.id.prePage);
		assertEquals("1 / 47", label());
		click(R.id.prePage);
		assertEquals("47 / 47", label());
	}

	@Test
	public void slideshowMovesEvery30SecondsAndAButtonRestartsTheCount() throws Exception {
		launchAt(46);
		wait(29);
		assertEquals("47 / 47", label());
		wait(1);
		assertEquals("1 / 47", label());
		// Counting from the wrap at 30 s, 20 s have passed here. The click moves to index 1 and
		// restarts the count, so the next step comes 30 s later, not 10 s later.
		wait(20);
		click(R.id.nextPage);
		wait(29);
		assertEquals("2 / 47", label());
		wait(1);
		assertEquals("3 / 47", label());
	}

	@Test
	public void setAsWallpaperPausesTheSlideshowUntilYesOrNo() throws Exception {
		launchAt(0);
		WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
		// clickMenuItem picks the options item by id, so id 0 must be the wallpaper item.
		shadowOf(activity).clickMenuItem(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Set As Wallpaper?", shadowOf(dialog).getMessage().toString());
		// The 40 seconds pass with the dialog open and no page change, which shows the slideshow
		// is paused.
		wait(40);
		assertEquals("1 / 47", label());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		wait(0);
		assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// After No, no wallpaper is set and a full 30-second count resumes.
		wait(30);
		assertEquals("2 / 47", label());

		shadowOf(activity).clickMenuItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		wait(0);
		Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
		Display display = activity.getWindowManager().getDefaultDisplay();
		// Yes sets a wallpaper twice the display width and exactly the display height, and the
		// slideshow resumes afterward.
		assertEquals(display.getWidth() * 2, wallpaper.getWidth());
		assertEquals(display.getHeight(), wallpaper.getHeight());
		wait(30);
		assertEquals("3 / 47", label());
	}

	@Test
	public void rateMeOpensTheMarketOrElseTheWebPage() throws Exception {
		launchAt(0);
		String id = activity.getPackageName();
		shadowOf(activity).clickMenuItem(1);
		assertEquals("market://details?id=" + id, shadowOf(activity).getNextStartedActivity().getDataString());

		// Once checkActivities is on, starting an intent that nothing resolves throws. The market
		// link then fails, and the web page is expected instead. The browser's https filter makes
		// that second intent resolvable.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
		https.addCategory(Intent.CATEGORY_DEFAULT);
		https.addDataScheme("https");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, https);
		shadowOf(activity).clickMenuItem(1);
		assertEquals("https://market.android.com/details?id=" + id,
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void adBannerShowsWhenAnAdArrivesAndHidesWhenOneFails() throws Exception {
		launchAt(0);
		// This runs the onReceiveAd that the stub AdView posted, which makes the layout visible.
		wait(0);
		LinearLayout mainLayout = (LinearLayout) activity.findViewById(R.id.mainLayout);
		assertEquals(View.VISIBLE, mainLayout.getVisibility());
		// This assumes the banner is the layout's first child. The failure is called directly
		// because the stub never reports one.
		AdView banner = (AdView) mainLayout.getChildAt(0);
		activity.onFailedToReceiveAd(banner, AdRequest.ErrorCode.NO_FILL);
		assertEquals(View.GONE, mainLayout.getVisibility());
	}
}
