/*
 * Catalogue group holding an id, a display name and a Vector of TestItem entries.
 */
package com.drarivik.AndroidBench.BenchMgr;

import java.util.Vector;

/* Test Group
 * 
 */

public final class BenchGroup
{

  public int groupId      = 0;
  
  public String groupName = "";

  public Vector items = new Vector();
  
  private int state = 0;
}
