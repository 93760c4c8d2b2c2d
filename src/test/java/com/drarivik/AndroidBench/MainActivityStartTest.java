/*
 * Checks that a launch leaves the splash logo gone and the score screen shown, with its main
 * button and bottom radio group visible.
 */
package com.drarivik.AndroidBench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
	@Test
	public void launcherStartLeavesSplashForMainScreen() {
		MainActivity activity = AppHost.launch().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.score_root).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.proLogoll).getVisibility());
		assertTrue(activity.findViewById(R.id.Button010).isShown());
		assertTrue(activity.findViewById(R.id.main_radio_group).isShown());
	}
}
