/*
 * In-memory score group built by ResultManager: an id and name, a Vector of ResultItem entries,
 * and summed totals.
 */
package com.drarivik.AndroidBench.results;

import java.util.Vector;

final class ResultGroup
{
	public int id;				// 组编号
	public String name;		// 组名
	Vector items;	// 测试项
	public int total;		// 总分
	public int value;		// 测试值
	private boolean dirty;

	ResultGroup()
	{
		items = new Vector();
		items.clear();
		value = 0;
		dirty = false;
	}
	
	
}
