/*
 * Keeps a loading percentage held within 0..100 and a completion flag, and draws two captions
 * above a bordered bar whose blue fill grows with the percentage.
 */
import javax.microedition.lcdui.Graphics;

public class Load {
	private int startX, startY, width, height;
	private int curPercent;
	private boolean complete;

	Load(int x, int y, int width, int height) {
		startX = x;
		startY = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Out-of-range values are ignored, not clamped, so the previous percentage stays.
	 */
	public void setPercent(int n) {
		if (n >= 0 && n <= 100)
			curPercent = n;
	}

	public boolean isComplete() {
		return complete;
	}

	public void complete() {
		complete = true;
	}

	public int getPercent() {
		return curPercent;
	}

	/**
	 * Negative steps are ignored, and the sum stops at 100.
	 */
	public void inc(int n) {
		if (n < 0)
			return;
		curPercent += n;
		if (curPercent > 100)
			curPercent = 100;
	}

	public void dec(int n) {
		if (n < 0)
			return;
		curPercent -= n;
		if (curPercent < 0)
			curPercent = 0;
	}

	public void draw(Graphics g) {
		final int DELTAY = 20;
		g.drawString("Wait a moment", startX + 10, startY - 30, Graphics.LEFT
				| Graphics.TOP);
		g.drawString("Loading...", startX, startY, Graphics.LEFT
				| Graphics.TOP);
		g.setColor(0, 0, 0);
		g.drawRect(startX, startY + DELTAY, width, height);
		g.setColor(0, 0, 200);
		// The fill scales the inner width by the percentage, multiplying before dividing so
		// integer division keeps precision: width 102 at 50 percent gives 100*50/100 = 50 pixels.
		g
				.fillRect(startX + 1, startY + 1 + DELTAY, (width - 2)
						* curPercent / 100, height - 1);
	}
}
