import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class GameOverTest {

	/**
	 * Puts a ball on the last line with the score given, and waits for the screen that follows to
	 * be ready: the high-score table built, or the game-over menu on its continue row.
	 */
	private static void lose(MyCanvas game, int score) throws Exception {
		game.hiScore = null;
		game.gameOver.select = 1;
		game.score.setScore(score);
		game.state[11][0] = 1;
		Phone.waitFor(() -> game.hiScore != null || MyCanvas.canvas == 3 && game.gameOver.select == 0);
	}

	/**
	 * Options, row 1 clears the saved data, row 3 returns to the welcome menu.
	 */
	private static void clearSavedData() throws Exception {
		Phone.welcome();
		Phone.press(Phone.UP, Phone.UP, Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE);
	}

	@Test
	public void highScoreTakesTheTypedNameThenShowsTheMenu() throws Exception {
		MyCanvas game = Phone.story();
		lose(game, 5000);
		assertEquals(4, MyCanvas.canvas);
		Phone.press(Phone.UP, Phone.RIGHT, Phone.UP, Phone.UP, Phone.FIRE);
		assertEquals(3, MyCanvas.canvas);
		assertEquals(0, game.gameOver.select);
		assertTrue(Phone.rows("score").contains("5000 AB  "));
	}

	@Test
	public void gameOverMenuReplaysTheRoundOrReturnsToWelcome() throws Exception {
		MyCanvas game = Phone.story();
		lose(game, 0);
		assertEquals(3, MyCanvas.canvas);
		Phone.press(Phone.FIRE);
		assertEquals(0, MyCanvas.canvas);
		assertTrue((Boolean) Phone.get(game, "run"));
		assertTrue(Arrays.deepEquals(Rounds.getRoundsData(0), game.state));
		lose(game, 0);
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertEquals(1, MyCanvas.canvas);
	}

	@Test
	public void scoreAfterClearedDataSavesOneTable() throws Exception {
		clearSavedData();
		assertEquals(1, MyCanvas.canvas);
		MyCanvas game = Phone.story();
		lose(game, 300);
		Phone.press(Phone.FIRE);
		assertEquals(7, Phone.rows("score").size());
		assertEquals("300     ", Phone.rows("score").get(0));
	}

	@Test
	public void firstTableAfterClearedDataHoldsThreeRows() throws Exception {
		clearSavedData();
		MyCanvas game = Phone.story();
		lose(game, 0);
		Phone.press(Phone.FIRE);
		lose(game, 5000);
		assertEquals(4, MyCanvas.canvas);
		assertEquals(2, game.hiScore.rank);
		assertEquals("BBB ", game.hiScore.hiName[1].toString());
		assertEquals(10000, game.hiScore.hiscore[1]);
	}

	@Test
	public void challengePushesInARowAndKeepsItsOwnTable() throws Exception {
		MyCanvas game = Phone.welcome();
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		assertEquals(0, MyCanvas.canvas);
		for (int i = 0; i < game.state.length; i++) {
			for (int cell : game.state[i]) {
				assertEquals(i <= 4, cell > 0);
			}
		}
		int[] top = game.state[0];
		Phone.set(game, "shake", 17);
		game.nextState[0] = 1;
		Phone.press(Phone.FIRE);
		// The rows shift before the new top row is filled, so both are waited for.
		Phone.waitFor(() -> game.state[1] == top && Arrays.stream(game.state[0]).allMatch(cell -> cell > 0));
		lose(game, 4000);
		assertEquals(4, MyCanvas.canvas);
		Phone.press(Phone.FIRE);
		assertTrue(Phone.rows("chellenage").contains("4000     "));
		assertFalse(Phone.rows("score").contains("4000     "));
	}
}
