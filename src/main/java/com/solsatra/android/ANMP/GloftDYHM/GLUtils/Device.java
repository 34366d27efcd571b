package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * What the device reports of itself: firmware, model and CPU.
 */
public class Device {
    public static String getDeviceFirmware() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getCPUChipset() {
        if (Build.VERSION.SDK_INT >= 31 && !Build.UNKNOWN.equals(Build.SOC_MODEL)) {
            return Build.SOC_MODEL;
        }
        return Build.HARDWARE;
    }

    /** The "Hardware" or "model name" line of /proc/cpuinfo, else the chipset. */
    public static String getCPUModel() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
        }
        return getCPUChipset();
    }

    public static int getNumberOfCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The highest frequency of any core, from cpufreq (which gives kHz), or 0 when it can't be read. */
    public static int getMaxCpuSpeedInHz() {
        long max = 0;
        for (int i = 0; i < getNumberOfCpuCores(); i++) {
            try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq"))) {
                max = Math.max(max, Long.parseLong(reader.readLine().trim()) * 1000L);
            } catch (Exception e) {
            }
        }
        return (int) Math.min(max, Integer.MAX_VALUE);
    }
}
