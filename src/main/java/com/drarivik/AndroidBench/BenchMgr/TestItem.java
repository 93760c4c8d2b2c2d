/*
 * Catalogue entry for one test. Equality compares only className and title, with null handled for
 * each, and hashCode is built from the same two fields, so equal items hash alike.
 */
package com.drarivik.AndroidBench.BenchMgr;

public final class TestItem extends TestInfo
{
  public String title         = "";  // Item title

  public String className     = "";

  public long timeout         = 5000;  // test timeout

  public boolean needsRenderer = false;

  private boolean hidden = false;

  public final boolean equals(Object obj)
  {
    if (this != obj)
    {
      // not same object
      if (obj == null)
      {
        return false;
      }

      // Requires exactly the same runtime class, not just any TestInfo.
      if (getClass() != obj.getClass())
      {
        return false;
      }

      TestItem test = (TestItem) obj;
      if (className == null)
      {
        if (test.className != null)
        {
          return false;
        }
      } else if (!className.equals(test.className))
      {
        return false;
      }

      if (title == null)
      {
        if (test.title != null)
        {
          return false;
        }
      } else if (!title.equals(test.title))
      {
        return false;
      }
    }  //end if not same object

    return true;
  }

  public final int hashCode()
  {
    final int PRIME = 31;
    int result = 1;

    // With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = PRIME * result + ((className == null) ? 0 : className.hashCode());
    result = PRIME * result + ((title == null) ? 0 : title.hashCode());

    return result;
  }

}
