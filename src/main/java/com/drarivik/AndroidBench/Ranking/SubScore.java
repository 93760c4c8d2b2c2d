/*
 * Pairs a sub-score category id with its score.
 */
package com.drarivik.AndroidBench.Ranking;

public final class SubScore {
	// 板块ID
	public int id;
	// 板块积分
	public int score;
}
