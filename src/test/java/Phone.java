import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once in headless MicroEmulator, as a phone would, and drives its canvas
 * with the keys MicroEmulator sends.
 */
class Phone {
	static final int UP = -1;
	static final int DOWN = -2;
	static final int LEFT = -3;
	static final int RIGHT = -4;
	static final int FIRE = -5;
	static final int SOFT = -6;
	private static MyCanvas game;

	static synchronized MyCanvas start() throws Exception {
		if (game == null) {
			System.setProperty("java.awt.headless", "true");
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "HelloWord" });
			waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof HelloWord
					&& Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof MyCanvas);
			game = (MyCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
			waitFor(() -> !(Boolean) get(game, "loading"));
		}
		return game;
	}

	/**
	 * From any screen back to the welcome menu, both menus on their first row, the game stopped and
	 * the stores as they were.
	 */
	static MyCanvas welcome() throws Exception {
		MyCanvas game = start();
		game.stop();
		MyCanvas.canvas = 1;
		game.welcome.select = 0;
		game.option.select = 0;
		return game;
	}

	/**
	 * Welcome row 0: a story game at round 0, once a round clear still on screen is over, its
	 * waiting time started again.
	 */
	static MyCanvas story() throws Exception {
		MyCanvas game = welcome();
		press(FIRE);
		waitFor(() -> game.canFire);
		set(game, "time", 0);
		return game;
	}

	/**
	 * A board of 12 rows from rows of digits, '.' an empty cell; the rows not given are empty.
	 */
	static int[][] board(String... rows) {
		int[][] state = new int[12][];
		for (int i = 0; i < state.length; i++) {
			state[i] = new int[i % 2 == 0 ? 8 : 7];
			for (int j = 0; j < state[i].length; j++) {
				char c = i < rows.length ? rows[i].charAt(j) : '.';
				state[i][j] = c == '.' ? -1 : c - '0';
			}
		}
		return state;
	}

	static void press(int... keys) {
		for (int key : keys) {
			game.keyPressed(key);
			game.keyReleased(key);
		}
	}

	static void waitFor(Callable<Boolean> state) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!state.call()) {
			if (System.currentTimeMillis() > end) {
				fail("state not reached in 10 s");
			}
			Thread.sleep(10);
		}
	}

	static Object get(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static void set(Object owner, String name, Object value) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	/**
	 * A high-score store's rows as "score name", in the order of their records.
	 */
	static List<String> rows(String store) throws Exception {
		List<String> rows = new ArrayList<String>();
		RecordStore rs = RecordStore.openRecordStore(store, true);
		for (int id = 1; id < rs.getNextRecordID(); id++) {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
			in.readInt();
			String row = in.readInt() + " ";
			for (int i = 0; i < 4; i++) {
				row += in.readChar();
			}
			rows.add(row);
		}
		rs.closeRecordStore();
		return rows;
	}
}
