/*
 * Runs the title menu: UP and DOWN cycle a cursor over five rows with wraparound, and FIRE acts on
 * the selected row. Rows 0 and 2 put the game canvas in story or challenge mode, restart it and
 * switch to canvas state 0. Row 1 opens the load screen, row 3 switches to state 2, and row 4 ends
 * the application.
 */
import com.aldazo.mid.MyGraphic;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WelCome {
	private HelloWord mid;
	private Image back;
	private Img img;
	MyGraphic graphic;

	boolean first = true;
	private static final int STARTX = 30;
	private static final int STARTY = 61;
	private static final int GAP = 25;
	int select;
	MyCanvas game;

	WelCome(HelloWord mid, MyCanvas game, Img img) {
		this.mid = mid;
		try {
			back = Image.createImage("/img/welcome.png");
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		this.img = img;
		this.game = game;
	}

	/**
	 * 键盘事件
	 * 
	 * @param {int}
	 *            key
	 */
	protected void keyPressed(int key) {
		GameSound.menu();
		switch (key) {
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
		case Canvas.FIRE:
			switch (select) {
			case 0:
				game.story();
				game.reStart();
				MyCanvas.canvas = 0;
				game.start();
				break;
			case 2:
				game.chellenage();
				game.reStart();
				MyCanvas.canvas = 0;
				game.start();
				break;
			case 3:
				MyCanvas.canvas = 2;
				break;
			case 4:
				// destroyApp runs before notifyDestroyed so cleanup happens before the application
				// reports that it has ended.
				mid.destroyApp(false);
				mid.notifyDestroyed();
				break;
			case 1:
				// Saved episodes are reloaded first so the load screen shows the current unlocked
				// set.
				game.loadGame.loadData();
				MyCanvas.canvas = 5;
				break;
			}
			break;
		}
	}

	public void paint(Graphics g) {

		g.drawImage(back, 0, 0, Graphics.LEFT | Graphics.TOP);
		// Cursor y is 61 + 25*select, e.g. 161 for the last row.
		g.drawImage(Img.imgBall[1], STARTX, STARTY + GAP * select,
				Graphics.LEFT | Graphics.TOP);
	}
}
