import com.aldazo.mid.MyGraphic;
import com.aldazo.mid.Sprite;

import javax.microedition.lcdui.Graphics;

/**
 * The combo bonus for n falling balls, shown for a short while: the tiers that MyCanvas.dropBalls
 * pays, and nothing under three balls.
 */
public class Bonus extends Sprite {
	private static final int[] LEAST = { 20, 16, 12, 8, 5, 3 };
	private static final int[] POINTS = { 1000000, 500000, 100000, 50000, 10000, 5000 };
	private static final int TICKS = 40;
	private int x;
	private int y;
	private int points;
	private int tick;

	Bonus(int x, int y, int n) {
		this.x = x;
		this.y = y;
		for (int i = 0; i < LEAST.length && points == 0; i++) {
			if (n >= LEAST[i]) {
				points = POINTS[i];
			}
		}
		if (points > 0) {
			GameSound.bonus();
		}
	}

	public boolean isLive() {
		return tick < TICKS;
	}

	public void draw(MyGraphic g) {
		BigString.draw(g, x, y, "+" + points);
		tick++;
	}
}
