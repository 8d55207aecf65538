/*
 * JUnit tests of the menus and settings on the running MIDlet. They cover the welcome marker, the
 * load-game screen and its record store, the options sound switch and key setup, clearing saved
 * data, and the volume steps. Each test starts from Phone.welcome and drives the canvas with key
 * presses.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import com.aldazo.mid.MySound;

public class MenuTest {

	@Test
	public void welcomeMarkerWrapsOverFiveRows() throws Exception {
		MyCanvas game = Phone.welcome();
		// From row 0, UP wraps to row 4 and DOWN back to 0, so the menu has five rows.
		Phone.press(Phone.UP);
		assertEquals(4, game.welcome.select);
		Phone.press(Phone.DOWN);
		assertEquals(0, game.welcome.select);
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN);
		assertEquals(3, game.welcome.select);
	}

	@Test
	public void loadGameListsEpisodeOneAndStartsRoundZero() throws Exception {
		MyCanvas game = Phone.welcome();
		// Welcome row 1 opens the load-game screen, canvas 5, with episode 0 listed; FIRE then
		// plays its round 0.
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertEquals(5, MyCanvas.canvas);
		assertTrue(game.loadGame.complete >= 1);
		assertEquals(0, game.loadGame.episodes[0]);
		Phone.press(Phone.FIRE);
		assertEquals(0, MyCanvas.canvas);
		assertEquals(0, Phone.get(game, "round"));
		assertTrue(Arrays.deepEquals(Rounds.getRoundsData(0), game.state));
	}

	@Test
	public void loadGameAfterClearedDataWritesOneRecordPerEpisode() throws Exception {
		Phone.welcome();
		// Options row 1 clears the data and row 3 returns; after the next UP, UP, FIRE the
		// load-game screen must show and the store must be rebuilt.
		Phone.press(Phone.UP, Phone.UP, Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		Phone.press(Phone.UP, Phone.UP, Phone.FIRE);
		assertEquals(5, MyCanvas.canvas);
		RecordStore rs = RecordStore.openRecordStore("loadgame", false);
		assertEquals(4, rs.getNumRecords());
		// Each record holds exactly two ints: the episode number, then 0 for episode 0 and -1 for
		// each other episode.
		for (int id = 1; id <= 4; id++) {
			DataInputStream record = new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
			assertEquals(id - 1, record.readInt());
			assertEquals(id == 1 ? 0 : -1, record.readInt());
			assertEquals(0, record.available());
		}
		rs.closeRecordStore();
	}

	@Test
	public void optionsToggleSoundDefineKeysAndReturn() throws Exception {
		MyCanvas game = Phone.welcome();
		Phone.press(Phone.UP, Phone.UP, Phone.FIRE);
		assertEquals(2, MyCanvas.canvas);
		boolean sound = MySound.isSound();
		Phone.press(Phone.LEFT);
		assertEquals(!sound, MySound.isSound());
		Phone.press(Phone.RIGHT);
		assertEquals(sound, MySound.isSound());
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
		try {
			// Key codes 52, 54, 53 and 35 become left, right, shoot and pause, in the order
			// pressed; the finally puts back Phone's codes so later presses still work.
			Phone.press(52, 54, 53, 35);
			assertEquals(52, game.LeftKey);
			assertEquals(54, game.RightKey);
			assertEquals(53, game.ShootKey);
			assertEquals(35, game.PauseKey);
		} finally {
			game.LeftKey = Phone.LEFT;
			game.RightKey = Phone.RIGHT;
			game.ShootKey = Phone.FIRE;
			game.PauseKey = Phone.SOFT;
		}
		Phone.press(Phone.DOWN, Phone.FIRE);
		assertEquals(1, MyCanvas.canvas);
	}

	@Test
	public void clearingDataDeletesEveryStoreThoughOneIsMissing() throws Exception {
		Phone.welcome();
		// Opening score creates that store, and loadgame is then deleted, so the clear must still
		// delete score although one store is missing.
		Phone.rows("score");
		try {
			RecordStore.deleteRecordStore("loadgame");
		} catch (Exception e) {
		}
		Phone.press(Phone.UP, Phone.UP, Phone.FIRE, Phone.DOWN, Phone.FIRE);
		String[] stores = RecordStore.listRecordStores();
		assertFalse(stores != null && Arrays.asList(stores).contains("score"));
	}

	@Test
	public void volumeStepsByTwentyWithinByteRange() {
		// 240 + 20 is held to 255, shown as 100 percent; 255 - 20 gives 235, and 10 - 20 is held
		// to 0.
		MyCanvas.soundVol = 240;
		MyCanvas.increaseSound();
		assertEquals(255, MyCanvas.soundVol);
		assertEquals(255, MySound.soundVol);
		assertEquals(100, MyCanvas.getSoundPercent());
		MyCanvas.decreaseSound();
		assertEquals(235, MySound.soundVol);
		MyCanvas.soundVol = 10;
		MyCanvas.decreaseSound();
		assertEquals(0, MySound.soundVol);
		MyCanvas.musicVol = 240;
		MyCanvas.increaseMusic();
		assertEquals(255, MyCanvas.musicVol);
		MyCanvas.decreaseMusic();
		assertEquals(235, MyCanvas.musicVol);
		// 235 of 255 reads as 92 percent, since 235 * 100 / 255 in integers is 92.
		assertEquals(92, MyCanvas.getMusicPercent());
		MyCanvas.musicVol = 10;
		MyCanvas.decreaseMusic();
		assertEquals(0, MyCanvas.musicVol);
	}
}
