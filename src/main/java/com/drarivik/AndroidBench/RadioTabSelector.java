/*
 * Implements TabSelector by checking one of four radio buttons for an index from 0 to 3. Any other
 * index does nothing.
 */
package com.drarivik.AndroidBench;

import android.widget.RadioButton;

import com.drarivik.AndroidBench.UI.TabSelector;

final class RadioTabSelector implements TabSelector {
	private MainActivity activity = null;
	private final RadioButton radioOne;
	private final RadioButton radioTwo;
	private final RadioButton radioThree;
	private final RadioButton radioFour;
	RadioTabSelector(MainActivity activity, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, RadioButton radioFour) {
		this.activity = activity;
		this.radioOne = radioOne;
		this.radioTwo = radioTwo;
		this.radioThree = radioThree;
		this.radioFour = radioFour;
	}
    @Override
    public final void selectTab( int index ) {
    	// Each case only checks its own button, and the RadioGroup unchecks the others. For
    	// example, index 2 checks radioThree. Index 1 also shows the no-ranking toast on every
    	// call, even when radioTwo was already checked.
    	switch (index) {
		case 0:
			radioOne.setChecked(true);
			break;
		case 1:
			radioTwo.setChecked(true);
			// A click on the rank tab reaches showNoRankingToast both here and in TabCheckedListener.
			MainActivity.showNoRankingToast(activity);
			break;
		case 2:
			radioThree.setChecked(true);
			break;
		case 3:
			radioFour.setChecked(true);
			break;
		default:
			break;
		}
    }
}
