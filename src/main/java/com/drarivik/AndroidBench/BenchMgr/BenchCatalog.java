/*
 * Builds the list of benchmark groups to run, filtered by the capability flags that Settings
 * reports. buildGroups checks six flags in a fixed order: CPU, RAM, IO, SD card, 2D, 3D. For each
 * flag that is true, it appends a BenchGroup holding one or two TestItem entries. Each entry
 * carries a type code, a display title, a class name string and a timeout. Item type codes share
 * their group's leading hex digit, so group 0x4000 holds items 0x4001 and 0x4002.
 */
package com.drarivik.AndroidBench.BenchMgr;

import android.content.Context;

import com.drarivik.AndroidBench.util.Settings;

import java.util.Vector;

/** Benchmark catalogue
 * 
 * 
 */
public final class BenchCatalog
{

  /**
   * The same Vector instance is cleared and reused by every buildGroups call.
   */
  private Vector groups = new Vector();

  private Settings capabilities = null;

  /** Constructor
   * 
   * @param context
   *            Mediator to determine current device and application's
   *            capabilities
   */
  public BenchCatalog(Context context)
  {
    groups = new Vector();
    // The capability flags are queried each time buildGroups runs, not copied here.
    capabilities = Settings.getInstance(context);
  }

  /** Build group list
   * 
   * @return list of groups
   */
  public final Vector buildGroups()
  {
    // Clearing and refilling the shared vector means a vector returned by an earlier call changes
    // too, so any caller still holding it sees the new list.
    groups.clear();

    if (capabilities.isTestCpu())
    {
      BenchGroup group = new BenchGroup();
      group.groupId = 0x1000;
      group.groupName = "CPU性能";

      TestItem item = new TestItem();
      // CPU and RAM items get 10000 ms timeouts.
      item.timeout = 10000;
      item.type = 0x1002;
      item.title = "浮点运算";
      item.className = "com.drarivik.AndroidBench.CpuBench.CCalcFloat";
      // Items keep the order they are added in, not type order: floating point 0x1002 comes before
      // integer 0x1001, and SD write 0x5002 before read 0x5001.
      group.items.add(item);

      item = new TestItem();
      item.timeout = 10000;
      item.type = 0x1001;
      item.title = "整数运算";
      item.className = "com.drarivik.AndroidBench.CpuBench.CCalcInteger";
      group.items.add(item);
      
      groups.add(group);
    }

    if (capabilities.isTestRam())
    {
      BenchGroup group = new BenchGroup();
      group.groupId = 0x3000;
      group.groupName = "内存性能";

      TestItem item = new TestItem();
      item.timeout = 10000;
      item.type = 0x3001;
      item.title = "内存读写";
      item.className = "com.drarivik.AndroidBench.Ram.CRamBench";
      group.items.add(item);
      groups.add(group);
    }

    if (capabilities.isTestIo())
    {
      BenchGroup group = new BenchGroup();
      group.groupId = 0x4000;
      group.groupName = "IO性能";

      TestItem item = new TestItem();
      // IO and SD card items set timeout 0, and BenchTask.StartTest schedules no timeout when
      // given 0.
      item.timeout = 0;
      item.type = 0x4001;
      item.title = "文件系统读写";
      item.className = "com.drarivik.AndroidBench.IO.CFileSystemTest";
      group.items.add(item);
      
      item = new TestItem();
      item.timeout = 0;
      item.type = 0x4002;
      item.title = "数据库系统读写";
      item.className = "com.drarivik.AndroidBench.IO.CDatabaseTest";
      group.items.add(item);

      groups.add(group);
    }

    if (capabilities.isTestSdcard())
    {
      BenchGroup group = new BenchGroup();
      group.groupId = 0x5000;
      group.groupName = "存储卡性能";

      TestItem item = new TestItem();
      item.timeout = 0;
      item.type = 0x5002;
      item.title = "存储卡写入";
      item.className = "com.drarivik.AndroidBench.SDCardBench.CSDCardWrite";
      group.items.add(item);

      item = new TestItem();
      item.timeout = 0;
      item.type = 0x5001;
      item.title = "存储卡读取";
      item.className = "com.drarivik.AndroidBench.SDCardBench.CSDCardRead";
      group.items.add(item);
      
      groups.add(group);
    }

    {
      if (capabilities.isTest2d())
      {
        BenchGroup group = new BenchGroup();
        group.groupId = 0x6000;
        group.groupName = "2D性能";

        TestItem item = new TestItem();
        // The 2D and 3D items leave timeout at the TestItem default of 5000 and are the only items
        // that set needsRenderer.
        item.type = 0x6001;
        item.title = "2D渲染";
        item.className = "com.drarivik.AndroidBench.G2DBench.CCanvasSurfaceActivity";
        item.needsRenderer = true;
        group.items.add(item);
        
        groups.add(group);
      }
    }

    {
      if (capabilities.isTest3d())
      {
        BenchGroup group = new BenchGroup();
        group.groupId = 0x7000;
        group.groupName = "3D性能";

        TestItem item = new TestItem();
        item.type = 0x7001;
        item.title = "3D渲染";
        item.className = "com.drarivik.AndroidBench.G3DBench.IrrlichtTest";
        item.needsRenderer = true;
        group.items.add(item);

        groups.add(group);
      }
    }

    // If every flag is false, the returned vector is empty.
    return groups;
  }
}
