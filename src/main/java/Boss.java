import com.aldazo.mid.MyGraphic;

/**
 * A round's boss: it moves over the board, drops balls into it and loses a life for each ball that
 * hits it.
 */
abstract class Boss {
	/**
	 * The board the boss drops its balls into.
	 */
	int[][] bossState;

	void setBossState(int[][] state) {
		bossState = state;
	}

	public abstract void draw(MyGraphic g);

	public abstract boolean hitAction(int x, int y, int width, int height, int ballState);

	public abstract boolean isLive();

	public abstract void init(int[][] state);
}
