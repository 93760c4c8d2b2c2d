/*
 * Keeps the ranking rows in one process-wide instance, which initialize creates once.
 * prepareRankingData copies the bundled ranking assets into app storage and parses
 * benchranking.xml into RankItems. insertRankItem merges the current device's result into that
 * list. getInstance returns null before initialize, and getRankItems and insertRankItem hand out
 * the live Vector, so callers share every later change.
 */
package com.drarivik.AndroidBench.Ranking;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public final class RankingManager {
	// 单件对象
	private static RankingManager instance = null;

	// 排行条目数组
	private Vector rankItems = new Vector();
	// Android SDK 相关对象
	private Context context;
	private AssetManager assets;

	// 私有构造函数，采用单件模式
	private RankingManager(Context context, AssetManager assets) {
		this.context = context;
		this.assets = assets;
	}

	// 获取单件对象
	public static synchronized RankingManager getInstance() {
		return instance;
	}

	// 初始化接口
	public static synchronized RankingManager initialize(Context context,
			AssetManager assets) {
		// Only the first call's context and assets are kept; later calls return the existing
		// instance unchanged.
		if (instance == null) {
			instance = new RankingManager(context, assets);
		}
		return instance;
	}

	// 拷贝排行表资源并加载
	public final boolean prepareRankingData() {
		boolean result = false;

		try {
			// 准备资源文件目录
			String xmlDirPath = this.context.getFilesDir().getAbsoluteFile()
					+ "/" + "ranking/";
			File file = new File(xmlDirPath);
			// The copy runs when the path is missing or is a directory, so only a plain file at
			// that path skips it; bNeedUpdate then stays false and nothing is loaded.
			boolean bNeedUpdate = false;
			// 检查包目录
			if (!file.exists() || file.isDirectory()) {
				// 创建包目录
				if (!file.exists()) {
					file.mkdirs();
				}
				// Each asset under ranking is copied over any earlier copy on every call.
				String fNames[] = assets.list("ranking");
				for (String fName : fNames) {
					// 读取显示包名
					InputStream inStream = this.assets.open("ranking/" + fName);
					// 创建资源文件
					String file_name = xmlDirPath + "/" + fName;
					OutputStream outStream = new FileOutputStream(file_name);
					// 拷贝文件
					int size = 0;
					byte[] buffer = new byte[4096];
					try {
						// read returns -1 at end of stream, which ends the loop.
						while ((size = inStream.read(buffer)) > 0) {
							outStream.write(buffer, 0, size);
						}
						outStream.flush();
					} finally {
						// 关闭文件
						outStream.close();
						// Both streams close even when the copy throws; the exception then reaches
						// the outer catch and the method returns false.
						inStream.close();
					}
				}
				bNeedUpdate = true;
			}
			// 加载文件
			if (bNeedUpdate) 
			{
				// Clearing first keeps a repeat call from appending duplicate rows.
				this.rankItems.clear();
				result = loadRankingXml(this.context);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Expects a ranking root with rankitem children holding devname, totalscore and a subscore
	 * element of item entries, each with id and score.
	 */
	private boolean loadRankingXml(Context context)
    {
		Document doc = null;
		try
		{
			String runpath =context.getFilesDir().getAbsoluteFile()+"/ranking/benchranking.xml";
			File xmlFile = new File( runpath );
			
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); // 创建DocumentBuilderFactory
			DocumentBuilder db = dbf.newDocumentBuilder(); // 创建DocumentBuilder对象
			doc = db.parse( xmlFile );

			// 查找所有排行节点
			NodeList evbootNodes = null;
			evbootNodes = doc.getChildNodes();
			
			RankItem rankuint = null;
			for( int i = 0; i < evbootNodes.getLength(); i ++ )
			{
				String nodeName = evbootNodes.item(i).getNodeName();
				
				if( nodeName.equals("ranking"))
				{
					NodeList rankingitems = evbootNodes.item(i).getChildNodes();
					for( int a_rankcount = 0; a_rankcount < rankingitems.getLength(); a_rankcount ++ )
					{
						// Whitespace between elements comes through as #text nodes, which fail
						// these name checks and are skipped.
						String a_rankitemname = rankingitems.item( a_rankcount ).getNodeName();
						if( a_rankitemname.equals("rankitem"))
						{
							rankuint = new RankItem();
							// 开始加载rankitem
							NodeList rankiteminfos = rankingitems.item( a_rankcount ).getChildNodes();
							for( int a_rankitemi = 0; a_rankitemi < rankiteminfos.getLength(); a_rankitemi ++ )
							{
								String a_rankitembiaoitm = rankiteminfos.item( a_rankitemi ).getNodeName();
								if( a_rankitembiaoitm.equals("devname"))
								{
									// 设备名称
									String a_devname = rankiteminfos.item( a_rankitemi ).getFirstChild().getNodeValue();
									if( a_devname != null )
									{
										rankuint.devName = a_devname;
									}
								}
								// 总积分
								if( a_rankitembiaoitm.equals("totalscore"))
								{
									String a_totalscore = rankiteminfos.item( a_rankitemi ).getFirstChild().getNodeValue();
									if( a_totalscore != null )
									{
										// An empty element makes getFirstChild null, and
										// non-numeric text makes parseInt throw; either way the
										// catch returns false and keeps the rows already added.
										rankuint.totalScore = Integer.parseInt( a_totalscore);
									}
								}
								// 子成绩
								if( a_rankitembiaoitm.equals("subscore"))
								{
									NodeList rankitemsubsouceitems = rankiteminfos.item(a_rankitemi).getChildNodes();
									for( int itemcount = 0; itemcount < rankitemsubsouceitems.getLength(); itemcount ++ )
									{
										String subitemname = rankitemsubsouceitems.item( itemcount ).getNodeName();
										if( subitemname.equals("item") )
										{
											SubScore subscoreitem = new SubScore();
											
											NodeList subscoreiteminfos = rankitemsubsouceitems.item(itemcount).getChildNodes();
											for( int a_subscount = 0; a_subscount < subscoreiteminfos.getLength(); a_subscount ++ )
											{
												String a_subitembiaoct = subscoreiteminfos.item(a_subscount).getNodeName();
												// id，十六进制，跳过前缀两个字符
												if( a_subitembiaoct.equals("id"))
												{
													String a_subscoreid = subscoreiteminfos.item( a_subscount ).getFirstChild().getNodeValue();
													if( a_subscoreid != null )
													{
														// Drops the two-character prefix and reads the rest
														// as hex, e.g. 0x3000 becomes 12288.
														subscoreitem.id = Integer.parseInt( a_subscoreid.substring(2, a_subscoreid.length()), 16);
													}
												}
												// score
												if( a_subitembiaoct.equals("score"))
												{
													String a_subscoredata = subscoreiteminfos.item( a_subscount ).getFirstChild().getNodeValue();
													if( a_subscoredata != null )
													{
														subscoreitem.score = Integer.parseInt(a_subscoredata);
													}
												}
											}
											// Sub-scores keep the file's order, which is the index
											// order CRankSurfaceView reads.
											rankuint.subScores.add( subscoreitem );
										}
									}
								}
							}
							
							// 将数据添加到列表中
							rankItems.add(rankuint);
						}
					}
				}
			}
			// Also true when no ranking root or rankitem is found, leaving the list empty.
			return true;
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
    	return false;
    }	

	// 插分入榜并返回成绩信息
	public final Vector insertRankItem(RankItem item) {
		// A total of 0 or less returns the list unchanged.
		if (item.totalScore > 0) {
			// 是否准备插榜
			boolean insertFlag = false;
			// 是否已经在表中
			boolean replaceFlag = false;

			int listCount = rankItems.size();
			// Removes the first row named Build.MODEL, ignoring case, so an older row for this
			// device is replaced.
			for (int i = 0; i < listCount; i++) {
				RankItem rankSource = (RankItem) rankItems.get(i);
				if (rankSource.devName.equalsIgnoreCase(Build.MODEL)) {
					rankItems.remove(rankSource);
					replaceFlag = true;
					break;
				}
			}

			// Rows are taken to be in descending total order: the item goes before the first
			// strictly lower total, so it lands after any equal totals.
			for (int i = 0; i < rankItems.size(); i++) {
				RankItem rankSource = (RankItem) rankItems.get(i);
				if (item.totalScore > rankSource.totalScore) {
					rankItems.add(i, item);
					insertFlag = true;
					break;
				}
			}
			// 保持排行榜条目数不变
			if (!replaceFlag) {
				// Keeps the size fixed. With no row replaced, an insert drops the last row, and no
				// insert swaps the last row for the item; with a row replaced and no insert, the
				// item is appended. Ten rows with no match and a fit at index 3 grow to eleven,
				// then lose the last.
				if (!insertFlag) {
					// an empty list, as after a failed load, just takes the item
					if (!rankItems.isEmpty())
						rankItems.remove(rankItems.size() - 1);
					rankItems.add(item);
				} else
					rankItems.remove(rankItems.size() - 1);
			} else if (!insertFlag) {
				rankItems.add(item);
			}
		}
		return rankItems;
	}

	// 获取排行条目信息
	public final Vector getRankItems() {
		return rankItems;
	}
}
