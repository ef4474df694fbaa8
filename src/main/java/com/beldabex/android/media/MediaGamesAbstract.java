package com.beldabex.android.media;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hr.selnotia.android.ekipamk.R;

/**
 * Games: a list of the games whose class is not null; tapping one starts it.
 */
public abstract class MediaGamesAbstract extends Activity {

	private final List<Class<?>> games = new ArrayList<Class<?>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.games);
		List<String> titles = new ArrayList<String>();
		add(titles, getSokobanClass(), R.string.sokoban);
		add(titles, getSolitaireClass(), R.string.solitaire);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(MediaGamesAbstract.this, games.get(position)));
			}
		});
		setContentView(list);
	}

	private void add(List<String> titles, Class<?> game, int title) {
		if (game != null) {
			games.add(game);
			titles.add(getString(title));
		}
	}

	/** The Sokoban game; null = not offered. */
	public abstract Class<?> getSokobanClass();

	/** The solitaire game; null = not offered. */
	public abstract Class<?> getSolitaireClass();
}
