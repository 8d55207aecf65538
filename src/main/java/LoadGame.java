/*
 * Runs the load-game menu. It reads from a record store which of four episodes are unlocked (an
 * episode counts as unlocked when its value is zero or more), lets the player cycle through them,
 * and restarts story mode at the chosen one. A new store is seeded with only episode 0 unlocked.
 * loadData must run before painting or key handling so that complete and select are current.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class LoadGame {
	private static final int MAX_EPISODE = 4;
	private Img img;
	private static final int STARTX = 30;
	private static final int STARTY = 92;
	private static final int GAP = 35;
	/**
	 * complete counts the unlocked episodes and bounds select; episode is scratch space for each
	 * record's index.
	 */
	int episode, select, complete, pos;

	int[] episodes = { 0, -1, -1, -1 };

	private MyCanvas game;

	LoadGame(HelloWord mid, MyCanvas game, Img img) {
		this.img = img;
		this.game = game;
		loadData();
	}

	protected void keyPressed(int key) {
		GameSound.menu();
		switch (key) {
		case Canvas.UP:
			select--;
			if (select < 0)
				select = complete - 1;
			break;
		case Canvas.DOWN:
			select++;
			if (select >= complete)
				select = 0;
			break;
		case Canvas.FIRE:
			game.story();
			game.reStart(select);
			MyCanvas.canvas = 0;
			game.start();
			break;
		}
	}

	/**
	 * 载入游戏数据
	 */
	public void loadData() {
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("loadgame", true);
			if (rs.getNumRecords() == 0) { // 第一次运行
				episodes[0] = 0;

				episodes[1] = -1;
				episodes[2] = -1;
				episodes[3] = -1;

				for (int k = 0; k < MAX_EPISODE; k++) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					DataOutputStream dos = new DataOutputStream(baos);
					dos.writeInt(k);
					dos.writeInt(episodes[k]);
					byte[] record = baos.toByteArray();
					rs.addRecord(record, 0, record.length);
				}
			} else {
				RecordEnumeration re = rs
						.enumerateRecords(null, null, false);
				while (re.hasNextElement()) {
					byte[] record = re.nextRecord();
					DataInputStream dis = new DataInputStream(
							new ByteArrayInputStream(record));
					episode = dis.readInt();
					// The index stored in the record picks the slot, so record order does not
					// matter; an index outside 0..3 throws and is caught below, leaving later
					// records unread.
					episodes[episode] = dis.readInt();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.closeRecordStore();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Counting runs even when the store failed, using whatever the array already holds.
		complete = 0;
		for (int i = 0; i < MAX_EPISODE; i++) {
			if (episodes[i] >= 0)
				complete++;
		}
		select = 0;
	}

	public void paint(Graphics g) {

		g.drawImage(img.imgBack, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setColor(0, 0, 0);

		BigString.draw(g, 30, 24, "LOAD GAME");

		g.fillRect(20, 48, 142, 2);
		for (int i = 1; i <= MAX_EPISODE; i++) {
			// Episode i's text sits at 32 + 35*i, e.g. y 67 for episode 1; the highlight box at 26
			// + 35*(select+1) is 6 pixels above it.
			int indexY = 32 + GAP * i;
			if (episodes[i - 1] >= 0)
				SmallString.draw(g, STARTX - 2, indexY, " EPISODE " + i);
		}

		g.setColor(0, 0, 255);
		g.drawRect(STARTX - 6, 26 + GAP * (select + 1), 130, 26);

	}
}
