package com.beldabex.android.media;

import android.app.Activity;

public abstract class MediaGamesAbstract extends Activity {

	public abstract Class<?> getSokobanClass();

	public abstract Class<?> getSolitaireClass();
}
