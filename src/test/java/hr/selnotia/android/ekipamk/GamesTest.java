/*
 * Checks the games menu: a plain list set as the activity's only content, with Sokoban at position
 * 0 and Solitaire at position 1, where each tap starts that game's activity.
 */
package hr.selnotia.android.ekipamk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.ViewGroup;
import android.widget.ListView;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	@Test
	public void listsBothGamesAndATapStartsOne() {
		Games games = Robolectric.buildActivity(Games.class).setup().get();
		// The list has no id, so it is taken as the first child of the content frame.
		ListView list = (ListView) ((ViewGroup) games.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Sokoban", list.getAdapter().getItem(0));
		assertEquals("Solitaire", list.getAdapter().getItem(1));

		// No view is passed, so the activity to start is chosen from the position alone.
		list.performItemClick(null, 0, 0);
		assertEquals(hr.selnotia.android.ekipamk.sokoban.Sokoban.class.getName(),
				shadowOf(games).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(null, 1, 1);
		// The Solitaire started is the game's own class, not the app's subclass.
		assertEquals(com.beldabex.android.solitaire.Solitaire.class.getName(),
				shadowOf(games).getNextStartedActivity().getComponent().getClassName());
	}
}
