/*
 * Runs the options screen. UP and DOWN cycle a cursor over five rows, LEFT or RIGHT on row 0
 * toggles sound, and FIRE on rows 1 to 3 clears saved data, starts key rebinding, or switches to
 * canvas state 1. Rebinding takes four presses in turn and stores the raw key codes for left,
 * right, shoot and pause on the game canvas. The isClearData and isDefineKey flags make paint draw
 * an overlay board over the background.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class Option {
	private HelloWord mid;
	private Image back;
	private Img img;
	private static final int STARTX = 20;
	private static final int STARTY = 64;
	private static final int GAP = 32;
	private static final int VOLSTARTX = 96;
	private static final int SOUNDSTARTY = 62;
	private static final int MUSICSTARTY = 95;
	private static final int VOLENDX = 156;
	int select;
	boolean ok = true;
	MyCanvas game;
	private boolean isDefineKey;
	/**
	 * Holds a value from 0 to 3 that picks which binding the next key press fills.
	 */
	private int keyDefineStep;
	private boolean isClearData;

	Option(HelloWord mid, MyCanvas game, Img img) {
		this.mid = mid;
		this.img = img;
		try {
			back = Image.createImage("/img/option.png");
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		this.game = game;
	}

	protected void keyPressed(int gameAction, int key) {
		// Any press dismisses the cleared-data notice, but that same press is still handled below.
		if (isClearData) {
			isClearData = false;
		}
		// While rebinding, each press is taken as a key code; navigation and the menu sound are
		// skipped.
		if (isDefineKey) {
			switch (keyDefineStep) {
			case 0:
				game.LeftKey = key;
				keyDefineStep = 1;
				break;
			case 1:
				game.RightKey = key;
				keyDefineStep = 2;
				break;
			case 2:
				game.ShootKey = key;
				keyDefineStep = 3;
				break;
			case 3:
				game.PauseKey = key;
				// The fourth capture ends rebinding and resets the step, so the next session
				// starts again at LEFT.
				isDefineKey = false;
				keyDefineStep = 0;
				break;
			}
		} else {
			switch (gameAction) {
			case Canvas.UP:
				select--;
				if (select < 0)
					select = 4;
				break;
			case Canvas.DOWN:
				select++;
				if (select > 4)
					select = 0;
				break;
			case Canvas.RIGHT:
				switch (select) {
				case 0:
					game.setSound();
					break;
				}
				break;
			case Canvas.LEFT:
				switch (select) {
				case 0:
					game.setSound();
					break;
				}
				break;
			case Canvas.FIRE:
				switch (select) {
				case 1:
					isClearData = true;
					// Each delete throws if its store is missing, so each stands on its own.
					try {
						RecordStore.deleteRecordStore("loadgame");
					} catch (Exception e) {
					}
					try {
						RecordStore.deleteRecordStore("chellenage");
					} catch (Exception e) {
					}
					try {
						RecordStore.deleteRecordStore("score");
					} catch (Exception e) {
					}
					break;
				case 2:
					isDefineKey = true;
					keyDefineStep = 0;
					break;
				case 3:
					MyCanvas.canvas = 1;
					break;
				}// select
				break;
			}
			GameSound.menu();

		}
	}

	public void paint(Graphics g) {
		g.drawImage(back, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setColor(100, 100, 255);
		// The box marks one half of the volume area: x 96 when sound is on, x 126 when it is off.
		if (game.getSound())
			g.drawRect(VOLSTARTX, SOUNDSTARTY, 30, 20);
		else
			g.drawRect(VOLSTARTX + 30, SOUNDSTARTY, 30, 20);
		switch (select) {
		case 3:
			// Cursor y is 64 + 32*select, e.g. 128 for row 2.
			g.drawImage(Img.imgBall[1], STARTX, STARTY + GAP * select,
					Graphics.LEFT | Graphics.TOP);
			break;
		default:
			g.drawImage(Img.imgBall[1], STARTX, STARTY + GAP * select,
					Graphics.LEFT | Graphics.TOP);
			break;
		}
		if (isClearData) {
			g.drawImage(img.imgMiniBoard, 18, 49, Graphics.LEFT | Graphics.TOP);
			SmallString.draw(g, 34, 79, "SAVED DATA");
			SmallString.draw(g, 52, 110, "CLEARED");
		}// if clear data
		if (isDefineKey) {
			g.drawImage(img.imgMiniBoard, 18, 49, Graphics.LEFT | Graphics.TOP);
			switch (keyDefineStep) {
			case 0:
				SmallString.draw(g, 40, 79, "PRESS KEY");
				SmallString.draw(g, 68, 104, "LEFT");
				break;
			case 1:
				SmallString.draw(g, 40, 79, "PRESS KEY");
				SmallString.draw(g, 68, 104, "RIGHT");
				break;
			case 2:
				SmallString.draw(g, 40, 79, "PRESS KEY");
				SmallString.draw(g, 64, 104, "SHOOT");
				break;
			case 3:
				SmallString.draw(g, 40, 79, "PRESS KEY");
				SmallString.draw(g, 64, 104, "PAUSE");
				break;
			}
		}
		
	}
}
