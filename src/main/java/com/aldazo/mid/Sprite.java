package com.aldazo.mid;

/**
 * A short-lived picture on the board, drawn once a frame while it is live.
 */
public abstract class Sprite {
	public abstract boolean isLive();

	public abstract void draw(MyGraphic g);
}
