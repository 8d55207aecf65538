import com.aldazo.mid.MyGraphic;
import com.aldazo.mid.Sprite;

import javax.microedition.lcdui.Graphics;

/**
 * The points one broken ball won, rising a little for a short while.
 */
public class MinScore extends Sprite {
	private static final int TICKS = 20;
	private int x;
	private int y;
	private int points;
	private int tick;

	MinScore(int x, int y, int points, Img img) {
		this.x = x;
		this.y = y;
		this.points = points;
	}

	public boolean isLive() {
		return tick < TICKS;
	}

	public void draw(MyGraphic g) {
		g.drawImage(BigString.textImage("" + points, SmallString.FONT, 0xFFFFFF), x, y - tick / 2,
				Graphics.BOTTOM | Graphics.HCENTER);
		tick++;
	}
}
