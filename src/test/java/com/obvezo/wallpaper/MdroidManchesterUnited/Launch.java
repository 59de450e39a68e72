/*
 * Runs the Activity once under Robolectric with native graphics. It lets queued main-thread work
 * finish, prints the page label, and renders the whole window to a PNG file for a look at the
 * screen.
 */
package com.obvezo.wallpaper.MdroidManchesterUnited;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on Robolectric, its host here: `mvn test -Dtest=Launch` prints the page label
 * and draws the screen to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		MdroidManchesterUnitedActivity activity = Robolectric.buildActivity(MdroidManchesterUnitedActivity.class).setup().get();
		// Idling the main looper runs work that was posted during setup, such as the stub AdView's
		// onReceiveAd. This has to happen before the label and the screen are read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(((TextView) activity.findViewById(R.id.pageNum)).getText());
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so setup() must already have measured
		// and laid out the window. A PNG is lossless, so the quality argument of 100 changes
		// nothing.
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
