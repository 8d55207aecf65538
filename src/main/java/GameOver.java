/*
 * A two-row game-over menu. UP or DOWN toggles select between 0 and 1. FIRE on row 0 restarts the
 * round through the canvas, and FIRE on row 1 sets MyCanvas.canvas to 1. paint marks the chosen
 * row with a ball.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game-over menu: CONTINUE replays the round, MENU returns to the welcome menu.
 */
public class GameOver {
	private HelloWord mid;
	private Img img;
	private static final int STARTX = 30;
	private static final int STARTY = 90;
	private static final int GAP = 30;
	int select;
	MyCanvas game;

	GameOver(HelloWord mid, MyCanvas game, Img img) {
		this.mid = mid;
		this.img = img;
		this.game = game;
	}

	/**
	 * Puts the continue row first.
	 */
	public void setContinue() {
		select = 0;
	}

	protected void keyPressed(int key) {
		// The menu sound plays for every key, including keys the switch ignores.
		GameSound.menu();
		switch (key) {
		case Canvas.UP:
		case Canvas.DOWN:
			// 1 - select turns 0 into 1 and 1 into 0, so two rows wrap either way.
			select = 1 - select;
			break;
		case Canvas.FIRE:
			if (select == 0) {
				game.reDo();
				MyCanvas.canvas = 0;
				game.start();
			} else {
				MyCanvas.canvas = 1;
			}
			break;
		}
	}

	public void paint(Graphics g) {
		g.drawImage(img.imgGameover, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setColor(0, 0, 0);
		BigString.draw(g, STARTX + 20, STARTY, "CONTINUE");
		BigString.draw(g, STARTX + 20, STARTY + GAP, "MENU");
		// The marker moves down GAP per row: row 0 is at y 90, row 1 at y 120.
		g.drawImage(Img.imgBall[1], STARTX, STARTY + GAP * select,
				Graphics.LEFT | Graphics.TOP);
	}
}
