/*
 * Starts a solitaire activity, gives its card view a 480 x 800 layout, and drives it with taps and
 * menu calls while checking the Klondike state the view holds. The first test runs the app's
 * subclass through a draw, a restart and a new game. The second sets up a table one card away from
 * a win and checks that the win text appears.
 */
package com.beldabex.android.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** Both the app's and the game's Solitaire deal a game that taps, the menu and a win play. */
@RunWith(RobolectricTestRunner.class)
public class SolitaireTest {

	/**
	 * The view has no size until it is measured and laid out, and left, tableauTop and cardY all
	 * depend on that size.
	 */
	private static CardView cards(Activity activity) {
		CardView cards = (CardView) activity.findViewById(R.id.main_view);
		cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		cards.layout(0, 0, 480, 800);
		return cards;
	}

	private static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point and time, which the view sees as one tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void theAppsSolitaireDealsDrawsAndTheMenuDealsAgain() {
		// Built through the app's subclass but typed as the game's Solitaire, which it extends.
		Solitaire solitaire = Robolectric.buildActivity(hr.selnotia.android.ekipamk.solitaire.Solitaire.class).setup().get();
		CardView cards = cards(solitaire);
		assertEquals(7, cards.game.piles.get(6).size());
		List<Integer> stock = new ArrayList<Integer>(cards.game.stock);
		// Saved before the draw, so that the restart can be compared with the original deal.
		List<List<Integer>> piles = new ArrayList<List<Integer>>(cards.game.piles);

		// A point inside column 0, halfway down the band above the tableau, which is where the
		// stock sits. The draw moves the stock's last card, index 23 of 24, to the waste.
		touch(cards, cards.left(0) + 5, cards.tableauTop() / 2);
		assertEquals(stock.get(23), cards.game.waste.get(0));

		Menu menu = new RoboMenu(solitaire);
		solitaire.onCreateOptionsMenu(menu);
		assertEquals(solitaire.getString(R.string.menu_restart), menu.findItem(Solitaire.MENU_RESTART).getTitle());
		// A restart must bring back the same deal: the stock as it was before the draw, and an
		// empty waste.
		solitaire.onOptionsItemSelected(menu.findItem(Solitaire.MENU_RESTART));
		assertEquals(stock, cards.game.stock);
		assertEquals(piles, cards.game.piles);
		assertTrue(cards.game.waste.isEmpty());

		assertEquals(solitaire.getString(R.string.menu_newgame), menu.findItem(Solitaire.MENU_NEWGAME).getTitle());
		// A new game deals again, so the piles are expected to differ.
		solitaire.onOptionsItemSelected(menu.findItem(Solitaire.MENU_NEWGAME));
		assertNotEquals(piles, cards.game.piles);
	}

	@Test
	public void theGamesSolitaireShowsTheWinWhenATapPutsTheLastCardUp() {
		Solitaire solitaire = Robolectric.buildActivity(Solitaire.class).setup().get();
		CardView cards = cards(solitaire);
		Klondike game = cards.game;
		game.stock.clear();
		for (int p = 0; p < 7; p++) {
			game.piles.get(p).clear();
			game.faceDown[p] = 0;
		}
		// Cards 0 to 50 go to the foundations of their suits, leaving card 51 alone on pile 4.
		for (int card = 0; card < 51; card++) {
			game.foundations.get(Klondike.suit(card)).add(card);
		}
		game.piles.get(4).add(51);
		TextView text = (TextView) solitaire.findViewById(R.id.solitaire_text);
		// The win text starts hidden.
		assertEquals(View.GONE, text.getVisibility());

		// Taps 5 px inside the first card of pile 4.
		touch(cards, cards.left(4) + 5, cards.cardY(4, 0) + 5);
		assertTrue(game.isWon());
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals(solitaire.getString(R.string.win_text), text.getText().toString());
	}
}
