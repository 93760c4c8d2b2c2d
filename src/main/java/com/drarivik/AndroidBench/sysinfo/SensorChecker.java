/*
 * Answers yes/no hardware questions for DeviceInfoCollector. Multitouch is checked as a
 * PackageManager system feature, and each sensor type by asking SensorManager whether any sensor
 * of that type exists.
 */
package com.drarivik.AndroidBench.sysinfo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;

public final class SensorChecker {
    private Context context;
    private SensorManager sensorManager;
    private LocationManager locationManager;

    /**
     * Looks up the system services once, and every sensor check reuses the stored SensorManager.
     */
    public SensorChecker(Context ctx) {
        this.context = ctx;
        sensorManager = (SensorManager)
                this.context.getSystemService(Context.SENSOR_SERVICE);
        locationManager =
                (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * True when SensorManager lists at least one sensor of the type. An empty list means
     * unsupported.
     */
    private boolean hasSensor(int sensorType) {
        return !sensorManager.getSensorList(sensorType).isEmpty();
    }

    /**
     * Checks the declared platform feature rather than any sensor, so the result is whatever the
     * system reports for the touchscreen.
     */
    public final boolean hasMultitouch() {
        return context.getPackageManager().hasSystemFeature(
                "android.hardware.touchscreen.multitouch");
    }

    public final boolean hasAccelerometer() {
        return hasSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public final boolean hasMagneticField() {
        return hasSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public final boolean hasOrientation() {
        return hasSensor(Sensor.TYPE_ORIENTATION);

    }

    public final boolean hasGyroscope() {
        return hasSensor(Sensor.TYPE_GYROSCOPE);
    }

    public final boolean hasLight() {
        return hasSensor(Sensor.TYPE_LIGHT);
    }

    public final boolean hasPressure() {
        return hasSensor(Sensor.TYPE_PRESSURE);
    }

    public final boolean hasTemperature() {
        return hasSensor(Sensor.TYPE_TEMPERATURE);
    }

    public final boolean hasProximity() {
        return hasSensor(Sensor.TYPE_PROXIMITY);
    }
}
