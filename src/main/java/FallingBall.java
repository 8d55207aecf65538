import com.aldazo.mid.MyGraphic;
import com.aldazo.mid.Sprite;

import javax.microedition.lcdui.Graphics;

/**
 * A ball no longer held from the top, falling ever faster until it leaves the screen.
 */
public class FallingBall extends Sprite {
	private int x;
	private int y;
	private int colour;
	private int speed;

	FallingBall(int x, int y, int colour, Img img) {
		this.x = x;
		this.y = y;
		this.colour = colour;
	}

	public boolean isLive() {
		return y < 208 + 16;
	}

	public void draw(MyGraphic g) {
		g.drawImage(Img.imgBall[colour], x, y, Graphics.VCENTER | Graphics.HCENTER);
		y += ++speed;
	}
}
