/*
 * Plays the break animation of one ball at (x, y). Each frame shows for FRAME_TICKS draws, so
 * isLive turns false after nine draws.
 */
import com.aldazo.mid.MyGraphic;
import com.aldazo.mid.Sprite;

import javax.microedition.lcdui.Graphics;

/**
 * A ball of a match breaking: its three frames, then gone.
 */
public class BreakBall extends Sprite {
	private static final int FRAME_TICKS = 3;
	private int x;
	private int y;
	private int colour;
	private Img img;
	private int tick;

	BreakBall(int x, int y, int colour, Img img) {
		this.x = x;
		this.y = y;
		this.colour = colour;
		this.img = img;
	}

	public boolean isLive() {
		return tick < 3 * FRAME_TICKS;
	}

	public void draw(MyGraphic g) {
		// Colours start at 1, hence colour - 1; tick / 3 gives frames 0, 0, 0, 1, 1, 1, 2, 2, 2.
		g.drawImage(img.imgBreakBall[colour - 1][tick / FRAME_TICKS], x, y, Graphics.VCENTER | Graphics.HCENTER);
		tick++;
	}
}
