/*
 * Checks, field by field, that the R constants compiled into the tests match the ids the packaged
 * resources resolve to.
 */
package hr.selnotia.android.ekipamk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

/** Every resource the app defines answers to the id that the committed R classes hold. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void definedResourcesKeepTheCommittedIds() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		// The app's own R class plus four library R classes, all looked up under the app's
		// package.
		Class<?>[] rClasses = { R.class, com.beldabex.android.R.class, com.beldabex.android.sokoban.R.class,
				com.beldabex.android.solitaire.R.class, com.beldabex.android.sharekit.R.class };
		int defined = 0;
		for (Class<?> r : rClasses) {
			for (Class<?> type : r.getDeclaredClasses()) {
				for (Field field : type.getFields()) {
					// Only static int constants are resource ids. Other fields, such as int[]
					// style arrays, are skipped.
					if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
						continue;
					}
					String name = type.getSimpleName() + "/" + field.getName();
					// getIdentifier returns 0 when the name is not defined, so those fields are
					// skipped and not counted.
					int id = resources.getIdentifier(field.getName(), type.getSimpleName(), "hr.selnotia.android.ekipamk");
					if (id != 0) {
						defined++;
						assertEquals(r.getName() + " " + name, field.getInt(null), id);
					}
				}
			}
		}
		// This floor keeps the test from passing vacuously when almost no names resolve.
		assertTrue("the resource apk defines the app's resources", defined >= 20);
	}
}
