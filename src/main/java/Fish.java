import com.aldazo.mid.MyGraphic;
import com.aldazo.mid.Sprite;

import javax.microedition.lcdui.Graphics;

/**
 * The fish freed from a broken ball, swimming off by (dx, dy) a frame until it leaves the screen.
 */
public class Fish extends Sprite {
	private int x;
	private int y;
	private int colour;
	private int dx;
	private int dy;
	private Img img;

	Fish(int x, int y, int colour, int dx, int dy, Img img) {
		this.x = x;
		this.y = y;
		this.colour = colour;
		this.dx = dx;
		this.dy = dy;
		this.img = img;
	}

	public boolean isLive() {
		return x > -16 && x < 176 + 16 && y > -16 && y < 208 + 16;
	}

	public void draw(MyGraphic g) {
		g.drawImage(img.imgFish[colour - 1], x, y, Graphics.VCENTER | Graphics.HCENTER);
		x += dx;
		y += dy;
	}
}
