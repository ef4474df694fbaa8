/*
 * Runs SokobanModel on three small levels written in the usual Sokoban symbols: # wall, @ player,
 * $ box, . goal, + player on a goal, * box on a goal. Coordinates are x across and y down from the
 * top-left corner.
 */
package hr.selnotia.android.ekipamk.sokoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import hr.selnotia.android.ekipamk.sokoban.SokobanModel.Move;

/** The move rules: walking, walls, pushes, the step to the next level and retry. */
public class SokobanModelTest {

	/**
	 * Blank lines separate levels. Level 1 is solved by one push, and level 2 is solved by one
	 * push after a start two squares from its box.
	 */
	private static final String LEVELS = ""
			+ "#######\n"
			+ "#@ $$ #\n"
			+ "#  $. #\n"
			+ "#######\n"
			+ "\n"
			+ "######\n"
			+ "#+$.*#\n"
			+ "######\n"
			+ "\n"
			+ "######\n"
			+ "# @$.#\n"
			+ "######\n";

	@Test
	public void walksPushesOneBoxAndStopsAtWallsAndSecondBoxes() {
		SokobanModel model = new SokobanModel(LEVELS, 0);
		// The player starts at (1,1). Moving up hits the top wall.
		assertEquals(Move.BLOCKED, model.move(0, -1));
		assertEquals(Move.WALKED, model.move(1, 0));
		// Boxes at (3,1) and (4,1) lie in a row, so the push is refused and both stay put.
		assertEquals("two boxes in a row", Move.BLOCKED, model.move(1, 0));
		assertTrue(model.isBox(3, 1) && model.isBox(4, 1));
		assertEquals(Move.WALKED, model.move(0, 1));
		// From (2,2), the first push moves the box from (3,2) onto the goal at (4,2). The second
		// push moves it to (5,2).
		assertEquals(Move.PUSHED, model.move(1, 0));
		assertEquals(Move.PUSHED, model.move(1, 0));
		assertEquals("box into a wall", Move.BLOCKED, model.move(1, 0));
		assertTrue(model.isBox(5, 2));
		assertEquals(4, model.getPlayerX());
		assertEquals(2, model.getPlayerY());
		// Two walks and two pushes give four moves. Blocked tries are not counted.
		assertEquals(4, model.getMoves());
	}

	@Test
	public void solvingOpensTheNextLevelAndRetryStartsItAgain() {
		SokobanModel model = new SokobanModel(LEVELS, 1);
		// The box at (2,1) moves onto the goal at (3,1). The box at (4,1) already sits on a goal,
		// so the level is solved and play moves to level 2 with the count reset.
		assertEquals(Move.SOLVED, model.move(1, 0));
		assertEquals(2, model.getLevel());
		assertEquals(0, model.getMoves());

		model.move(-1, 0);
		model.retry();
		assertEquals(2, model.getLevel());
		assertEquals(0, model.getMoves());
		// After retry, the player is back at its start of x 2, not at the x 1 it walked to.
		assertEquals(2, model.getPlayerX());

		assertEquals(Move.SOLVED, model.move(1, 0));
		// Solving the last level wraps play back to the first.
		assertEquals("after the last level, the first", 0, model.getLevel());
	}
}
