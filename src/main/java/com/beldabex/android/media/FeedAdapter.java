package com.beldabex.android.media;

import org.json.JSONArray;

import android.widget.BaseAdapter;

/**
 * A list adapter over a feed (a JSON array), one row an element; subclasses make the rows.
 */
abstract class FeedAdapter extends BaseAdapter {

	private JSONArray feed;

	FeedAdapter(JSONArray feed) {
		this.feed = feed;
	}

	/** Shows feed in place of the one held. */
	void setFeed(JSONArray feed) {
		this.feed = feed;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return feed.length();
	}

	@Override
	public Object getItem(int position) {
		return feed.opt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
