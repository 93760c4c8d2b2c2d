/*
 * Holds one parsed group: its id, its name and a Vector of items.
 */
package com.drarivik.AndroidBench.BenchInfor;

import java.util.Vector;

public final class InforGroup {
	public String id;
	public String name;
	public Vector items;

	public InforGroup() {
		items = new Vector();
	}
}
