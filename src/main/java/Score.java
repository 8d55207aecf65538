import com.aldazo.mid.MyGraphic;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The running score, drawn with its right edge at (x, y); its picture is made again only when the
 * score drawn changes.
 */
public class Score {
	private int x;
	private int y;
	private int score;
	private int shown;
	private Image image;

	Score(int x, int y, Img img) {
		this.x = x;
		this.y = y;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void addScore(int points) {
		score += points;
	}

	public void draw(MyGraphic g) {
		int now = score;
		if (image == null || now != shown) {
			image = BigString.textImage("" + now, SmallString.FONT, 0xFFFFFF);
			shown = now;
		}
		g.drawImage(image, x, y, Graphics.TOP | Graphics.RIGHT);
	}
}
