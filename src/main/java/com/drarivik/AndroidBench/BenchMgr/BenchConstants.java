/*
 * Final class with no fields or methods; it cannot be subclassed.
 */
package com.drarivik.AndroidBench.BenchMgr;

public final class BenchConstants
{
}
