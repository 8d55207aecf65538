package com.aldazo.mid;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws on a canvas's Graphics in the coordinates of a fixed design size, scaled to the screen.
 * Manipulations take the Nokia DirectGraphics values: 90, 180 and 270 turn the image counter-
 * clockwise by so many degrees, and FLIP_HORIZONTAL, added to them or alone, mirrors it left to
 * right first.
 */
public class MyGraphic {
	public static final int FLIP_HORIZONTAL = 8192;
	private Graphics g;
	private int width;
	private int height;
	private int designWidth;
	private int designHeight;

	public MyGraphic(Graphics g, int width, int height, int designWidth, int designHeight) {
		this.g = g;
		this.width = width;
		this.height = height;
		this.designWidth = designWidth;
		this.designHeight = designHeight;
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		g.drawImage(img, x * width / designWidth, y * height / designHeight, anchor);
	}

	public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform(manipulation),
				x * width / designWidth, y * height / designHeight, anchor);
	}

	public void setColor(int rgb) {
		g.setColor(rgb);
	}

	public void fillRect(int x, int y, int w, int h) {
		g.fillRect(x * width / designWidth, y * height / designHeight,
				w * width / designWidth, h * height / designHeight);
	}

	/**
	 * MIDP turns clockwise, so a counter-clockwise turn of 90 is its 270 and the other way round.
	 */
	private static int transform(int manipulation) {
		boolean mirror = (manipulation & FLIP_HORIZONTAL) != 0;
		switch (manipulation & ~FLIP_HORIZONTAL) {
		case 90:
			return mirror ? javax.microedition.lcdui.game.Sprite.TRANS_MIRROR_ROT270
					: javax.microedition.lcdui.game.Sprite.TRANS_ROT270;
		case 180:
			return mirror ? javax.microedition.lcdui.game.Sprite.TRANS_MIRROR_ROT180
					: javax.microedition.lcdui.game.Sprite.TRANS_ROT180;
		case 270:
			return mirror ? javax.microedition.lcdui.game.Sprite.TRANS_MIRROR_ROT90
					: javax.microedition.lcdui.game.Sprite.TRANS_ROT90;
		default:
			return mirror ? javax.microedition.lcdui.game.Sprite.TRANS_MIRROR
					: javax.microedition.lcdui.game.Sprite.TRANS_NONE;
		}
	}
}
