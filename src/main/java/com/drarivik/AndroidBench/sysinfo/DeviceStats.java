/*
 * Static helpers that measure storage through StatFs, read total RAM from /proc/meminfo and read
 * cpu0's frequency limits through CommandRunner. Storage and memory results are bytes, and
 * frequencies are MHz. Read failures in the memory and frequency helpers give 0 instead of
 * throwing.
 */
package com.drarivik.AndroidBench.sysinfo;

import android.os.Environment;
import android.os.StatFs;

import com.drarivik.AndroidBench.util.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class DeviceStats {

    /**
     * Both factors are held as long, so the product is computed in 64 bits. For example, 4096-byte
     * blocks times 1,000,000 available blocks gives 4,096,000,000 bytes.
     */
    public static long getAvailableBytes(String storagePath) {
        StatFs statFs = new StatFs(storagePath);
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Compares only against free bytes on external storage.
     */
    public static boolean hasFreeSpace(long requiredBytes) {
        return getSdCardFreeBytes() >= requiredBytes;
    }

    public static long getTotalBytes(String storagePath) {
        StatFs statFs = new StatFs(storagePath);
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        return blockSize * totalBlocks;
    }

    public static boolean isSdCardWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite();
    }

    public static long getSdCardFreeBytes() {
        return getAvailableBytes(Environment.getExternalStorageDirectory()
                .getAbsolutePath());
    }


    /**
     * Splits the first line of /proc/meminfo on whitespace and converts the second token from kB
     * to bytes: "MemTotal: 2048000 kB" gives 2048000 * 1024 = 2097152000. An IOException leaves
     * the result at 0.
     */
    public static long getTotalMemoryBytes() {
        long totalMemory = 0;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            String line = br.readLine();
            String[] arrayOfString = line.split("\\s+");
            for (String num : arrayOfString) {
                Logger.log(line, num + "\t");
            }
            // total Memory 初始单位为kb
            totalMemory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
            br.close();
        } catch (IOException e) {
        }
        return totalMemory;
    }


    /**
     * Reads cpu0's minimum frequency in kHz from sysfs, parses the first output line and divides
     * by 1000, so 300000 becomes 300.0. Empty output or a parse failure gives 0.
     */
    public static float getMinCpuFreqMhz() {
        int result = 0;
        CommandRunner cr = new CommandRunner();
        try {
            String output = cr.runCommand(new String[]{"/system/bin/cat",
                            "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"},
                    "/system/bin/");
            if (output != null && !"".equals(output)) {
                result = Integer.parseInt(output.split("\n")[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (float) result / 1000f;
    }


    /**
     * Same steps as the minimum reader but for cpuinfo_max_freq, so 1800000 kHz becomes 1800.0
     * MHz.
     */
    public static float getMaxCpuFreqMhz() {
        int result = 0;
        CommandRunner cr = new CommandRunner();
        try {
            String output = cr.runCommand(new String[]{"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"},
                    "/system/bin/");

            if (output != null && !"".equals(output)) {
                result = Integer.parseInt(output.split("\n")[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (float) result / 1000f;
    }
}
