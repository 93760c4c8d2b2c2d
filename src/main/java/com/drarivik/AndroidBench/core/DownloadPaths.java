/*
 * Holds two equal download path strings, each the bench directory plus "/download/", computed once
 * at class load.
 */
package com.drarivik.AndroidBench.core;

import com.drarivik.AndroidBench.update.StoragePaths;

public final class DownloadPaths {
    public static final String downloadPath = StoragePaths.getBenchDir() + "/download/";
    public static final String downloadDir = StoragePaths.getBenchDir() + "/download/";
}
