import com.aldazo.mid.MyGraphic;

import javax.microedition.lcdui.Graphics;

/**
 * The running score, drawn with its right edge at (x, y).
 */
public class Score {
	private int x;
	private int y;
	private int score;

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
		g.drawImage(BigString.textImage("" + score, SmallString.FONT, 0xFFFFFF), x, y,
				Graphics.TOP | Graphics.RIGHT);
	}
}
