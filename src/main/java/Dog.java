import com.aldazo.mid.MyGraphic;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The figure that turns the launcher: its picture steps one way or the other as the aim turns.
 */
public class Dog {
	private int x;
	private int y;
	private Image[] img = new Image[3];
	private int frame;

	Dog(int x, int y) {
		this.x = x;
		this.y = y;
		try {
			for (int i = 0; i < img.length; i++) {
				img[i] = Image.createImage("/img/dog" + i + ".png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * step is 1 or -1, the way the aim turns.
	 */
	public void act(int step) {
		frame = (frame + step + img.length) % img.length;
	}

	public void draw(MyGraphic g) {
		g.drawImage(img[frame], x, y, Graphics.TOP | Graphics.LEFT);
	}
}
