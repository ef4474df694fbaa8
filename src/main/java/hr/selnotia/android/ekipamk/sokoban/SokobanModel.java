package hr.selnotia.android.ekipamk.sokoban;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The rules of the game, apart from Android: the levels of a level file, the board of the level
 * being played, moves and pushes, and the step to the next level once every box stands on a goal.
 * <p>
 * Level file: plain text, {@code #} wall, {@code @} player, {@code $} box, {@code .} goal,
 * {@code *} box on goal, {@code +} player on goal, a blank line between levels.
 */
public class SokobanModel {

	/** What a move did. */
	public enum Move {
		/** Nothing moved: a wall, or a box that can't go on. */
		BLOCKED,
		/** The player stepped onto a free square. */
		WALKED,
		/** The player pushed a box one square. */
		PUSHED,
		/** A push put the last box on a goal; the next level is now loaded. */
		SOLVED
	}

	private final List<List<String>> levels = new ArrayList<List<String>>();
	private int level;
	private int moves;
	private int width;
	private int height;
	private boolean[][] walls;
	private boolean[][] goals;
	private boolean[][] boxes;
	private boolean[][] inside;
	private int playerX;
	private int playerY;

	/**
	 * Reads the levels of text and opens the level of that index (0 = the first; the first when
	 * out of range).
	 */
	public SokobanModel(String text, int level) {
		List<String> rows = new ArrayList<String>();
		for (String line : text.split("\r?\n")) {
			if (line.trim().length() > 0) {
				rows.add(line);
			} else if (!rows.isEmpty()) {
				levels.add(rows);
				rows = new ArrayList<String>();
			}
		}
		if (!rows.isEmpty()) {
			levels.add(rows);
		}
		if (levels.isEmpty()) {
			throw new IllegalArgumentException("no levels");
		}
		load(level >= 0 && level < levels.size() ? level : 0);
	}

	private void load(int index) {
		List<String> rows = levels.get(index);
		level = index;
		moves = 0;
		height = rows.size();
		width = 0;
		for (String row : rows) {
			width = Math.max(width, row.length());
		}
		walls = new boolean[height][width];
		goals = new boolean[height][width];
		boxes = new boolean[height][width];
		inside = new boolean[height][width];
		playerX = -1;
		for (int y = 0; y < height; y++) {
			String row = rows.get(y);
			for (int x = 0; x < row.length(); x++) {
				char c = row.charAt(x);
				walls[y][x] = c == '#';
				goals[y][x] = c == '.' || c == '*' || c == '+';
				boxes[y][x] = c == '$' || c == '*';
				if (c == '@' || c == '+') {
					playerX = x;
					playerY = y;
				}
			}
		}
		if (playerX < 0) {
			throw new IllegalArgumentException("level " + (index + 1) + " has no player");
		}
		// the squares the player can reach (boxes aside) are the floor; the rest lies outside
		Deque<int[]> open = new ArrayDeque<int[]>();
		open.push(new int[] { playerX, playerY });
		while (!open.isEmpty()) {
			int[] square = open.pop();
			int x = square[0];
			int y = square[1];
			if (!isWall(x, y) && !inside[y][x]) {
				inside[y][x] = true;
				open.push(new int[] { x + 1, y });
				open.push(new int[] { x - 1, y });
				open.push(new int[] { x, y + 1 });
				open.push(new int[] { x, y - 1 });
			}
		}
	}

	/**
	 * Moves the player one square by (dx, dy), pushing a box that stands there when the square
	 * behind it is free. Once every box is on a goal the next level is loaded (after the last, the
	 * first).
	 */
	public Move move(int dx, int dy) {
		int x = playerX + dx;
		int y = playerY + dy;
		if (isWall(x, y)) {
			return Move.BLOCKED;
		}
		boolean push = boxes[y][x];
		if (push) {
			if (isWall(x + dx, y + dy) || boxes[y + dy][x + dx]) {
				return Move.BLOCKED;
			}
			boxes[y][x] = false;
			boxes[y + dy][x + dx] = true;
		}
		playerX = x;
		playerY = y;
		moves++;
		if (!push) {
			return Move.WALKED;
		}
		if (!isSolved()) {
			return Move.PUSHED;
		}
		skip();
		return Move.SOLVED;
	}

	private boolean isSolved() {
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (boxes[y][x] && !goals[y][x]) {
					return false;
				}
			}
		}
		return true;
	}

	/** Starts the current level again. */
	public void retry() {
		load(level);
	}

	/** Opens the next level (after the last, the first). */
	public void skip() {
		load((level + 1) % levels.size());
	}

	/** Index of the level being played, 0 = the first. */
	public int getLevel() {
		return level;
	}

	public int getLevelCount() {
		return levels.size();
	}

	/** Moves made in this level. */
	public int getMoves() {
		return moves;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getPlayerX() {
		return playerX;
	}

	public int getPlayerY() {
		return playerY;
	}

	/** A wall, or a square off the board. */
	public boolean isWall(int x, int y) {
		return x < 0 || y < 0 || x >= width || y >= height || walls[y][x];
	}

	/** Floor the player can reach (boxes aside); squares outside the walls are not. */
	public boolean isFloor(int x, int y) {
		return !isWall(x, y) && inside[y][x];
	}

	public boolean isGoal(int x, int y) {
		return !isWall(x, y) && goals[y][x];
	}

	public boolean isBox(int x, int y) {
		return !isWall(x, y) && boxes[y][x];
	}
}
