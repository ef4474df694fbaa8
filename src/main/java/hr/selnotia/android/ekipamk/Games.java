/*
 * Declares which games the shared games screen offers: each getter reads its boolean resource flag
 * on every call and returns the game class, or null when the flag is false.
 */
package hr.selnotia.android.ekipamk;

import com.beldabex.android.media.MediaGamesAbstract;
import com.beldabex.android.solitaire.Solitaire;

import hr.selnotia.android.ekipamk.sokoban.Sokoban;

public class Games extends MediaGamesAbstract {

	@Override
	public Class<?> getSokobanClass() {
		return getResources().getBoolean(R.bool.sokobanEnabled) ? Sokoban.class : null;
	}

	@Override
	public Class<?> getSolitaireClass() {
		return getResources().getBoolean(R.bool.solitaireEnabled) ? Solitaire.class : null;
	}
}
