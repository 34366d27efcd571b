package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;

/**
 * Decides whether the game runs on an emulator. Once any check has returned true, the result stays
 * true for the life of the single instance.
 */
public class EmulatorDetector
{
    private final Context context;
    private static EmulatorDetector instance;
    private static boolean debugEnabled;
    private static int debugLevel;

    /**
     * These are matched as lower-cased substrings, so entries must stay lower case. The leading
     * dot in ".nox" and ".memu" is part of the match.
     */
    private final String[] emulatorNames = new String[] {"android_x86", "bluestacks", ".nox", ".memu", "vbox86", "vm_x86"};
    /* Directories scanned for known emulator files */
    private final String[] fileSystemPaths = {"/", "/system/user/idc/", "/system/usr/idc/", "/system/lib/hw/"};
    /* Files scanned for known emulator fingerprints */
    private final String[] propFilePaths = {"/selinux_version", "/default.prop"};
    /* Keywords to search cpuinfo file */
    private final String[] cpuVendorKeywords = {"intel", "amd"};
    /* Keywords to search in the Build.HARDWARE value */
    private final String[] hardwareKeywords = {"qcom", "exynos", "samsungex", "universal", "hi", "kirin", "mt"};

    /**
     * Sticky flag. Once it is true, runChecks skips every remaining check.
     */
    private boolean isEmulator = false;
    /**
     * This is static and shared. Only the cpu, build-prop, fingerprint-file and file-system checks
     * set it, so a match found by the wifi or sensor check leaves the earlier text in place.
     */
    public static String emulatorReason = "";

    /**
     * Initiates the EmulatorDetector.
     *
     * @param context The context to use for subsequent reads. Must not be null.
     */
    private EmulatorDetector(final Context context)
    {
        this.context = context;
    }

    /**
     * Runs the emulator checks using the current activity.
     *
     * @throws IllegalArgumentException if there is no current activity.
     * @return returns true if the device looks like an emulator, false otherwise.
     */
    public static boolean IsGameRunOnEmulator()
    {
        Activity activity = SUtils.getActivity();
        if (activity == null)
        {
            // With no current activity this throws rather than returning false.
            throw new IllegalArgumentException("Context must not be null.");
        }
        // The instance is built only once, so later calls keep the activity captured on the first
        // call.
        if (EmulatorDetector.instance == null)
        {
            EmulatorDetector.instance = new EmulatorDetector(activity);
        }
        return EmulatorDetector.instance.runChecks();
    }

    /**
     * Runs the advanced checks defined within the detector.
     *
     * @return true if one of the checks return true, otherwise the current detection state
     */
    private boolean checkAdvanced()
    {
        // The order decides which check is credited: prop files first, then file names, then the
        // wifi SSID.
        if (checkFingerprintFiles())
        {
            log("ADVANCED_LOG You device is using Emulator buildprint", 1);
            return true;
        }

        if (checkFileSystem())
        {
            log("ADVANCED_LOG You device is using Emulator Filesystem", 1);
            return true;
        }

        if (checkWifiSsid("bluestacks"))
        {
            log("ADVANCED_LOG You device is using Emulator wifiSSID", 1);
            return true;
        }
        // Reached only when all three checks fail. runChecks calls this only while isEmulator is
        // false, so here it yields false.
        return this.isEmulator;
    }

    /**
     * Checks whether any of the known prop files contains an emulator name.
     *
     * @return true if one of the prop files contains an emulator name
     */
    private boolean checkFingerprintFiles()
    {
        // Every name is tried against every file, which means up to 6 × 2 = 12 file reads before
        // returning false.
        for (String emulatorName : this.emulatorNames)
        {
            for (String propFilePath : this.propFilePaths)
            {
                if (fileContains(propFilePath, emulatorName))
                {
                    emulatorReason = "Fingerprint is emulator";
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether the {@link android.os.Build} props value contains certain values and might be emulator
     *
     * @return true if some conditions returns true, false if not
     */
    private boolean checkBuildProp()
    {
        log("ADVANCED_LOG BuildProp :" + describeBuild(), 1);

        final String fingerprint = Build.FINGERPRINT;
        // The value is lower-cased first, so "Generic" also matches. Any fingerprint containing
        // "unknown" anywhere counts.
        if (fingerprint.toLowerCase().contains("generic") || fingerprint.toLowerCase().contains("unknown"))
        {
            return true;
        }

        final String model = Build.MODEL;
        if (model.toLowerCase().contains("sdk")
            || model.toLowerCase().contains("emulator"))
        {
            return true;
        }

        if (Build.BRAND.toLowerCase().contains("generic"))
        {
            return true;
        }

        if (Build.DEVICE.toLowerCase().contains("generic"))
        {
            return true;
        }

        return false;
    }

    /**
     * Checks whether any of the scanned directories holds a file named after an emulator.
     *
     * @return true if a file whose name contains an emulator name was found
     */
    private boolean checkFileSystem()
    {
        // 6 names × 4 directories gives up to 24 directory listings.
        for (String emulatorFile : this.emulatorNames)
        {
            for (String fileSystemPath : this.fileSystemPaths)
            {
                if (directoryContains(fileSystemPath, emulatorFile))
                {
                    emulatorReason = "Have some file which being used in emulator";
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether a file in the specified directory has a name containing the keyword. Requires read
     * permissions on the given path.
     *
     * @param path The directory to list.
     * @param leaf The keyword to look for in the file names.
     * @return Returns true if the file name contain the entered keyword, false if not
     */
    private boolean directoryContains(final String path, String leaf)
    {
        try
        {
            File pathFile = new File(path);
            String listFile = "";
            boolean isEmu = false;

            File[] files = pathFile.listFiles();
            // listFiles returns null for a path that is not a directory or cannot be listed, and
            // that counts as not found.
            if (files != null)
            {
                for (int i = 0; i < files.length; i++)
                {
                    String name = files[i].getName();
                    listFile = listFile + name + " ";
                    // Only the file name is matched, not the full path.
                    if (name.toLowerCase().contains(leaf))
                    {
                        isEmu = true;
                        break;
                    }
                }
            }
            log("ALL_LOG " + leaf + " isFound:" + isEmu + " Data -->" + path + " listFile:" + listFile, 2);

            return isEmu;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Returns whether the file at the given path contains the keyword.
     *
     * @param location Which file to get a data of.
     * @param keyword  The keyword to look for.
     * @return Returns true if the file in the mentioned location contains the keyword given by caller.
     */
    private boolean fileContains(final String location, final String keyword)
    {
        try
        {
            Reader reader = new FileReader(location);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String content = "";
            String currentLine;
            boolean isContains = false;
            // The file is read line by line and reading stops at the first matching line. A
            // keyword split across two lines is not found.
            do
            {
                currentLine = bufferedReader.readLine();
                if (currentLine == null)
                {
                    isContains = false;
                    break;
                }
                else
                {
                    content = content + currentLine + "; ";
                    if (currentLine.toLowerCase().contains(keyword))
                    {
                        isContains = true;
                        break;
                    }
                }
            }
            while (!isContains);

            log("ALL_LOG " + keyword + " isFound:" + isContains + " Data -->" + location + " Content:" + content, 2);

            bufferedReader.close();
            reader.close();

            return isContains;
        }
        catch (Exception e)
        {
            // A missing or unreadable file counts as no match.
            return false;
        }
    }

    /**
     * Checks /proc/cpuinfo through the native call and the Build.HARDWARE value.
     *
     * @return Returns true if cpuinfo names an emulator CPU vendor and the hardware name matches a device keyword
     */
    private boolean checkCpuInfo()
    {
        boolean isContainsEmuProc = false;
        boolean isContainAndroidProc = false;

        // Both conditions must hold. For example, cpuinfo naming "amd" with Build.HARDWARE "qcom"
        // gives true, while "amd" with a hardware name matching none of the keywords gives false.
        for (String s : cpuVendorKeywords)
        {
            if (NativeReadFileContent("/proc/cpuinfo", s))
            {
                isContainsEmuProc = true;
                break;
            }
        }
        log("ADVANCED_LOG isContainsEmuProc:" + isContainsEmuProc, 1);

        // Short keywords such as "hi" and "mt" match any hardware name containing those letters.
        for (String s : hardwareKeywords)
        {
            if (Build.HARDWARE.toLowerCase().contains(s))
            {
                isContainAndroidProc = true;
                break;
            }
        }
        log("ADVANCED_LOG isContainAndroidProc:" + isContainAndroidProc, 1);

        return isContainsEmuProc && isContainAndroidProc;
    }

    /**
     * Natively checks whether the given file contains the given text.
     *
     * @param file   Which file to get a data of.
     * @param buffer The keyword to look for.
     * @return True if the file contains the keyword, false otherwise.
     */
    public static native boolean NativeReadFileContent(String file, String buffer);

    /**
     * Asks the Wifimanager and gets its SSID, then compares that to the keyword provided by the caller.
     *
     * @param keyword The keyword to look for.
     * @return Returns true if the SSID contains the given keyword. Returns false in other case.
     */
    private boolean checkWifiSsid(final String keyword)
    {
        try
        {
            // Any exception, such as a missing service or a null SSID, gives false.
            WifiManager wifiMan = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            log("ALL_LOG ssid --> " + ssid, 2);
            return ssid.toLowerCase().contains(keyword);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Runs all the checks determined within the {@link EmulatorDetector}.
     *
     * @return True if one of the checks return true. Return false only after all checks pass.
     */
    private boolean runChecks()
    {
        // Both basic checks run, so when both match, the build-prop reason overwrites the cpu one.
        // Each later stage runs only while nothing has matched yet.
        if (!this.isEmulator)
        {
            if (checkCpuInfo())
            {
                this.isEmulator = true;
                log("BASIC_LOG Check Proc " + this.isEmulator, 0);
                emulatorReason = "You are using emulator processor";
            }
            if (checkBuildProp())
            {
                this.isEmulator = true;
                log("BASIC_LOG Check Build Prop " + this.isEmulator, 0);
                emulatorReason = "You are using emulator Build Prop";
            }


        }
        if (!this.isEmulator)
        {
            if (checkAdvanced())
            {
                this.isEmulator = true;
                log("BASIC_LOG Check Advanced " + this.isEmulator, 0);
            }
        }
        if (!this.isEmulator)
        {
            // This is the last stage, and it leaves emulatorReason unchanged.
            if (SensorPlugin.IsEmulator())
            {
                this.isEmulator = true;
                log("BASIC_LOG Check Accelerometer " + this.isEmulator, 0);
            }
        }
        log("BASIC_LOG isEmulator:" + this.isEmulator + (this.isEmulator ? " Message:" + emulatorReason : ""), 0);
        return this.isEmulator;
    }

    /**
     * Logging hook; it only queries the debug flag and produces no output.
     *
     * @param message What to log.
     * @param level   importance of the message.
     */
    private void log(final String message, int level)
    {
        this.isDebugEnabled();
    }

    /**
     * Returns a description of the build props.
     *
     * @return The described build.
     */
    private String describeBuild()
    {
        String description = " HARDWARE=" + Build.HARDWARE;
        description += " FINGERPRINT=" + Build.FINGERPRINT;
        description += " MODEL=" + Build.MODEL;
        description += " BRAND=" + Build.BRAND;
        description += " DEVICE=" + Build.DEVICE;
        return description;
    }

    /**
     * Sets the debug flag and the debug level.
     *
     * @param enabled Boolean to enable/disable debugging.
     * @param level   Level of debugging to set.
     */
    public static void setDebug(final boolean enabled, final int level)
    {
        // The values are static, so they apply to every instance.
        debugEnabled = enabled;
        debugLevel = level;
    }

    /**
     * Checks if debugging is enabled.
     *
     * @return True if debugging is enabled otherwise false.
     */
    public boolean isDebugEnabled()
    {
        return debugEnabled;
    }
}
