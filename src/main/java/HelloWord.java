import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: the program's start, showing the one game canvas.
 */
public class HelloWord extends MIDlet {
	private MyCanvas canvas;

	protected void startApp() {
		if (canvas == null) {
			canvas = new MyCanvas(this);
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}
}
