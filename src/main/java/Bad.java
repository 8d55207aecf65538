import com.aldazo.mid.MyGraphic;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The figure beside the board: it walks, cheers, mourns or waves a flag after the last of those
 * calls, two pictures each, turned by act().
 */
public class Bad {
	private static final int WALK = 0;
	private static final int HAPPY = 1;
	private static final int SAD = 2;
	private static final int FLAG = 3;
	private static final int FRAME_TICKS = 8;
	private int x;
	private int y;
	private Image[][] img = new Image[4][2];
	private int mood = WALK;
	private int tick;

	Bad(int x, int y) {
		this.x = x;
		this.y = y;
		try {
			for (int i = 0; i < img.length; i++) {
				for (int j = 0; j < img[i].length; j++) {
					img[i][j] = Image.createImage("/img/bad" + i + j + ".png");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void act() {
		tick++;
	}

	public void walk() {
		mood = WALK;
	}

	public void happy() {
		mood = HAPPY;
		GameSound.happy();
	}

	public void sad() {
		mood = SAD;
		GameSound.lose();
	}

	public void flag() {
		mood = FLAG;
		GameSound.ben();
	}

	public void draw(MyGraphic g) {
		g.drawImage(img[mood][tick / FRAME_TICKS % 2], x, y, Graphics.TOP | Graphics.LEFT);
	}
}
