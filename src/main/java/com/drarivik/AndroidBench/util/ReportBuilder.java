/*
 * Builds and sends a benchmark report, and checks scores for plausibility. buildReport gathers the
 * app version, a device id, build properties, CPU frequency, screen size and per-test scores from
 * ResultManager into an ordered map, then passes it to HttpClient2.request as UTF-8 and returns
 * its response. isScoreConsistent reads the same score IDs and accepts them only within fixed
 * ceilings and a matching total. The first buildReport call also caches the Settings singleton in
 * a static field.
 */
package com.drarivik.AndroidBench.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.drarivik.AndroidBench.update.NetworkUtils;
import com.drarivik.AndroidBench.sysinfo.DeviceInfoCollector;
import com.drarivik.AndroidBench.sysinfo.DeviceStats;
import com.drarivik.AndroidBench.core.HttpClient2;
import com.drarivik.AndroidBench.results.ResultManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReportBuilder {
    private static Settings settings = null;

    public static String buildReport(Context context, ResultManager resultManager, String urlPath) {
        // Settings is fetched once and reused for later calls, whatever context they pass.
        if (settings == null) {
            settings = Settings.getInstance(context);
        }
        // A LinkedHashMap keeps the parameters in the order they are put here.
        Map map = new LinkedHashMap<String,Object>();
        map.put("actionname", "kandroidbench");
        map.put("oem", "exampleoem");
        map.put("ver", NetworkUtils.getVersionName(context));

        // The pid is the IMEI joined directly to the stored UUID; if no UUID was saved, getUuid
        // gives null and the text "null" is appended.
        String sn = DeviceInfoCollector.getImei(context) + settings.getUuid();
        map.put("pid", sn); 
        map.put("mode", android.os.Build.MODEL);
        map.put("brand", android.os.Build.BRAND);
        map.put("andver", android.os.Build.VERSION.RELEASE);
        map.put("dspver", android.os.Build.DISPLAY);
        System.out.println(DeviceStats.getMaxCpuFreqMhz());

        // Any frequency that truncates to 0 as an int is reported as the fixed text "cannot obtain
        // "; otherwise the untruncated value is sent with an "MHz" suffix.
        int systemAutoCpuFreq = (int) DeviceStats.getMaxCpuFreqMhz();
        if(systemAutoCpuFreq==0){
            map.put("fre", "cannot obtain ");
        } else {
            map.put("fre", String.valueOf(DeviceStats.getMaxCpuFreqMhz()) + "MHz");
        }
        
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        map.put("dpw", String.valueOf(dm.widthPixels));
        dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        map.put("dph", String.valueOf(dm.heightPixels));
        // Scores are keyed by fixed numeric IDs, each mapped to a short parameter name; the same
        // IDs are checked in isScoreConsistent.
        map.put("tota", String.valueOf(resultManager.refreshTotal()));
        map.put("cpuf", String.valueOf(resultManager.getScore(4098)));
        map.put("cpui", String.valueOf(resultManager.getScore(4097)));
        map.put("cpuf", String.valueOf(resultManager.getScore(4098)));
        map.put("ramrw", String.valueOf(resultManager.getScore(12289)));
        map.put("fsys", String.valueOf(resultManager.getScore(16385)));
        map.put("dbrw", String.valueOf(resultManager.getScore(16386)));
        map.put("sdw", String.valueOf(resultManager.getScore(20482)));
        map.put("sdr", String.valueOf(resultManager.getScore(20481)));
        map.put("2d", String.valueOf(resultManager.getScore(24577)));
        map.put("3d", String.valueOf(resultManager.getScore(28673)));
        map.put("ttimer", String.valueOf(resultManager.getScore(268435458)));
        // The request's result string is returned unchanged to the caller.
        String result = HttpClient2.request(urlPath, map, "utf-8");
        return result;
    }

    // Rejects results where any single score exceeds its ceiling or the total
    // does not equal the sum of the individual scores.
    public static boolean isScoreConsistent(ResultManager resultManager) {
        // Checks run one score at a time and stop at the first score above its ceiling, so later
        // scores are not even read.
        boolean bRet = true;
        int scoreCpuFMips = resultManager.getScore(4098);
        if (scoreCpuFMips <= 2500) {
            int scoreCpuIMips = resultManager.getScore(4097);
            if (scoreCpuIMips <= 2500) {
                int scoreMemRW = resultManager.getScore(12289);
                if (scoreMemRW <= 2000) {
                    int scoreDatabase = resultManager.getScore(16386);
                    if (scoreDatabase <= 1000) {
                        int scoreFileSystem = resultManager.getScore(16385);
                        if (scoreFileSystem <= 1000) {
                            int scoreSdcardSeqRead = resultManager.getScore(20481);
                            if (scoreSdcardSeqRead <= 350) {
                                int scoreSdcardSeqWrite = resultManager.getScore(20482);
                                if (scoreSdcardSeqWrite <= 150) {
                                    int scoreScreen2D = resultManager.getScore(24577);
                                    if (scoreScreen2D <= 1500) {
                                        int scoreScreen3D = resultManager.getScore(28673);
                                        if (scoreScreen3D <= 1500) {
                                            // The ceilings add up to exactly 12500
                                            // (2500+2500+2000+1000+1000+350+150+1500+1500), so
                                            // once the total equals the sum of scores within their
                                            // ceilings it cannot exceed that bound; only upper
                                            // limits are enforced, none on low or negative scores.
                                            int total = resultManager.refreshTotal();
                                            if (total == (scoreCpuFMips + scoreCpuIMips + scoreMemRW + scoreDatabase
                                                    + scoreFileSystem + scoreSdcardSeqRead + scoreSdcardSeqWrite + scoreScreen2D + scoreScreen3D)) {
                                                if (total <= 12500) {
                                                    return bRet;
                                                }
                                            }
                                            // Reached when the total differs from the sum of the
                                            // nine scores or exceeds 12500.
                                            bRet = false;
                                        } else {
                                            bRet = false;
                                        }
                                    } else {
                                        bRet = false;
                                    }
                                } else {
                                    bRet = false;
                                }
                            } else {
                                bRet = false;
                            }
                        } else {
                            bRet = false;
                        }
                    } else {
                        bRet = false;
                    }
                } else {
                    bRet = false;
                }
            } else {
                bRet = false;
            }
        } else {
            bRet = false;
        }
        return bRet;
    }
}
