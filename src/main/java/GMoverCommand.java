import com.aldazo.mid.MyCommand;

/**
 * After the high-score table, goes on to the game-over menu with its continue row first.
 */
public class GMoverCommand implements MyCommand {
	private MyCanvas game;

	GMoverCommand(MyCanvas game) {
		this.game = game;
	}

	public void command() {
		MyCanvas.canvas = 3;
		game.gameOver.setContinue();
	}
}
