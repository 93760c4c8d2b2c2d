/*
 * Builds the ranking row for this device from the result source set through setBenchSource, which
 * must be called before buildCurrentDeviceItem.
 */
package com.drarivik.AndroidBench.Ranking;

import com.drarivik.AndroidBench.util.Settings;
import com.drarivik.AndroidBench.results.ResultManager;

public final class RankingDataProvider {
	private static ResultManager benchSource = null;
	private Settings benchHelper = null;

	public static ResultManager getBenchSource()
	{
		return benchSource;
	}
	
	public static void setBenchSource( ResultManager bSource )
	{
		benchSource = bSource;
	}
	
	public static RankItem buildCurrentDeviceItem()
	{
		RankItem rankitem = new RankItem();
		ResultManager rmanager = benchSource;
		
		// A total of 0 or less makes insertRankItem ignore the row.
		rankitem.totalScore = rmanager.refreshTotal();

		// Placeholder name; the row is marked current, so CRankSurfaceView highlights it and uses
		// its sub-scores for the legend.
		rankitem.devName = "当前设备";
		rankitem.current = true;
		
		SubScore ss = new SubScore();
		// Six sub-scores are added in this fixed id order, and their list positions 0–5 are what
		// CRankSurfaceView reads.
		ss.id = 0x1000;
		ss.score = rmanager.getScore( ss.id );
		rankitem.subScores.add( ss );
		
		ss = new SubScore();
		ss.id = 0x3000;
		ss.score = rmanager.getScore( ss.id );
		rankitem.subScores.add( ss );

		ss = new SubScore();
		ss.id = 0x4000;
		ss.score = rmanager.getScore( ss.id );
		rankitem.subScores.add( ss );
		
		ss = new SubScore();
		ss.id = 0x5000;
		ss.score = rmanager.getScore( ss.id );
		rankitem.subScores.add( ss );
		
		ss = new SubScore();
		ss.id = 0x6000;
		ss.score = rmanager.getScore( ss.id );
		rankitem.subScores.add( ss );
		
		ss = new SubScore();
		ss.id = 0x7000;
		ss.score = rmanager.getScore( ss.id );
		rankitem.subScores.add( ss );
		
		return rankitem;
	}
}
