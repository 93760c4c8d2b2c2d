package com.drarivik.AndroidBench;

/**
 * This class has no fields, so any reference to an R$attr field fails to compile.
 */
public final class R$attr {
}
