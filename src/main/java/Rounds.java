/**
 * The boards of the rounds this version plays, one digit a cell: 1 to 8 a colour. Rows alternate
 * 8 and 7 cells from row 0; the rows not listed are empty (-1).
 */
public class Rounds {
	private static final String[][] ROUNDS = {
			{ "11223344", "1223344", "33441122", "3441122" },
			{ "12345612", "1234561", "55661122", "3344556", "61234561", "2345612" },
			{ "77887788", "1122334", "55665566" } };

	/**
	 * A new board each call, so the game may write into it; round numbers past the list reuse it.
	 */
	public static int[][] getRoundsData(int round) {
		String[] rows = ROUNDS[round % ROUNDS.length];
		int[][] state = new int[12][];
		for (int i = 0; i < state.length; i++) {
			state[i] = new int[i % 2 == 0 ? 8 : 7];
			for (int j = 0; j < state[i].length; j++) {
				state[i][j] = i < rows.length ? rows[i].charAt(j) - '0' : -1;
			}
		}
		return state;
	}
}
