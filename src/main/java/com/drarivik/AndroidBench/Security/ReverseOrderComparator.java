/*
 * Sorts strings in descending lexical order by comparing the second argument to the first.
 * Elements that are not strings cause a ClassCastException.
 */
package com.drarivik.AndroidBench.Security;

import java.util.Comparator;

final class ReverseOrderComparator implements Comparator {

	private CrashReporter owner;

	ReverseOrderComparator(CrashReporter r) {
		owner = r;
	}

	@Override
	public final int compare(Object object, Object object1) {
		String s = (String) object;
		String s1 = (String) object1;
		return s1.compareTo(s);
	}
}
