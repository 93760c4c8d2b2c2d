package com.drarivik.AndroidBench.UI;

/**
 * Told which of the main screen's pages, 0 to 3, to show.
 */
public interface TabSelector {
	void selectTab(int index);
}
