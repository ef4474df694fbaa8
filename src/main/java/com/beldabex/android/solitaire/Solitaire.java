package com.beldabex.android.solitaire;

import java.util.Random;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

/**
 * Klondike solitaire, draw one: the card view in main_view plays a shuffled deal; the menu deals a
 * new game or the same game again; all 52 cards on the foundations shows win_text.
 */
public class Solitaire extends Activity {

	static final int MENU_NEWGAME = 1;
	static final int MENU_RESTART = 2;

	private final Random random = new Random();
	private long seed;
	CardView cards;
	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.solitaire_main);
		cards = (CardView) findViewById(R.id.main_view);
		text = (TextView) findViewById(R.id.solitaire_text);
		deal(random.nextLong());
	}

	/** Deals the game of this seed and hides the win text. */
	private void deal(long seed) {
		this.seed = seed;
		text.setVisibility(View.GONE);
		cards.setGame(new Klondike(seed), new Runnable() {
			@Override
			public void run() {
				if (cards.game.isWon()) {
					text.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_NEWGAME, Menu.NONE, R.string.menu_newgame);
		menu.add(Menu.NONE, MENU_RESTART, Menu.NONE, R.string.menu_restart);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_NEWGAME:
			deal(random.nextLong());
			return true;
		case MENU_RESTART:
			deal(seed);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
