/*
 * Holds a private initialization flag, false at start, and a private lock object.
 */
package com.drarivik.AndroidBench.core;

public final class SyncState {
    private boolean initialized = false;
    private Object lock = new Object();
}
