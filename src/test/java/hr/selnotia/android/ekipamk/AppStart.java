/*
 * Starts Splash under Robolectric with native graphics and lets its main looper run for three
 * seconds. The activity Splash started supplies the intent for Home. Home then gets fifty rounds
 * of looper time, real sleep and a 480 x 800 layout, so that background loads can land. Finally
 * the visible texts are printed and the window is drawn to a PNG. It asserts nothing, and its
 * output depends on a live server.
 */
package hr.selnotia.android.ekipamk;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The README's start: launches Splash as the launcher does and follows it to Home, against the
 * content server already running on this machine, then prints what Home shows and writes
 * target/home.png. Not part of the test run; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		System.out.println("Splash is showing; waiting for it to close");
		// Splash's delayed start only fires once the looper clock is moved on.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash opened " + next.getComponent().getClassName());

		// Home is started with the intent Splash sent, so any extras Splash put in it reach Home.
		Activity home = Robolectric.buildActivity(Home.class, next).setup().get();
		View root = home.getWindow().getDecorView();
		// About five seconds of wall time in total. The sleep lets work off the main thread
		// finish, and each pass lays the views out again so that newly loaded content gets a size.
		for (int i = 0; i < 50; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(100);
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
		}
		System.out.println("Home shows:");
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Relies on the native graphics mode set on the class to produce real pixels.
		root.draw(new Canvas(bitmap));
		// A relative path, so a target folder must exist under the working directory.
		File png = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png.getAbsolutePath());
	}

	/**
	 * Walks the tree depth first, skips any view that is not visible along with its children, and
	 * prints each non-empty text.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
