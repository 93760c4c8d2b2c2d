/*
 * Base screen for the hardware-info pages: subclasses set title or build a list of items and then
 * call setupView, which lays out a titled list backed by StyledAdapter. When sensorType is
 * non-zero it registers itself for that sensor at UI rate in onCreate and unregisters in onStop.
 */
package com.drarivik.AndroidBench.HardTest;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivik.AndroidBench.R;
import com.drarivik.AndroidBench.ui.StyledAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonSensorActivity
extends Activity
implements SensorEventListener {

	private SensorManager sensorManager;
	protected ListView listView;
	private TextView emptyView;
	private StyledAdapter adapter;
	private int sensorType = 0;
	protected List items = new ArrayList();
	protected String title;

	protected final void setupView(Bundle savedInstanceState, List items,
			String title) {
		super.onCreate(savedInstanceState);

		this.title = title;
		// A null list is replaced by an empty one so the adapter always gets a list; the
		// replacement is local and leaves the items field unchanged.
		if (items == null) {
			items = new ArrayList();
		}

		setContentView(R.layout.activity_sensor_common);
		// A null or blank title falls back to the tab_name_1 string resource.
		if (this.title == null || this.title.trim().equals("")) {
			((TextView) findViewById(R.id.id_title)).setText(R.string.tab_name_1);
		} else {
			((TextView) findViewById(R.id.id_title)).setText(this.title);
		}
		listView = (ListView) this.findViewById(R.id.id_item_list);
		adapter = new StyledAdapter(this, items);

		emptyView = (TextView) this.findViewById(R.id.id_empty_hint);
		emptyView.setVisibility(View.GONE);
		listView.setAdapter(adapter);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// sensorType stays 0 unless it is changed, and 0 means no listener is registered or
		// unregistered.
		if (sensorType != 0) {
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(sensorType),
					SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (sensorType != 0) {
			sensorManager.unregisterListener(this);
		}
	}
}
