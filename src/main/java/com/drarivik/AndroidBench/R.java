package com.drarivik.AndroidBench;

public final class R {
}
