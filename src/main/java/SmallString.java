import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Small text in a fixed-width MIDP font, drawn in the Graphics's colour.
 */
public class SmallString {
	static final Font FONT = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public static void draw(Graphics g, int x, int y, String s) {
		g.setFont(FONT);
		g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static int getCharWidth() {
		return FONT.charWidth('W');
	}

	public static int getCharHeight() {
		return FONT.getHeight();
	}
}
