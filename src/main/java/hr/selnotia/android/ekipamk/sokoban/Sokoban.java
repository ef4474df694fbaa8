/*
 * Holds a Sokoban game. All level text is read into one string for SokobanModel, which starts at
 * the saved level index. Board taps arrive through the SokobanView.Listener onMove callback, and
 * D-pad keys call the same method. Every handled move and menu action ends in show(), which
 * rewrites the status bar and redraws the board. The level index is stored after a solving move
 * and after a skip.
 */
package hr.selnotia.android.ekipamk.sokoban;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldabex.android.sokoban.R;

/**
 * The Sokoban game: the levels of raw/sokoban, played with the D-pad keys or a tap beside the
 * player; the level reached is kept, so reopening the game continues there.
 */
public class Sokoban extends Activity implements SokobanView.Listener {

	/** Index of the level reached, in the default shared preferences. */
	public static final String PREF_LEVEL = "sokoban_level";

	private SokobanModel model;
	private SokobanView board;
	private TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sokoban_game);
		setTitle(R.string.sokoban);
		// With nothing saved, play starts at index 0, the first level.
		int level = PreferenceManager.getDefaultSharedPreferences(this).getInt(PREF_LEVEL, 0);
		model = new SokobanModel(readLevels(), level);
		board = new SokobanView(this, model, this);
		((ViewGroup) findViewById(R.id.sokoban_game_frame)).addView(board);
		status = (TextView) findViewById(R.id.sokoban_game_status_bar);
		show();
	}

	/**
	 * Reads the whole raw resource into memory in 4096-byte chunks and decodes it as UTF-8. A read
	 * failure becomes an IllegalStateException, because the game cannot run without levels.
	 */
	private String readLevels() {
		try (InputStream in = getResources().openRawResource(R.raw.sokoban)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException("raw/sokoban can't be read", e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			// Screen y grows downward, so up is dy -1.
			onMove(0, -1);
			return true;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			onMove(0, 1);
			return true;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			onMove(-1, 0);
			return true;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			onMove(1, 0);
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onMove(int dx, int dy) {
		// Only a solving move stores the level, as the model reports it after that move.
		if (model.move(dx, dy) == SokobanModel.Move.SOLVED) {
			Toast.makeText(this, R.string.win_level, Toast.LENGTH_SHORT).show();
			saveLevel();
		}
		show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.retry_level) {
			model.retry();
		} else if (item.getItemId() == R.id.skip_level) {
			// Skipping stores the new index too, so reopening the game does not return to the
			// skipped level.
			model.skip();
			saveLevel();
		} else {
			return super.onOptionsItemSelected(item);
		}
		show();
		return true;
	}

	private void saveLevel() {
		// apply() writes in the background, so the UI thread does not wait.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(PREF_LEVEL, model.getLevel()).apply();
	}

	/** Level and moves in the status bar, and the board drawn anew. */
	private void show() {
		// The index is zero-based and shown one-based; index 0 of 50 levels reads "Level 1 / 50".
		status.setText("Level " + (model.getLevel() + 1) + " / " + model.getLevelCount() + "    Moves " + model.getMoves());
		board.invalidate();
	}
}
