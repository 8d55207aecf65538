import com.aldazo.mid.MyGraphic;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Large text in a MIDP font, drawn in the Graphics's colour or, through MyGraphic, as an image.
 */
public class BigString {
	static final Font FONT = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
	private static final int COLOR = 0xFFFF00;

	public static void draw(Graphics g, int x, int y, String s) {
		g.setFont(FONT);
		g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static void draw(MyGraphic g, int x, int y, String s) {
		g.drawImage(textImage(s, FONT, COLOR), x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * MyGraphic draws images only, so the text is written into one in the given colour, on a clear
	 * background.
	 */
	static Image textImage(String s, Font font, int color) {
		int w = Math.max(1, font.stringWidth(s));
		int h = font.getHeight();
		Image img = Image.createImage(w, h);
		Graphics g = img.getGraphics();
		g.setFont(font);
		g.setColor(0);
		g.drawString(s, 0, 0, Graphics.TOP | Graphics.LEFT);
		int[] rgb = new int[w * h];
		img.getRGB(rgb, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] = (rgb[i] & 0xFFFFFF) == 0xFFFFFF ? 0 : 0xFF000000 | color;
		}
		return Image.createRGBImage(rgb, w, h, true);
	}
}
