package hr.selnotia.android.ekipamk.solitaire;

/**
 * The app's entry to the solitaire game: the game of com.beldabex.android.solitaire, unchanged.
 */
public class Solitaire extends com.beldabex.android.solitaire.Solitaire {
}
