/*
 * Stand-in for the Nokia UI API's Sound, which no registry serves: only the members MySound calls.
 * It hands the sound bytes on to MicroEmulator's MMAPI player. That player closes itself when it
 * stops, so each play opens a new one. Where the machine has no audio line, createPlayer throws
 * and the sound stays silent and stopped.
 */
package com.nokia.mid.sound;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class Sound implements PlayerListener {
	private static final int PLAYING = 0;
	private static final int STOPPED = 1;

	private final byte[] data;
	private Player player;
	private volatile boolean playing;

	public Sound(byte[] data, int type) {
		this.data = data;
	}

	/**
	 * Plays the bytes once; every caller asks for one play.
	 */
	public void play(int loop) {
		release();
		try {
			player = Manager.createPlayer(new ByteArrayInputStream(data), "audio/x-wav");
			player.addPlayerListener(this);
			playing = true;
			player.start();
		} catch (Exception e) {
			release();
		}
	}

	public void stop() {
		if (player != null) {
			try {
				player.stop();
			} catch (Exception e) {
			}
		}
		playing = false;
	}

	public void release() {
		if (player != null) {
			player.close();
			player = null;
		}
		playing = false;
	}

	public int getState() {
		return playing ? PLAYING : STOPPED;
	}

	public void playerUpdate(Player source, String event, Object eventData) {
		if (source == player && (END_OF_MEDIA.equals(event) || CLOSED.equals(event))) {
			playing = false;
		}
	}
}
