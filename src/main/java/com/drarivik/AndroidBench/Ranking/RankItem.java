/*
 * Holds one ranking row; subScores carries SubScore objects in category order, and current marks
 * this device's own result.
 */
package com.drarivik.AndroidBench.Ranking;

import java.util.Vector;

public final class RankItem {
	// 排行条目总积分
	public int totalScore = 0;
	// 排行条目设备名
	public String devName;
	// 排行条目子成绩
	public Vector subScores = new Vector();
	// 是否当前设备
	public boolean current = false;
}
