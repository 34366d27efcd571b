/*
 * Collects app-integrity helpers: reading assets, finding the base and split APK paths, counting
 * and sizing zip entries, extracting a native library from an archive into the cache directory,
 * reading the signing fingerprint or installer, and detecting the first launch after an install or
 * update. Initialize must run first, because it fills contextRef, which every other method except
 * GetApkPathsSingleString dereferences directly. Initialize also hands the activity's class loader
 * to native code. GetSoPath writes its copy under the cache directory, and DeleteSoTemp removes a
 * file there by the same name.
 */
package com.solsatra.antihack;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class AntihackUtils {
    /**
     * Holds the application context rather than the activity, so keeping it in a static field does
     * not keep an activity alive; null until Initialize runs.
     */
    private static WeakReference contextRef;
    // Returns the content of an asset file
    public static byte[] GetAsset(String assetName) {
        // Starts as a 4096-byte read buffer and is reused for the result, replaced by the full
        // asset contents, or by an empty array if opening or reading throws IOException.
        byte[] buf = new byte[4096];
        try (InputStream in = ((Context)contextRef.get()).getAssets().open(assetName)) {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int n = 0;
            while ((n = in.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, n);
            }
            buf = bos.toByteArray();

        } catch (IOException ex) { buf = new byte[0]; }
        return buf;
    }

    /**
     * Deletes cacheDir/filename, the location GetSoPath writes to; returns false when the file is
     * absent or the delete fails.
     */
    public static boolean DeleteSoTemp(String filename)
    {
        boolean result = false;

        File f = new File(((Context)contextRef.get()).getCacheDir().toString() + "/" + filename);
        if(f.exists())
        {
            result = f.delete();
        }

        return result;
    }

    public static String GetApkPath()
    {
        PackageManager pm = ((Context)contextRef.get()).getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(((Context)contextRef.get()).getPackageName(), 0);
        } catch (Exception e) {
        }

        return ai.sourceDir;
    }

    /**
     * Returns the split APK paths of this package, or an empty array when the app has no splits or
     * the package lookup throws; the base APK path comes from GetApkPath instead.
     */
    public static String[] GetApkPaths()
    {
        PackageManager pm = ((Context)contextRef.get()).getPackageManager();
        ApplicationInfo ai = null;

        try
        {
            ai = pm.getApplicationInfo(((Context)contextRef.get()).getPackageName(), 0);
        }
        catch (Exception e) {}

        String[] results = new String[0];
        if(ai != null && ai.splitSourceDirs != null)
            results = ai.splitSourceDirs;

        return results;
    }

    /**
     * Appends a newline after each path, so two splits a and b give "a\nb\n" and no splits give an
     * empty string.
     */
    public static String GetApkPathsSingleString()
    {
        StringBuilder builder = new StringBuilder();
        String[] arr = GetApkPaths();
        for (String s : arr)
        {
            builder.append(s + "\n");
        }
        return builder.toString();
    }

    // Retrieves the number of entries of a zip file
    public static long GetNumFiles(String zipFilePath)
    {
        int count = 0;
        // ZipFile.size() gives the entry count; an IOException opening the archive yields 0, the
        // same value an empty archive gives.
        try(final ZipFile zipFile = new ZipFile(zipFilePath))
        {
            count = zipFile.size();
        }
        catch (IOException e)
        {
            return 0;
        }

        return count;
    }

    // Retrieves the size of a file entry of a zip file
    public static long GetSize(String zipFilePath, String entryFile)
    {
        // Returns the uncompressed size recorded for the entry: 0 when the entry is missing or the
        // archive can't be opened, and -1 when ZipEntry does not know the size.
        long size = 0;
        try(final ZipFile zipFile = new ZipFile(zipFilePath))
        {
            ZipEntry zipEntry = zipFile.getEntry(entryFile);
            if(zipEntry != null)
                size = zipEntry.getSize();
        }
        catch (IOException e)
        {
            return 0;
        }

        return size;
    }

    /**
     * Reads a long from the private preferences file named fileName, returning defaultValue when
     * the key is absent.
     */
    private static long GetPreferenceLong(String key, String fileName, long defaultValue)
    {
        return ((Context)contextRef.get()).getSharedPreferences(fileName, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    // Retrieves the certificate fingerprint or the installer package, depending on the requested type
    public static String GetSignature(int sigType)
    {
        // SignatureChecker.getCertificate also stores this context for its own use; type 2 yields
        // the SHA-256 fingerprint, 4 the installer package name, and any other value an empty
        // string.
        return SignatureChecker.getCertificate((Context)contextRef.get(), sigType);
    }

    // Retrieves the path to the desired .so library (if found) and stores the library into a cache
    public static String GetSoPath(String zipFilePath, String libName)
    {
        String result = "";

        // Reads the archive sequentially with ZipInputStream, so only the entries up to the first
        // match are read.
        try (FileInputStream fileInputStream = new FileInputStream(zipFilePath);
             ZipInputStream zipInputStream = new ZipInputStream(fileInputStream))
        {
            ZipEntry zEntry;
            while ((zEntry = zipInputStream.getNextEntry()) != null) {
                // Matches by substring on the entry name, so libName "libx.so" matches
                // "lib/arm64-v8a/libx.so"; only the first matching entry in archive order is
                // extracted.
                if(zEntry.getName().contains(libName)) {

                    // The copy is named after libName alone, directly under the cache directory,
                    // and overwrites any earlier copy; DeleteSoTemp(libName) removes it.
                    String destFile = ((Context)contextRef.get()).getCacheDir().toString() + "/" + libName;
                    try (FileOutputStream fout = new FileOutputStream(destFile);
                         BufferedOutputStream bufout = new BufferedOutputStream(fout)) {
                        byte[] buffer = new byte[1024];

                        int read = 0;
                        // Reading from the ZipInputStream returns -1 at the end of the current
                        // entry, so only the matched entry's bytes are copied.
                        while ((read = zipInputStream.read(buffer)) != -1) {
                            bufout.write(buffer, 0, read);
                        }
                    }

                    result = destFile;

                    break;
                }
            }
        }
        catch (IOException e)
        {
            // Nothing
        }

        // An empty string means no matching entry, or an IOException during the scan or the copy.
        return result;
    }

    public static void Initialize(Activity activity)
    {
        // Must run before any other method here, since this is the only place contextRef is set.
        contextRef = new WeakReference(activity.getApplicationContext());
        SetClassLoader(activity);
    }

    // Indicates if the app was launched after install.
    public static boolean IsAppLaunchedAfterInstall()
    {
        boolean result = false;

        PackageManager pm = ((Context)contextRef.get()).getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(((Context)contextRef.get()).getPackageName(), 0);
        } catch (Exception e) {
        }

        // The base APK's last-modified time serves as the install marker and is compared with the
        // value saved at the previous call.
        File installDate = new File(ai.sourceDir);
        long dateNow = installDate.lastModified();

        String fileName = "lastInstallTime";
        String key = "lastInstallTime";

        // Compares the APK modification time with the one stored at the previous launch
        if(GetPreferenceLong(key, fileName, 0) != dateNow)
        {
            // On the first call nothing is stored yet, so the default 0 differs and the result is
            // true; saving the new time makes later calls return false until the APK file carries
            // a different timestamp.
            SavePreferenceLong(key, fileName, dateNow);
            result = true;
        }

        return result;
    }

    public static String RetrieveNativeLibraryPath()
    {
        // Directory from which this app's native libraries are loaded, as recorded in the
        // application info.
        return ((Context)contextRef.get()).getApplicationInfo().nativeLibraryDir;
    }

    // Saves a preference
    private static void SavePreferenceLong(String key, String fileName, long value)
    {
        SharedPreferences preferences = ((Context)contextRef.get()).getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following GetPreferenceLong already sees the new value.
        editor.apply();
    }

    private static void SetClassLoader(Activity activity)
    {
        try
        {
            NativeSetClassLoader(activity.getClassLoader());
        }
        catch (UnsatisfiedLinkError ex)
        {
            ex.printStackTrace();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private static native void NativeSetClassLoader(Object classLoader);
}
