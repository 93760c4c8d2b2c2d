/*
 * Keeps one shared instance that turns a ranking XML file into four lists of CInforItem objects
 * and keeps each item's download and install status. loadRanking copies the files under the assets
 * folder ranking into the app's files directory, resets the static group store and the lists, then
 * calls parseRankingXml. parseRankingXml builds InforGroup objects and passes them to
 * dispatchGroups. dispatchGroups chooses a list for each group id, and fillList sets each item's
 * status from the file on disk, the install check and the download service. The public update
 * methods then change items in place, choosing the list by typeCode, so a successful loadRanking
 * must come first.
 */
package com.drarivik.AndroidBench.BenchInfor;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.drarivik.AndroidBench.Service.DownService;
import com.drarivik.AndroidBench.core.AppLauncher;
import com.drarivik.AndroidBench.core.DownloadPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public final class InforManager
{
    /**
     * Holds the Context from the first getInstance call; later calls never replace it.
     */
    private Context context;
    private AssetManager assets;
    /**
     * Static, so it is shared by the whole class. loadRanking empties it before each parse so that
     * groups from an earlier load are not dispatched again.
     */
    private static Vector groups = new Vector();
    private static InforManager instance;

    /**
     * These four lists are null until loadRanking takes its copy-and-parse branch. Each such load
     * replaces them with new ArrayLists, so a caller holding an older reference does not see later
     * items.
     */
    public List firstList;
    public List secondList;
    public List thirdList;
    public List installList;

    // ////////////构造方法 //////////////////////////
    private InforManager(Context paramContext)
    {
        this.context = paramContext;
        // loadRanking uses this AssetManager to list and open the files under ranking.
        this.assets = this.context.getAssets();
    }

    // ////////////得到单例对象 //////////////////////////
    public static synchronized InforManager getInstance(Context paramContext)
    {
        // The check runs inside a synchronized static method, so two threads cannot each create an
        // instance.
        if (instance == null)
        {
            instance = new InforManager(paramContext);
        }

        return instance;
    }

    // 把组中的对象填充到对应的list集合里,第三个参数为true表示这个是应用集合
    // 判断的依据是先看文件下载路径下是否有这个文件,没有的话再判断这个是否是正在下载中,如果也没有那么就要下载,如果有
    // 就显示下载中的
    private void fillList(InforGroup paramInforGroup, List paramList,
            boolean paramboolean)
    {
        // 遍历集合里面的对象,一个个的赋状态值
        Enumeration localEnumeration = paramInforGroup.items.elements();
        while (localEnumeration.hasMoreElements())
        {
            CInforItem localCInforItem = (CInforItem) localEnumeration
                    .nextElement();
            // The path is DownloadPaths.downloadPath + name + "." + suffix. For example, name demo
            // with suffix mp4 checks for demo.mp4 in that folder.
            boolean bool = new File(
                    DownloadPaths.downloadPath + localCInforItem.name + "."
                            + localCInforItem.suffix).exists();
            // 判断这个是否是应用集合,如果是看下是否安装
            boolean isInstalled = false;
            // The install check runs only for 9001 items in the list passed with the app flag.
            // Otherwise isInstalled stays false, so the 5002 branch cannot be taken.
            if (localCInforItem.typeCode == 9001
                    && paramboolean)
            {
                // Installation is looked up by the item's name, the same name used for the file on
                // disk.
                isInstalled = AppLauncher.getInstance(this.context)
                        .isInstalled(localCInforItem.name);
            }
            // 看下此资源是否正在下载,依据这个ID来判断
            boolean isTaskRunning = DownService
                    .isTaskRunning(localCInforItem.id);
            // 文件已存在,并且不是应用集合
            if (bool && !(paramboolean))
            {
                // Branch order sets the priority: a file present in a non-app list gives 5004,
                // then an installed app gives 5002, then a file present in the app list gives
                // 5003, then no file and no running task gives 5001, and otherwise a running task
                // gives 5005. Every combination reaches one branch. For example, app list, file
                // present and not installed gives 5003.
                localCInforItem.statusText = this.context.getResources()
                        .getString(2131099752);
                localCInforItem.statusCode = 5004;
                // 应用已安装
            } else if (isInstalled)
            {
                localCInforItem.statusText = this.context.getResources()
                        .getString(2131099753);
                localCInforItem.statusCode = 5002;
                // 应用文件已存在
            } else if (bool && paramboolean)
            {
                localCInforItem.statusText = this.context.getResources()
                        .getString(2131099754);
                localCInforItem.statusCode = 5003;
                // 文件不存在,也没有在下载
            } else if (!(bool) && !(isTaskRunning))
            {
                localCInforItem.statusText = this.context.getResources()
                        .getString(2131099755);
                localCInforItem.statusCode = 5001;
                // 说明是下载中的状态
            } else if (isTaskRunning)
            {
                localCInforItem.statusCode = 5005;
                localCInforItem.statusText = this.context.getResources()
                        .getString(2131099756);
            }
            // Items are appended, never replaced, so two groups with the same id both add their
            // items to one list.
            paramList.add(localCInforItem);
        }

    }

    // 解析保存在应用目录中的ranking文件
    private boolean parseRankingXml()
    {
        boolean bool = false;
        // This is the folder that loadRanking fills from assets; only benchinfor.xml inside it is
        // parsed.
        String xmlFolder = this.context.getFilesDir().getAbsoluteFile()
                + "/ranking/";
        String xmlFile = xmlFolder + "benchinfor.xml";
        try
        {
            File xmlFileObject = new File(xmlFile);
            // 创建解析器
            DocumentBuilder builder = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder();
            // 开始解析文件
            Document doc = builder.parse(xmlFileObject);
            // These are the children of the Document itself, so the element named infor must be
            // the root. Other top-level nodes are skipped.
            NodeList nodeList = doc.getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++)
            {
                if (nodeList.item(i).getNodeName().equals("infor"))
                {
                    // Each child of infor gets a new InforGroup. Only inforitem elements store
                    // theirs in groups; text and other nodes discard theirs.
                    NodeList nodeList2 = nodeList.item(i).getChildNodes();
                    for (int j = 0; j < nodeList2.getLength(); j++)
                    {
                        // 遍历inforitem
                        InforGroup group = new InforGroup();
                        Log.v("nodeList2", nodeList2.item(j).getNodeName());
                        if (nodeList2.item(j).getNodeName()
                                .equals("inforitem"))
                        {
                            NodeList nodeList3 = nodeList2.item(j)
                                    .getChildNodes();
                            for (int k = 0; k < nodeList3.getLength(); k++)
                            {
                                // 把inforname和inforid放入对应的变量中
                                String nodename = nodeList3.item(k)
                                        .getNodeName();

                                Log.v("nodeList3", nodename);
                                // Each value is the first child of its element. An empty element
                                // makes getFirstChild return null, and the exception that follows
                                // ends the whole parse with false.
                                if (nodename.equals("inforname"))
                                {
                                    String inforname = nodeList3.item(k)
                                            .getFirstChild().getNodeValue();
                                    if (inforname != null)
                                    {
                                        group.name = inforname;
                                    }
                                }

                                if (nodename.equals("inforid"))
                                {
                                    String inforid = nodeList3.item(k)
                                            .getFirstChild().getNodeValue();
                                    if (inforid != null)
                                    {
                                        group.id = inforid;
                                    }
                                }
                                // 到item了,把下面的赋值
                                if (nodename.equals("item"))
                                {
                                    // Each item element makes a new CInforItem. Fields whose child
                                    // elements are absent stay null, and child elements with other
                                    // names are ignored.
                                    CInforItem item = new CInforItem();
                                    NodeList itemlist = nodeList3.item(k)
                                            .getChildNodes();
                                    String itemid = null;
                                    String itemname = null;
                                    String itemsuffix = null;
                                    String itemsize = null;
                                    String itemratio = null;
                                    String itemtime = null;
                                    String itemurl = null;
                                    String itemimageurl = null;
                                    // 遍历itemlist
                                    for (int m = 0; m < itemlist.getLength(); m++)
                                    {
                                        Log.v("nodeList4", itemlist.item(m)
                                                .getNodeName());
                                        // A repeated child name overwrites the earlier value,
                                        // because each match assigns again.
                                        if (itemlist.item(m).getNodeName()
                                                .equals("id"))
                                        {
                                            itemid = itemlist.item(m)
                                                    .getFirstChild()
                                                    .getNodeValue();
                                            if (itemid != null)
                                            {
                                                item.id = itemid;
                                            }
                                        }
                                        if (itemlist.item(m).getNodeName()
                                                .equals("name"))
                                        {
                                            itemname = itemlist.item(m)
                                                    .getFirstChild()
                                                    .getNodeValue();
                                            if (itemname != null)
                                            {
                                                item.name = itemname;
                                            }
                                        }

                                        if (itemlist.item(m).getNodeName()
                                                .equals("suffix"))
                                        {
                                            itemsuffix = itemlist.item(m)
                                                    .getFirstChild()
                                                    .getNodeValue();
                                            if (itemsuffix != null)
                                            {
                                                item.suffix = itemsuffix;
                                            }
                                        }
                                        if (itemlist.item(m).getNodeName()
                                                .equals("size"))
                                        {
                                            itemsize = itemlist.item(m)
                                                    .getFirstChild()
                                                    .getNodeValue();
                                            if (itemsize != null)
                                            {
                                                item.size = itemsize;
                                            }
                                        }
                                        if (itemlist.item(m).getNodeName()
                                                .equals("ratio"))
                                        {
                                            itemratio = itemlist.item(m)
                                                    .getFirstChild()
                                                    .getNodeValue();
                                            if (itemratio != null)
                                            {
                                                item.ratio = itemratio;
                                            }
                                        }

                                        if (itemlist.item(m).getNodeName()
                                                .equals("time"))
                                        {
                                            itemtime = itemlist.item(m)
                                                    .getFirstChild()
                                                    .getNodeValue();
                                            if (itemtime != null)
                                            {
                                                item.time = itemtime;
                                            }
                                        }
                                        if (itemlist.item(m).getNodeName()
                                                .equals("url"))
                                        {
                                            itemurl = itemlist.item(m)
                                                    .getFirstChild()
                                                    .getNodeValue();
                                            if (itemurl != null)
                                            {
                                                item.url = itemurl;
                                            }
                                        }
                                        if (itemlist.item(m).getNodeName()
                                                .equals("imageUrl"))
                                        {
                                            itemimageurl = itemlist.item(m)
                                                    .getFirstChild()
                                                    .getNodeValue();
                                            if (itemimageurl != null)
                                            {
                                                item.imageUrl = itemimageurl;
                                            }
                                        }
                                    }
                                    // typeCode is taken from the group.id read so far, so inforid
                                    // must come before the item elements inside its inforitem. For
                                    // example, id 0x00000002 gives 9003, while an item placed
                                    // before inforid, or in a group with any other id, keeps
                                    // typeCode 0.
                                    if ("0x00000001".equals(group.id))
                                    {
                                        item.typeCode = 9004;
                                    }
                                    if ("0x00000002".equals(group.id))
                                    {
                                        item.typeCode = 9003;
                                    }
                                    if ("0x00000003".equals(group.id))
                                    {
                                        item.typeCode = 9002;
                                    }
                                    if ("0x00000004".equals(group.id))
                                    {
                                        item.typeCode = 9001;
                                    }
                                    // 填充到group中
                                    group.items.add(item);
                                }
                            }
                            // The group is stored even when it has no inforid or no items;
                            // dispatchGroups then ignores ids it does not match.
                            groups.add(group);
                        }
                    }
                }

            }
        }
        catch (Exception e)
        {
            // On any failure, dispatchGroups is not run and false is returned. Groups stored
            // before the failure stay in groups, and the lists that loadRanking just reset stay
            // empty.
            e.printStackTrace();
            return bool;
        }
        // 开始给对应List集合赋值
        dispatchGroups();
        // Reached only after a complete parse, and true even if no inforitem was found.
        return true;
    }

    // 根据集合的组别对firstlist,2,3,4集合填充
    private void dispatchGroups()
    {
        // Walks the stored groups in insertion order. Ids 0x00000001, 0x00000002 and 0x00000003 go
        // to firstList, secondList and thirdList without the app flag, and 0x00000004 goes to
        // installList with it. The lists must already exist, which loadRanking ensures before
        // parsing.
        Enumeration localEnumeration = groups.elements();
        while (localEnumeration.hasMoreElements())
        {
            InforGroup localInforGroup = (InforGroup) localEnumeration
                    .nextElement();
            if ("0x00000001".equals(localInforGroup.id))
            {
                fillList(localInforGroup, this.firstList, false);
            }
            if ("0x00000002".equals(localInforGroup.id))
            {
                fillList(localInforGroup, this.secondList, false);
            }
            if ("0x00000003".equals(localInforGroup.id))
            {
                fillList(localInforGroup, this.thirdList, false);
            }
            if ("0x00000004".equals(localInforGroup.id))
            {
                fillList(localInforGroup, this.installList, true);
            }
        }
    }

    // 取消下载后要改变对象的属性,替换对应集合中同ID的对象
    public final void resetItemToDownload(CInforItem paramCInforItem)
    {

        // The status changes on the passed object before any lookup, so it changes even when no
        // list holds that id or the typeCode is not one of the four.
        paramCInforItem.statusCode = 5001;
        paramCInforItem.statusText = "下载";
        // typeCode chooses the list: 9001 installList, 9002 thirdList, 9003 secondList, 9004
        // firstList. This reverses the group-id mapping set in parseRankingXml.
        switch (paramCInforItem.typeCode)
        {
        case 9001:
            for (int i = 0; i < this.installList.size(); i++)
            {
                CInforItem tempitem = (CInforItem) this.installList.get(i);
                // Every element with an equal id is replaced by the passed object, not just the
                // first, because the loop keeps going after a match.
                if (tempitem.id.equals(paramCInforItem.id))
                {
                    this.installList.set(i, paramCInforItem);
                }
            }
            break;
        case 9002:
            for (int i = 0; i < this.thirdList.size(); i++)
            {
                CInforItem tempitem = (CInforItem) this.thirdList.get(i);
                if (tempitem.id.equals(paramCInforItem.id))
                {
                    this.thirdList.set(i, paramCInforItem);
                }
            }
            break;
        case 9003:
            for (int i = 0; i < this.secondList.size(); i++)
            {
                CInforItem tempitem = (CInforItem) this.secondList.get(i);
                if (tempitem.id.equals(paramCInforItem.id))
                {
                    this.secondList.set(i, paramCInforItem);
                }
            }
            break;
        case 9004:
            for (int i = 0; i < this.firstList.size(); i++)
            {
                CInforItem tempitem = (CInforItem) this.firstList.get(i);
                if (tempitem.id.equals(paramCInforItem.id))
                {
                    this.firstList.set(i, paramCInforItem);
                }
            }
            break;
        }

    }

    // ///////设置对应集合中指定位置对象的状态文字 //////////////////////////
    public final void setItemStatus(String paramString, int paramInt1,
            int paramInt2)
    {
        // paramInt1 is a typeCode that chooses the list as in resetItemToDownload, and paramInt2
        // is an index into that list. An index outside the list makes get throw, and an unknown
        // typeCode changes nothing.
        switch (paramInt1)
        {
        case 9001:
            CInforItem iteminstall2 = (CInforItem) this.installList
                    .get(paramInt2);
            iteminstall2.statusText = paramString;
            // Puts back the same object it just changed, so the list still holds that reference
            // and the new text is seen through the item itself.
            this.installList.set(paramInt2, iteminstall2);
            break;
        case 9002:
            CInforItem itemthird = (CInforItem) this.thirdList.get(paramInt2);
            itemthird.statusText = paramString;
            this.thirdList.set(paramInt2, itemthird);
            break;
        case 9003:
            CInforItem itemsecond = (CInforItem) this.secondList.get(paramInt2);
            itemsecond.statusText = paramString;
            this.secondList.set(paramInt2, itemsecond);
            break;
        case 9004:
            CInforItem itemfirst = (CInforItem) this.firstList.get(paramInt2);
            itemfirst.statusText = paramString;
            this.firstList.set(paramInt2, itemfirst);
            break;
        }
    }

    // 用这个对象替换对应集合中同ID的对象,并设置状态文字
    public final void replaceItem(CInforItem item)
    {

        CInforItem tempitem = null;
        // Sets only statusText, and only when an element with the same id is found. installList
        // gets one fixed text and the other three lists share another. statusCode keeps whatever
        // value the caller gave it.
        switch (item.typeCode)
        {
        case 9001:
            for (int i = 0; i < this.installList.size(); i++)
            {
                tempitem = (CInforItem) this.installList.get(i);
                if (tempitem.id.equals(item.id))
                {
                    item.statusText = "安装";
                    this.installList.set(i, item);
                }
            }
            break;
        case 9002:
            for (int i = 0; i < this.thirdList.size(); i++)
            {
                tempitem = (CInforItem) this.thirdList.get(i);
                if (tempitem.id.equals(item.id))
                {
                    item.statusText = "播放";
                    this.thirdList.set(i, item);
                }
            }
            break;
        case 9003:
            for (int i = 0; i < this.secondList.size(); i++)
            {
                tempitem = (CInforItem) this.secondList.get(i);

                if (tempitem.id.equals(item.id))
                {
                    item.statusText = "播放";
                    this.secondList.set(i, item);
                }
            }
            break;
        case 9004:
            for (int i = 0; i < this.firstList.size(); i++)
            {
                tempitem = (CInforItem) this.firstList.get(i);
                if (tempitem.id.equals(item.id))
                {
                    item.statusText = "播放";
                    this.firstList.set(i, item);
                }
            }
            break;
        }

    }

    // ///////读取ranking的xml文件并解析///////////////////
    public final synchronized boolean loadRanking()
    {
        // The method is synchronized on the instance, so two loads cannot interleave their
        // copying, clearing and parsing. The result stays false unless the parse branch runs and
        // parseRankingXml succeeds.
        boolean bool = false;
        try
        {
            boolean needLoadAsset = false;
            // 把assets中的数据文件复制到应用文件目录中
            String xmlPackageFolder = this.context.getFilesDir()
                    .getAbsoluteFile() + "/ranking/";
            File xmlDir = new File(xmlPackageFolder);
            // 目录不存在或者是文件夹时,从assets复制ranking文件
            if (xmlDir.exists() && !(xmlDir.isDirectory()))
            {
                // This branch is taken only when the ranking path exists as a plain file. Nothing
                // is then copied or parsed, false is returned, and the lists keep their old
                // values, which are null before any load.
                needLoadAsset = false;
            }
            else
            {
                // Taken when the folder is missing or already a folder, so on every such call the
                // asset files are copied over any existing copies.
                needLoadAsset = true;
                if (!xmlDir.exists())
                {
                    xmlDir.mkdirs();
                }
                // Lists the file names under the assets folder ranking. Each file is copied byte
                // for byte to the same name in the files folder.
                String[] ranks = this.assets.list("ranking");

                for(String rank:ranks){
                    
                        InputStream myInput = this.assets.open("ranking/"+rank);

                        OutputStream myOutput = new FileOutputStream(xmlPackageFolder+"/"+rank);
                        byte[] buffer = new byte[4096];
                        int length;
                        // read returns -1 at the end of the stream, which ends the loop; 4096 is
                        // only the chunk size.
                        while ((length = myInput.read(buffer)) > 0){
                                myOutput.write(buffer, 0, length);
                        }
                        myOutput.flush();
                        myOutput.close();
                        myInput.close();                    
                }                
            }           
            if (needLoadAsset)
            {
                // 清空集合数据
                this.groups.removeAllElements(); 
                // New lists are made before parsing so that items from an earlier load are not
                // kept; the groups Vector is emptied just above for the same reason.
                this.firstList = new ArrayList();
                this.secondList = new ArrayList();
                this.thirdList = new ArrayList();
                this.installList = new ArrayList();
                this.thirdList.clear();
                this.installList.clear();
                this.firstList.clear();
                this.secondList.clear();
                bool = parseRankingXml();
            }
        }
        catch (Exception localIOException)
        {
            // Copy and I/O errors end up here, leaving bool false. Any files copied before the
            // error stay on disk, and the lists are not reset.
            localIOException.printStackTrace();
        }
        return bool;
    }

}
