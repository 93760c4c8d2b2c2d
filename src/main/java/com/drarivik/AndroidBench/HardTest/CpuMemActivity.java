/*
 * Shows CPU and memory details as two sections of one list. Each section starts with a header item
 * and is filled with entries parsed from a DeviceInfoCollector probe, probe 1 for the CPU and
 * probe 2 for memory.
 */
package com.drarivik.AndroidBench.HardTest;

import android.os.Bundle;

import com.drarivik.AndroidBench.sysinfo.DeviceInfoCollector;
import com.drarivik.AndroidBench.model.InfoItem;
import com.drarivik.AndroidBench.util.Logger;
import com.drarivik.AndroidBench.util.TextParser;

import java.util.ArrayList;
import java.util.List;

public class CpuMemActivity extends CommonSensorActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		this.title = "CPU和内存信息";
		super.onCreate(savedInstanceState);
		
		List list = new ArrayList();
		list.add(new InfoItem("B", "CPU信息", ""));
		String source = DeviceInfoCollector.runProbe(1);
		Logger.log("CPU-->",source);
		list.addAll(TextParser.parseInfoEntries(source));
		
		list.add(new InfoItem("B", "内存信息", ""));
		list.addAll(TextParser.parseInfoEntries(DeviceInfoCollector.runProbe(2)));
		
		setupView(savedInstanceState,list,"CPU&内存");
	}
}
