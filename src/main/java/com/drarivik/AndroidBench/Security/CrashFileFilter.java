/*
 * A filename filter that accepts only names starting with "crash_". The directory argument is
 * ignored, so matching files pass from any directory.
 */
package com.drarivik.AndroidBench.Security;

import java.io.File;
import java.io.FilenameFilter;

final class CrashFileFilter implements FilenameFilter {

	private CrashReporter	owner;

	CrashFileFilter(CrashReporter crashReporter) {
		owner = crashReporter;
	}

	@Override
	public final boolean accept(File file, String str) {
		return str.startsWith("crash_");
	}
}
