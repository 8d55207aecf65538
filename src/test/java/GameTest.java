/*
 * JUnit tests that drive the running game through Phone. Each test starts a story or challenge
 * game, swaps in boards, sets private fields by reflection and polls with waitFor until the game
 * reaches the expected state. The helpers count sprites by class, fire one ball straight up, and
 * empty the board to move on a round.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import com.aldazo.mid.Sprite;

public class GameTest {

	/**
	 * Counts the sprites in game.sprite that are of the given class or a subclass, through
	 * isInstance.
	 */
	private static int count(MyCanvas game, Class<?> type) {
		int n = 0;
		for (Sprite s : game.sprite) {
			if (type.isInstance(s)) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Fires a ball of the given colour straight up at angle 90. The shot count must rise by one at
	 * once; then it waits until the ball has landed and no cell carries match marks.
	 */
	private static void shoot(MyCanvas game, int colour) throws Exception {
		game.nextState[0] = colour;
		game.angle = 90;
		int shots = (Integer) Phone.get(game, "ballCount");
		Phone.press(Phone.FIRE);
		assertEquals(shots + 1, Phone.get(game, "ballCount"));
		Phone.waitFor(() -> !(Boolean) Phone.get(game, "hasBall") && !marked(game));
	}

	/**
	 * Whether a cell still carries the marks of a match under way.
	 */
	private static boolean marked(MyCanvas game) {
		// Any value of 10000 or more counts as a mark; the colours 1 to 8 and empty -1 stay below
		// it.
		for (int[] row : game.state) {
			for (int cell : row) {
				if (cell >= 10000) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Empties the board and waits for the clear to load the next round.
	 */
	private static void clearRound(MyCanvas game) throws Exception {
		// The round is read before the board is emptied, so the wait checks it rose by exactly
		// one; Phone.board() with no rows gives every cell -1.
		int round = (Integer) Phone.get(game, "round");
		game.state = Phone.board();
		Phone.waitFor(() -> (Integer) Phone.get(game, "round") == round + 1);
	}

	@Test
	public void shotBreaksItsColourAndDropsWhatHangs() throws Exception {
		MyCanvas game = Phone.story();
		// The shot joins the two 1s of row 1 to make three, which break for 90 points and free
		// three fish; the landing cell, state[1][3], must be empty again.
		game.state = Phone.board("22222222", "..1.1..");
		shoot(game, 1);
		assertEquals(90, game.score.getScore());
		assertEquals(-1, game.state[1][3]);
		assertEquals(3, count(game, Fish.class));
		// A 3 in row 2 hangs only from the 1s, so once they break it falls as one FallingBall and
		// brings 40 more points.
		game.state = Phone.board("22222222", "..1.1..", "..3.....");
		shoot(game, 1);
		Phone.waitFor(() -> game.score.getScore() >= 90 + 90 + 40);
		assertEquals(-1, game.state[2][2]);
		assertEquals(1, count(game, FallingBall.class));
	}

	@Test
	public void shotWithoutMatchSticksBelowTheBallItMeets() throws Exception {
		MyCanvas game = Phone.story();
		game.state = Phone.board("22222222");
		// With no 1 to match, the ball sticks at state[1][3] under the 2s and scores nothing.
		shoot(game, 1);
		assertEquals(1, game.state[1][3]);
		assertEquals(0, game.score.getScore());
	}

	@Test
	public void ballLevelWithTheLastBallOfAShortRowSticksAboveIt() throws Exception {
		MyCanvas game = Phone.story();
		// A colour-3 ball is placed in flight at (130, 26) with stepX 0 and stepY 1, level with
		// state[1][6]; it must settle in the free cell state[0][7] without ending the game.
		game.state = Phone.board("2222222.", "......1");
		Phone.set(game, "ballState", 3);
		Phone.set(game, "stepX", 0);
		Phone.set(game, "stepY", 1);
		Phone.set(game, "ballX", 130);
		Phone.set(game, "ballY", 26);
		Phone.set(game, "hasBall", true);
		Phone.waitFor(() -> !(Boolean) Phone.get(game, "hasBall"));
		assertFalse((Boolean) Phone.get(game, "gameover"));
		assertEquals(3, game.state[0][7]);
	}

	@Test
	public void pauseKeyStopsAndResumesTheGame() throws Exception {
		MyCanvas game = Phone.story();
		// SOFT is the pause key here; pausing clears run, and a second press must let time count
		// on.
		Phone.press(Phone.SOFT);
		assertTrue(game.pause);
		assertFalse((Boolean) Phone.get(game, "run"));
		Phone.press(Phone.SOFT);
		assertFalse(game.pause);
		int time = (Integer) Phone.get(game, "time");
		Phone.waitFor(() -> (Integer) Phone.get(game, "time") > time);
	}

	@Test
	public void emptiedBoardPaysTheBonusAndLoadsTheNextRound() throws Exception {
		MyCanvas game = Phone.story();
		// The clear must load round 1's board, pay a bonus between 1 and 10000 points and let
		// firing resume.
		clearRound(game);
		assertTrue(Arrays.deepEquals(Rounds.getRoundsData(1), game.state));
		assertTrue(game.score.getScore() > 0 && game.score.getScore() <= 10000);
		Phone.waitFor(() -> game.canFire);
	}

	@Test
	public void snakeOfRoundTwoDiesOfItsHitsAndUnlocksEpisodeOne() throws Exception {
		MyCanvas game = Phone.story();
		// Deleting the store lets the test check what beating the boss writes into it.
		RecordStore.deleteRecordStore("loadgame");
		Phone.set(game, "round", 1);
		clearRound(game);
		Phone.waitFor(() -> Phone.get(game, "boss") != null);
		SnakeBoss snake = (SnakeBoss) Phone.get(game, "boss");
		assertEquals(24, snake.life);
		// With both cells emptied, every oldPos entry moved to (54, 76) and times set to 38, the
		// snake must drop a ball into state[4][2], while state[6][2] stays empty.
		game.state[4][2] = game.state[6][2] = -1;
		for (int[] pos : snake.oldPos) {
			pos[0] = 54;
			pos[1] = 76;
		}
		snake.times = 38;
		Phone.waitFor(() -> game.state[4][2] > 0 || game.state[6][2] > 0);
		assertEquals(-1, game.state[6][2]);
		// Each pass puts a motionless ball just inside the snake's hit point; each ball may cost
		// the snake at most one life.
		while (snake.life > 0) {
			int life = snake.life;
			Phone.set(game, "stepX", 0);
			Phone.set(game, "stepY", 0);
			Phone.set(game, "ballX", snake.isHitLiftX + 5);
			Phone.set(game, "ballY", snake.isHitLiftY + 5);
			Phone.set(game, "hasBall", true);
			Phone.waitFor(() -> !(Boolean) Phone.get(game, "hasBall"));
			assertTrue(snake.life >= life - 1);
		}
		Phone.waitFor(() -> Phone.get(game, "boss") == null);
		// A dead boss must have brought at least 1000000 points and left two Bonus sprites, and
		// every remaining ball must share one colour.
		assertTrue(game.score.getScore() >= 1000000);
		assertEquals(2, count(game, Bonus.class));
		int colour = 0;
		for (int[] row : game.state) {
			for (int cell : row) {
				if (cell > 0) {
					assertTrue(colour == 0 || colour == cell);
					colour = cell;
				}
			}
		}
		// The store is rebuilt with four records, and record 1 must start with two 0 ints.
		RecordStore rs = RecordStore.openRecordStore("loadgame", false);
		DataInputStream first = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
		assertEquals(4, rs.getNumRecords());
		rs.closeRecordStore();
		assertEquals(0, first.readInt());
		assertEquals(0, first.readInt());
	}

	@Test
	public void fireAfterTheLastRoundStartsAgainAtRoundZero() throws Exception {
		MyCanvas game = Phone.story();
		// Round 2 is the last of the three boards, so after its clear FIRE goes back to round 0
		// with no boss.
		Phone.set(game, "round", 2);
		clearRound(game);
		Phone.press(Phone.FIRE);
		assertEquals(0, Phone.get(game, "round"));
		assertTrue(Arrays.deepEquals(Rounds.getRoundsData(0), game.state));
		assertNull(Phone.get(game, "boss"));
	}

	@Test
	public void aimStopsAtNineAndAHundredAndSeventyOneDegrees() throws Exception {
		MyCanvas game = Phone.story();
		// Holding LEFT turns the aim up to 171 degrees, and holding RIGHT turns it down to 9.
		game.keyPressed(Phone.LEFT);
		Phone.waitFor(() -> game.angle == 171);
		game.keyReleased(Phone.LEFT);
		game.keyPressed(Phone.RIGHT);
		Phone.waitFor(() -> game.angle == 9);
		game.keyReleased(Phone.RIGHT);
	}

	@Test
	public void thirteenthShotMovesTheBoardDownARow() throws Exception {
		MyCanvas game = Phone.story();
		game.state = Phone.board("22222222");
		// With shake at 12 this is the thirteenth shot: ballTop must reach 25 and lastLine 10, and
		// shake starts again at 0.
		Phone.set(game, "shake", 12);
		shoot(game, 1);
		// ballTop moves before lastLine, so both are waited for.
		Phone.waitFor(() -> (Integer) Phone.get(game, "ballTop") == 12 + 13
				&& (Integer) Phone.get(game, "lastLine") == 10);
		assertEquals(0, Phone.get(game, "shake"));
	}

	@Test
	public void episodeLoadedAfterAChallengePlaysAsAStory() throws Exception {
		Phone.welcome();
		// A challenge game is started first, then welcome row 1 and FIRE load episode 0; its shots
		// and round clear must then work as in a story game.
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		MyCanvas game = Phone.welcome();
		Phone.press(Phone.DOWN, Phone.FIRE, Phone.FIRE);
		Phone.waitFor(() -> game.canFire);
		// time is set to 0 so the waiting timer does not fire before the test's own shot.
		Phone.set(game, "time", 0);
		game.state = Phone.board("22222222");
		Phone.set(game, "shake", 12);
		shoot(game, 1);
		Phone.waitFor(() -> (Integer) Phone.get(game, "ballTop") == 12 + 13);
		clearRound(game);
	}

	@Test
	public void waitingTooLongFiresTheBall() throws Exception {
		MyCanvas game = Phone.story();
		// No key is pressed, so the timer alone must fire the ball.
		int shots = (Integer) Phone.get(game, "ballCount");
		// The count goes up before the timer starts again at 0, and the timer counts on while the
		// ball flies, so both are waited for.
		Phone.waitFor(() -> (Integer) Phone.get(game, "ballCount") == shots + 1
				&& (Integer) Phone.get(game, "time") < (Integer) Phone.get(game, "warnTime"));
	}
}
