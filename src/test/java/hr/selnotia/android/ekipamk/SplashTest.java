/*
 * Checks the splash screen's timing. Its dialog fragment shows the splash image, nothing is
 * started at first, and after three seconds of main-looper time Home is started and the splash
 * finishes.
 */
package hr.selnotia.android.ekipamk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashShowsThenOpensHomeWhenTheAdFails() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// The dialog is looked up by the "Splash" tag under which the activity adds it.
		DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("Splash");
		assertNotNull(dialog.getDialog().findViewById(R.id.splash_image));
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Advancing the looper clock by three seconds runs every task posted for that span,
		// including the one that moves on to Home.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Home.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
