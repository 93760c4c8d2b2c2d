/*
 * Empty marker type with no methods; UpdateChecker implements it.
 */
package com.drarivik.AndroidBench.update;

public interface Updatable {
}
