/*
 * Wraps one menu clip in a static MySound and plays it.
 */
import com.aldazo.mid.MySound;

public class MenuSound {
	private static MySound soundMenu = new MySound("/wav/menu.wav", 2764, 1);
	
	public static void play() {
		soundMenu.play(1);
	}

}
