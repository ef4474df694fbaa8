/*
 * Verifies that ReturnActivity is declared for the package manager and stays open after a full
 * setup.
 */
package hr.selnotia.android.ekipamk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class ReturnActivityTest {

	@Test
	public void returnActivityIsRegisteredAndOpens() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, ReturnActivity.class);
		// resolveActivity finds a match only when the manifest declares the activity.
		assertNotNull(context.getPackageManager().resolveActivity(intent, 0));

		Activity activity = Robolectric.buildActivity(ReturnActivity.class, intent).setup().get();
		// A finishing state right after setup would mean it closed itself at once.
		assertFalse(activity.isFinishing());
	}
}
