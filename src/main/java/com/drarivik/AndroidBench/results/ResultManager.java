/*
 * Builds an in-memory copy of benchmark groups and their test items, fills item scores from
 * ScoreStore, lets callers set item scores and values, and writes everything back. loadGroups must
 * run first, since every setter and save walk the groups Vector it fills. save clears the whole
 * store before rewriting group totals, item scores and a timestamp, so any total written earlier
 * is lost and commitTotal, which stores the sum of item scores under key -1, has to follow it.
 * getTotal and saveTotal use a different key from commitTotal and refreshTotal.
 */
package com.drarivik.AndroidBench.results;

import android.content.Context;

import com.drarivik.AndroidBench.BenchMgr.BenchGroup;
import com.drarivik.AndroidBench.BenchMgr.TestItem;

import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

//初始化数据库
//计分
//存储结果
public final class ResultManager
{
	// Context
	private Context context = null;
	private ScoreStore store = null;

	private int totalScore = 0;			// 总分
	/**
	 * Created once in the constructor and afterwards only cleared or appended to, so it is never
	 * null.
	 */
	private Vector groups;
	
	public ResultManager(Context ctx)
	{
		groups = new Vector();
    	this.context = ctx;
    	store = new ScoreStore(this.context);
	}
	
    //UI处标准分数转化为相应的显示格式
	public static String formatScore(int type, int score)
	{
		String rv = "";
		
		// Scores are held in tenths: for the first pair of types 155 gives "15.5 MB/s" and
		// anything above 200 gives the fixed capped text; a type not listed returns the empty
		// string.
		switch(type)
		{
			// 读写速度，超过20 MB/s时只显示上限
			case 20481:
			case 20482:
				if (score <= 200)
				{
					rv = Float.toString((float) score / 10) + " MB/s";
				}
				else
				{
					rv = "大于20 MB/s";
				}
				break;
				
			case 24577:
			case 28673:
				rv = ((float) score / 10) + " FPS";
				break;
		}
		
		return rv;
	}

	// 保存总分
	public final void saveTotal(int score)
	{
 		store.saveScore(268435458, score);
	}

	// 保存组合分数
	public final void setGroupValue(int id, int value)
	{
		for (int i = 0; i < groups.size(); i++)
		{
			ResultGroup group = (ResultGroup)groups.get(i);
			// Only the first group with this id is updated; an unknown id changes nothing.
			if (group.id == id)
			{
				group.value = value;
				break;
			}
		}
	}

	// 从分组列表和数据库加载数据
	public final void loadGroups(Vector VectorGroups)
	{
    	// Earlier groups are dropped, so loading twice does not duplicate entries.
    	if (groups != null) groups.clear();

    	totalScore = store.getScore(-1);
    	
    	if (VectorGroups == null)
    	{
    		return;
    	}
    	
    	for (int i = 0; i < VectorGroups.size(); i++)
    	{
    		BenchGroup grp = (BenchGroup)VectorGroups.get(i);
    		ResultGroup dg = new ResultGroup();
    		
    		dg.id = grp.groupId;
    		dg.name = grp.groupName;
    		
    		for (int j = 0; j < grp.items.size(); j++)
			{
    			TestItem ti = (TestItem)grp.items.get(j);
				ResultItem v = new ResultItem();
				v.id = ti.type;		//项目ID
				// Each item's score is the store's latest row for its type, or 0 if none exists;
				// value stays 0.
				v.score = store.getScore(v.id);
				v.name = ti.title;		//项目名
				dg.items.add(v);
			}
    		
    		groups.add(dg);
    	}
	}

	// 是否有分数
	public final boolean hasResults()
	{
		int count = store.count();
		// count() gives -1 when the query fails, which is also reported as no results.
		return (count > 0);
	}
	
	// 获取总分
	public final int getTotal()
	{
		return store.getScore(268435458);
	}
	public final int getScore(int id)
	{
		return store.getScore(id);
	}
	
	// 设置ItemValue
	public final int setItemValue(int id, int value)
	{
		int rvIndex = -1;
		
    	for (int i = 0; i < groups.size(); i++)
    	{
    		ResultGroup group = (ResultGroup)groups.get(i);
			for (int j = 0; j < group.items.size(); j++)
			{
				ResultItem ri = (ResultItem)group.items.get(j);
				if (id == ri.id)
				{
					ri.value = value;
					rvIndex = i;
					// break leaves only the inner loop, so later groups are still searched and the
					// returned index is the last group holding the id, or -1 if none does.
					break;
				}
			}
    	}
    	
    	return rvIndex;
	}

	// 设置Item分数
	public final void setItemScore(int id, int value)
	{
    	for (int i = 0; i < groups.size(); i++)
    	{
    		ResultGroup group = (ResultGroup)groups.get(i);
			for (int j = 0; j < group.items.size(); j++)
			{
				ResultItem ri = (ResultItem)group.items.get(j);
				if (id == ri.id)
				{
					// No break here: every item with this id in every group gets the score.
					ri.score = value;
				}
			}
    	}
	}
	
	// 保存分项和计算
	// 1.计算分组分数，2.写数据库，3.保存保存时间
	public final boolean save()
	{
    	// 先清空分数
		store.clear();
    	
    	// 计算分组分数
    	for (int i = 0; i < groups.size(); i++)
    	{
    		ResultGroup group = (ResultGroup)groups.get(i);
			// A group total is the plain sum of its item scores, e.g. items of 120 and 80 give
			// 200.
			int subTotal = 0;
			for (int j = 0; j < group.items.size(); j++)
			{
				ResultItem ri = (ResultItem)group.items.get(j);

				subTotal += ri.score;
			}
			group.total = subTotal;
    	}
    	
    	//写入DB
    	for (int i = 0; i < groups.size(); i++)
    	{
    		ResultGroup group = (ResultGroup)groups.get(i);
			// Every saveScore inserts a new row, which is why the store was cleared first; each
			// group row precedes its item rows.
			store.saveScore(group.id, group.total);
			
			for (int j = 0; j < group.items.size(); j++)
			{
				ResultItem ri = (ResultItem)group.items.get(j);
				store.saveScore(ri.id, ri.score);
			}
    	}
    	
		Date dt = new Date();
		DateFormat df = DateFormat.getDateTimeInstance();
		String result = df.format(dt);
		
    	// 保存时间
    	store.saveText(result);
    	
    	return true;
	}
	
	public final String getSummary()
	{
		return store.getText();
	}

    /****************************************
	排名、记分、存分相关函数
    ****************************************/
	public final int refreshTotal()
	{
		totalScore = store.getScore(-1);
		return totalScore;
	}

	// 计算非存储分数（这里是总分）
	public final int computeTotal()
	{
		int total = 0;

		for (int i = 0; i < groups.size(); i++)
    	{
    		ResultGroup group = (ResultGroup)groups.get(i);
			// Zeroes each group's value as a side effect; the sum uses item scores directly, not
			// group.total, so it does not depend on save having run.
			group.value = 0;
			for (int j = 0; j < group.items.size(); j++)
			{
				ResultItem ri = (ResultItem)group.items.get(j);
				total += ri.score;
			}
    	}
		
		return total;
	}

	// 计算并写入数据库总分
	public final boolean commitTotal()
	{
		store.saveScore(-1, computeTotal());

		return true;
	}

    /****************************************
	重新测试
    ****************************************/
	public final void reset()
	{
    	// Only the in-memory copy is zeroed; stored rows remain until the next save clears them.
    	for (int i = 0; i < groups.size(); i++)
    	{
    		ResultGroup group = (ResultGroup)groups.get(i);

			group.value = 0;
			group.total = 0;

			for (int j = 0; j < group.items.size(); j++)
			{
				ResultItem ri = (ResultItem)group.items.get(j);
				ri.value = 0;
				ri.score = 0;
			}
    	}
	}

}
