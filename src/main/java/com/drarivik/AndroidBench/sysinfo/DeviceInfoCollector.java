/*
 * Builds an ordered list of label/value rows describing the device, for display. init stores the
 * context and creates the shared static list, and it must run before collect. collect clears that
 * list and refills it through addEntry: kernel and baseband versions, CPU details from
 * /proc/cpuinfo and sysfs, RAM and storage from DeviceStats, GPU strings cached in PhoneInfoStore,
 * screen metrics, sensor support from SensorChecker and the IMEI. The same list object is returned
 * each time, so a list obtained earlier is emptied and refilled by the next collect.
 */
package com.drarivik.AndroidBench.sysinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.drarivik.AndroidBench.util.TextParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class DeviceInfoCollector {
    private static Context appContext;
    private static List infoList;

    /**
     * Formats with one decimal place and a trailing space, so 1536.0f becomes "1536.0 ", and
     * callers append units or separators straight after it. A formatting failure yields the empty
     * string.
     */
    private static String formatNumber(float number) {
        String strNumber = "";
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#0.0 ");
            strNumber = decimalFormat.format(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNumber;
    }


    /**
     * Runs one of four fixed commands from /system/bin: 1 reads /proc/cpuinfo, 2 reads
     * /proc/meminfo, 3 runs df and 4 runs netcfg. Any other tag runs nothing and returns null, not
     * the empty string that CommandRunner returns on failure.
     */
    public static String runProbe(int tag) {
        String result = null;
        CommandRunner commandRunner = new CommandRunner();
        switch (tag) {
            case 1:
                result = commandRunner.runCommand(new String[]{
                                "/system/bin/cat", "/proc/cpuinfo"}, "/system/bin/"); // 获取cpu信息
                break;
            case 2:
                result = commandRunner.runCommand(new String[]{
                                "/system/bin/cat", "/proc/meminfo"}, "/system/bin/"); // 获取内存信息
                break;
            case 3:
                result = commandRunner.runCommand(new String[]{"/system/bin/df"}, "/system/bin/");
                break;

            case 4:
                result = commandRunner.runCommand(new String[]{"/system/bin/netcfg"}, "/system/bin/");
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Rows appear in the order added. addEntry drops null values, so a probe that yields null
     * simply leaves its row out. Requires init to have run, since appContext and infoList are
     * dereferenced here.
     */
    public static List collect() {
        String ranking_path = appContext.getFilesDir().getAbsoluteFile()
                + "/ranking/"
                + "dict.properties";

        String Value = "";
        infoList.clear();

        Map buildInfo = new HashMap();
        buildInfo.clear();
        buildInfo.put("PRODUCT", Build.PRODUCT);
        buildInfo.put("CPU_ABI", Build.TAGS);
        buildInfo.put("TAGS", Build.PRODUCT);
        buildInfo.put("MODEL", Build.MODEL);
        buildInfo.put("VERSION.RELEASE", Build.VERSION.RELEASE);
        buildInfo.put("DEVICE", Build.DEVICE);
        buildInfo.put("DISPLAY", Build.DISPLAY);
        buildInfo.put("BRAND", Build.BRAND);
        buildInfo.put("BOARD", Build.BOARD);
        buildInfo.put("FINGERPRINT", Build.FINGERPRINT);
        buildInfo.put("ID", Build.ID);
        buildInfo.put("MANUFACTURER", Build.MANUFACTURER);
        buildInfo.put("USER", Build.USER);
        String kernelVersion = getKernelVersion(); //内核版本
        if (kernelVersion != null) {
            addEntry("内核版本：", kernelVersion);
        }

        // Falls back to the literal "unknown", so the baseband row is always present.
        Value = SystemProperties.get("gsm.version.baseband", "unknown");
        addEntry("基带版本：", Value); //基带版本
        int coreNumber = 0;
        HashMap map = new HashMap();
        // parseCpuInfo fills map with Hardware and Processor values when it finds them. A missing
        // one is null, and addEntry skips that row.
        parseCpuInfo(map);
        addEntry("CPU硬件：", (String) map.get("Hardware"));
        addEntry("CPU型号：", (String) map.get("Processor"));
        coreNumber = getCpuCoreCount();
        // Counts 1 to 4 get their own label. Zero, which means nothing matched, and anything above
        // 4 fall to the default label.
        switch (coreNumber) {
            case 1:
                addEntry("CPU核心数：", "单核");
                break;

            case 2:
                addEntry("CPU核心数：", "双核");
                break;

            case 3:
                addEntry("CPU核心数：", "三核");
                break;

            case 4:
                addEntry("CPU核心数：", "四核");
                break;

            default:
                addEntry("CPU核心数：", "多核");
                break;
        }


        float minCpufreq  = DeviceStats.getMinCpuFreqMhz();
        float maxCpufreq  = DeviceStats.getMaxCpuFreqMhz();
        String cpuFreqStr = runProbe(1); //获取cpu信息

        String cpumemStr  = runProbe(2); //获取mem信息
        // DeviceStats reports 0 when the sysfs frequency files can't be read or parsed. The int
        // cast also treats anything below 1 MHz as missing, and then an estimate from
        // /proc/cpuinfo and /proc/meminfo is used instead.
        if ((int) minCpufreq == 0 || (int) maxCpufreq == 0) {
            String value  = TextParser.findValueByKey(cpuFreqStr, "bogomips");
            String memVale = TextParser.findValueByKey(cpumemStr, "memtotal");
            if ("".equals(value) || "".equals(memVale)) {
                addEntry("CPU频率：", "无法检测");
            } else {
                // The last two characters of the memtotal value are cut off before parsing, and
                // kilobytes become gigabytes. Example: "2097152kB" gives memGb 2.0, and bogomips
                // "2000" gives 2000 / 2.0 / 2 = 500.0 MHz.
                float memKb = Float.valueOf(memVale.substring(0, memVale.length() - 2));
                float memGb = memKb / 1024f / 1024f;
                float cpuFreq = Float.valueOf(value);
                float re = cpuFreq / memGb / 2f;
                addEntry("CPU频率：", formatNumber(re) + "MHz");
            }

        } else {

            // Shows cpu0's range, e.g. "300.0 ~1800.0 MHz", with the trailing spaces that
            // formatNumber adds.
            addEntry("CPU频率：", formatNumber(minCpufreq) + "~" + formatNumber(maxCpufreq) + "MHz");
        }

        ActivityManager manager = (ActivityManager) appContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // availMem is in bytes, and dividing twice by 1024 gives MB, so 1610612736 bytes shows as
        // 1536.0.
        long available = info.availMem;


        long total = DeviceStats.getTotalMemoryBytes();
        float subline = available / 1024f / 1024f;
        float append = total / 1024f / 1024f;
        addEntry("RAM空间(可用/全部)：", formatNumber(subline) + "/" + formatNumber(append) + "MB");

        long ie = DeviceStats.getAvailableBytes(Environment.getDataDirectory().getAbsolutePath());
        long ic = DeviceStats.getTotalBytes(Environment.getDataDirectory().getAbsolutePath());
        float il = ie / 1024f / 1024f;
        float rl = ic / 1024f / 1024f;
        addEntry("内部存储空间(可用/全部)：", formatNumber(il) + "/" + formatNumber(rl) + "MB");

        // External storage uses the same StatFs arithmetic, since getSdCardFreeBytes resolves to
        // the same external directory as the total.
        long sde = DeviceStats.getSdCardFreeBytes();
        long srr = DeviceStats.getTotalBytes(Environment.getExternalStorageDirectory().getAbsolutePath());
        float sd = sde / 1024f / 1024f;
        float en = srr / 1024f / 1024f;
        addEntry("存储卡空间(可用/全部)：", formatNumber(sd) + "/" + formatNumber(en) + "MB");

        PhoneInfoStore phoneinfostore = new PhoneInfoStore(appContext);
        phoneinfostore.open();
        // Keys in the loaded map are already display labels, so they are added unchanged, in
        // HashMap iteration order rather than insertion order.
        HashMap ph = phoneinfostore.load();
        if (ph != null) {
            for (Iterator lit = ph.keySet().iterator(); lit.hasNext(); ) {
                Object key = lit.next();
                addEntry((String) key, (String) ph.get(key));
            }


        }
        DisplayMetrics dm = new DisplayMetrics();
        dm = appContext.getApplicationContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        addEntry("屏幕分辨率：", width + " X " + height);
        dm = new DisplayMetrics();
        dm = appContext.getApplicationContext().getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        addEntry("像素密度：", densityDpi + " Dpi");
        SensorChecker sc = new SensorChecker(appContext);
        // Each sensor row is always a supported/unsupported label, never null, so these rows
        // always appear.
        addEntry("多点触控：", sc.hasMultitouch() ? "支持" : "不支持");
        addEntry("加速度传感器：", sc.hasAccelerometer() ? "支持" : "不支持");
        addEntry("电磁场传感器：", sc.hasMagneticField() ? "支持" : "不支持");
        addEntry("方向传感器：", sc.hasOrientation() ? "支持" : "不支持");
        addEntry("陀螺仪传感器：", sc.hasGyroscope() ? "支持" : "不支持");
        addEntry("环境光线传感器：", sc.hasLight() ? "支持" : "不支持");
        addEntry("压力传感器：", sc.hasPressure() ? "支持" : "不支持");
        addEntry("温度传感器：", sc.hasTemperature() ? "支持" : "不支持");
        addEntry("距离传感器：", sc.hasProximity() ? "支持" : "不支持");
        addEntry("IMEI：", DeviceInfoCollector.getImei(appContext));

        return infoList;

    }

    /**
     * Sets the context every probe uses and replaces infoList with a fresh list. It must be called
     * before collect.
     */
    public static void init(Context ctx) {
        appContext = ctx;
        infoList = new ArrayList();
    }

    /**
     * Wraps one row as a map with keys user_name (label) and user_text (value), both trimmed. A
     * null value adds nothing, and key must be non-null because it is trimmed.
     */
    private static void addEntry(String key, String value) {
        if (value != null) {
            HashMap infoEntry = new HashMap();
            infoEntry.put("user_name", key.trim());
            infoEntry.put("user_text", value.trim());
            infoList.add(infoEntry);
        }

    }


    /**
     * Logs each line of /proc/cpuinfo. For any line containing Processor or Hardware
     * (case-sensitive, anywhere in the line), it stores the text after the first colon. A later
     * match overwrites an earlier one, so the last match wins. The stored text keeps its leading
     * space, which addEntry trims.
     */
    private static void parseCpuInfo(Map map) {
        String line = "";
        try {
            FileInputStream fis = new FileInputStream("/proc/cpuinfo");
            InputStreamReader isr = new InputStreamReader(fis);
            LineNumberReader lnr = new LineNumberReader(isr);
            while (true) {
                line = lnr.readLine();

                if (line == null) {
                    break;
                }
                String loggerstr = "cpuinfo";
                Log.v(loggerstr, line);
                String substr = "Processor";
                if (line.indexOf(substr) >= 0) {
                    int index = line.indexOf(":");
                    if (index > 0) {
                        String strValue = line.substring(index + 1, line.length());
                        strValue.trim();
                        map.put("Processor", strValue);
                    }
                }

                substr = "Hardware";
                if (line.indexOf(substr) >= 0) {
                    int index = line.indexOf(":");
                    if (index > 0) {
                        String strValue = line.substring(index + 1, line.length());
                        strValue.trim();
                        map.put("Hardware", strValue);


                    }

                }


            }
            lnr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts entries whose whole name is cpu plus one digit. With cpu0..cpu3 alongside cpufreq and
     * cpuidle the result is 4, and a name like cpu10 doesn't match.
     */
    public static int getCpuCoreCount() {
        File dir = new File("/sys/devices/system/cpu/");
        File[] files = dir.listFiles();
        int cpuCount = 0;
        for (int i = 0; i < files.length; i++) {
            if (Pattern.matches("^cpu[0-9]$", files[i].getName())) {
                cpuCount++;
            }
        }
        return cpuCount;
    }

    /**
     * Returns the TelephonyManager device id unchanged. collect's addEntry omits the row when it
     * is null.
     */
    public static String getImei(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Joins the output lines of cat /proc/version and returns the word after the first "version ".
     * For "Linux version 4.9.117 (builder@host) ..." the result is "4.9.117". Returns null when no
     * space follows that word.
     */
    private static String getKernelVersion() {
        String kernelVersion = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/version");
        } catch (IOException e) {
            e.printStackTrace();
        }
        InputStream outs = process.getInputStream();
        InputStreamReader insr = new InputStreamReader(outs);
        BufferedReader br = new BufferedReader(insr, 8192);

        String line = "";
        String allString = "";
        try {
            while ((line = br.readLine()) != null) {
                allString = allString + line;
            }
            br.close();
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();

        }

        if (allString != "") {
            // If "version " is absent, indexOf gives -1 and begin becomes 7, so the cut starts at
            // the eighth character.
            int begin = allString.indexOf("version ") + "version ".length();
            allString = allString.substring(begin);
            int end = allString.indexOf(" ");
            if (end > 0) {
                kernelVersion = allString.substring(0, end);
            }
        }
        return kernelVersion;
    }

}
