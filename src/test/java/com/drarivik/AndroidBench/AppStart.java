package com.drarivik.AndroidBench;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (its host here): `mvn -q test -Dtest=AppStart` launches
 * MainActivity from the launcher intent with the stub server up and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		MainActivity activity = AppHost.launch().get();
		System.out.println("---- screen ----\n" + AppHost.screenText(activity.getWindow().getDecorView()) + "----------------");
	}
}
