import com.aldazo.mid.MyGraphic;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The fish at the launcher: after each shot it plays its frames once, last to first, and rests on
 * the first.
 */
public class BigFish {
	private static final int FRAME_TICKS = 3;
	private int x;
	private int y;
	private Image[] img = new Image[3];
	private int tick;

	BigFish(int x, int y) {
		this.x = x;
		this.y = y;
		try {
			for (int i = 0; i < img.length; i++) {
				img[i] = Image.createImage("/img/bigfish" + i + ".png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void act() {
		tick = img.length * FRAME_TICKS - 1;
	}

	public void draw(MyGraphic g) {
		if (tick > 0) {
			tick--;
		}
		g.drawImage(img[tick / FRAME_TICKS], x, y,
				Graphics.TOP | Graphics.LEFT);
	}
}
