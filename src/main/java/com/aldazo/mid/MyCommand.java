package com.aldazo.mid;

/**
 * What a screen does when it is done, such as the high-score table once the name is saved.
 */
public interface MyCommand {
	void command();
}
