/*
 * Draws the model's board on a grid of square cells, uses the largest cell that fits both
 * dimensions, and centres the board. A finished tap becomes a one-square move that is passed to
 * the listener. cell, left and top are recomputed from the current view size on every call, so
 * drawing and touch handling always use the same geometry. The view only reads the model and never
 * calls invalidate itself.
 */
package hr.selnotia.android.ekipamk.sokoban;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.beldabex.android.sokoban.R;

/**
 * Draws the board of a {@link SokobanModel} with the tile drawables, as large as fits and
 * centred, and turns a tap beside the player into a move to that side.
 */
public class SokobanView extends View {

	/** Receives the moves asked for by a tap. */
	public interface Listener {
		void onMove(int dx, int dy);
	}

	private final SokobanModel model;
	private final Listener listener;
	private final Drawable wall;
	private final Drawable floor;
	private final Drawable goal;
	private final Drawable crate;
	private final Drawable player;

	public SokobanView(Context context, SokobanModel model, Listener listener) {
		super(context);
		this.model = model;
		this.listener = listener;
		wall = context.getDrawable(R.drawable.wall);
		floor = context.getDrawable(R.drawable.floor);
		goal = context.getDrawable(R.drawable.goal);
		crate = context.getDrawable(R.drawable.crate);
		player = context.getDrawable(R.drawable.sokoban);
	}

	/**
	 * Divides per axis with integer division, then takes the smaller result. A 480 x 800 view and
	 * a 10 x 8 board give min(48, 100) = 48. If the view is smaller than the board on either axis,
	 * the result is 0, and onDraw and onTouchEvent then do nothing.
	 */
	private int cell() {
		return Math.min(getWidth() / model.getWidth(), getHeight() / model.getHeight());
	}

	/**
	 * Centres the board horizontally. With the numbers above, the board is 480 wide, so the margin
	 * is 0. top gives (800 - 384) / 2 = 208 vertically.
	 */
	private int left() {
		return (getWidth() - cell() * model.getWidth()) / 2;
	}

	private int top() {
		return (getHeight() - cell() * model.getHeight()) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int cell = cell();
		// Skips drawing before layout, or when the view has less than one pixel per square.
		if (cell <= 0) {
			return;
		}
		for (int y = 0; y < model.getHeight(); y++) {
			for (int x = 0; x < model.getWidth(); x++) {
				// Walls and reachable floor fill whole cells, and squares outside the walls get no
				// background. Goals and boxes are then laid on top with growing insets.
				if (model.isWall(x, y)) {
					draw(canvas, wall, x, y, 0);
				} else if (model.isFloor(x, y)) {
					draw(canvas, floor, x, y, 0);
				}
				if (model.isGoal(x, y)) {
					draw(canvas, goal, x, y, cell / 8);
				}
				if (model.isBox(x, y)) {
					// smaller than the goal, so a box on a goal shows the goal's rim
					draw(canvas, crate, x, y, cell / 4);
				}
			}
		}
		// The player is drawn last, so it covers the floor or goal beneath it.
		draw(canvas, player, model.getPlayerX(), model.getPlayerY(), cell / 5);
	}

	/**
	 * Recomputes the cell and margins for each tile, so tiles land where the touch handling
	 * expects them.
	 */
	private void draw(Canvas canvas, Drawable tile, int x, int y, int inset) {
		int cell = cell();
		int l = left() + x * cell;
		int t = top() + y * cell;
		tile.setBounds(l + inset, t + inset, l + cell - inset, t + cell - inset);
		tile.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int cell = cell();
		if (event.getAction() == MotionEvent.ACTION_UP && cell > 0) {
			// Offset of the tap from the centre of the player's square, in pixels.
			float dx = event.getX() - (left() + (model.getPlayerX() + 0.5f) * cell);
			float dy = event.getY() - (top() + (model.getPlayerY() + 0.5f) * cell);
			// A tap within half a cell of the centre on both axes does nothing. Otherwise the
			// larger offset picks the axis. With cell 48, a tap 60 px right and 20 px up gives 60
			// > 24 and 60 > 20, so onMove(1, 0). On a tie, the vertical move wins.
			if (Math.max(Math.abs(dx), Math.abs(dy)) > cell / 2f) {
				if (Math.abs(dx) > Math.abs(dy)) {
					listener.onMove(dx > 0 ? 1 : -1, 0);
				} else {
					listener.onMove(0, dy > 0 ? 1 : -1);
				}
			}
			// Reported on every finished tap, whether or not it moved.
			performClick();
		}
		// Consumes every event, ACTION_DOWN included, so that the matching ACTION_UP reaches this
		// view.
		return true;
	}
}
