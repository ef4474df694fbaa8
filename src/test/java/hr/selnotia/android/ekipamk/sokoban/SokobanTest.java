/*
 * Plays the Sokoban activity through a key press, a touch on the laid-out board and the skip-level
 * menu item, checking the status bar after each. A fresh activity then confirms that the level
 * reached is kept.
 */
package hr.selnotia.android.ekipamk.sokoban;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldabex.android.sokoban.R;

@RunWith(RobolectricTestRunner.class)
public class SokobanTest {

	@Test
	public void solvesLevelOneByKeyAndTapAndKeepsTheLevelReached() {
		Sokoban game = Robolectric.buildActivity(Sokoban.class).setup().get();
		TextView status = (TextView) game.findViewById(R.id.sokoban_game_status_bar);
		// The status shows one-based level numbers out of four levels, plus the move count.
		assertEquals("Level 1 / 4    Moves 0", status.getText().toString());

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals("Level 1 / 4    Moves 1", status.getText().toString());

		View root = game.getWindow().getDecorView();
		// Robolectric gives the views no size on its own. Measuring and laying out a 480×800
		// window gives the board real dimensions for the touch.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		View board = ((ViewGroup) game.findViewById(R.id.sokoban_game_frame)).getChildAt(0);
		// The tap lands at the board's right edge, halfway down. The win toast and the level 2
		// status show that this move solved level one.
		float x = board.getWidth() - 1;
		float y = board.getHeight() / 2f;
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		assertEquals(game.getString(R.string.win_level), ShadowToast.getTextOfLatestToast());
		assertEquals("Level 2 / 4    Moves 0", status.getText().toString());

		shadowOf(game).clickMenuItem(R.id.skip_level);
		// A new activity opens at level 3, so the skip to level 3 was stored beyond the first
		// activity.
		Sokoban reopened = Robolectric.buildActivity(Sokoban.class).setup().get();
		status = (TextView) reopened.findViewById(R.id.sokoban_game_status_bar);
		assertEquals("Level 3 / 4    Moves 0", status.getText().toString());
	}
}
