/*
 * Shows two Java system properties in a TextView as name:value lines, built up in a static buffer
 * that onCreate resets before filling it.
 */
package com.drarivik.AndroidBench;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AndroidSystem extends Activity {

	private static StringBuffer s = null;

	/**
	 * Appends the label, a colon, the named property's value and a newline, and returns the whole
	 * buffer so far; a missing property appends the text null.
	 */
	private static String appendProperty(String s1, String s2) {
		if (s == null)
			s = new StringBuffer();
		s.append(s1).append(":");
		s1 = System.getProperty(s2);
		s.append(s1).append("\n");
		return s.toString();
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.android_system);
		s = new StringBuffer();
		appendProperty("java.vendor.url", "java.vendor.url");
		appendProperty("java.class.path", "java.class.path");
		String text = s.toString();
		((TextView) findViewById(R.id.androidSystem)).setText(text);
	}
}
