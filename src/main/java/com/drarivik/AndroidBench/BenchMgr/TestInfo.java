/*
 * Base type code and score, as an int (default -1) and as text.
 */
package com.drarivik.AndroidBench.BenchMgr;

public class TestInfo
{
  public int type = 0;

  public int fraction = -1;

  public String fractionText = "";

}
