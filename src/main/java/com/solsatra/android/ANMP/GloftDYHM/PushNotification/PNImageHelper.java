/*
 * Stores push-notification images on external storage as pn_images/<asset>/image.jpg, with an
 * etag.txt file beside each image, and keeps a static time log that maps save time in milliseconds
 * to asset name. The log lives in a shared static map, is persisted to pn_images/Time_log.txt as
 * "time,asset" lines, and is only usable after loadMap has created it. Callers load the map,
 * record an asset, prune expired or excess assets, then save the map. Pruning deletes the asset
 * folders as well as the log entries, and sorting turns the map into a TreeMap so iteration runs
 * oldest first.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PNImageHelper {

    // one week
    private static Integer expirationMillis = 1000 * 60 * 60 * 24 * 7; // 604 800 000 ms
    /**
     * Cap enforced by checkAndRemoveIfReachLimitedResourceAmount, which trims the log to one below
     * this value so a new asset can be added without exceeding it.
     */
    private static Integer maxResourceCount = 15;
    /**
     * Raw map from save time in milliseconds to asset name; it is null until loadMap, a HashMap
     * right after loading, and a TreeMap after sortMapByKey. Two saves with the same millisecond
     * key keep only the later name.
     */
    private static Map timeLog;

    // get the folder for saving resources
    public static String GetExternalPnFolder(Context appContext) {

        // The context argument plays no part here; the folder is derived only from the SD folder
        // returned by SUtils.
        String sdFolder = SUtils.getSDFolder();
        return (sdFolder + "/pn_images");
    }

    // load image from local storage
    public static Bitmap LoadBitmapImageFromStorage(Context appContext, String asset_name) {

        Bitmap b = null;

        try {

            // The image path mirrors the layout written by SaveBitmapImageToExternalStorage, so a
            // missing file simply yields null.
            String p = GetExternalPnFolder(appContext) + "/" + asset_name + "/image.jpg";
            File file = new File(p);
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                try {
                    // The stream is closed in finally even when decoding throws, and a close
                    // failure is swallowed so the decoded bitmap is still returned.
                    b = BitmapFactory.decodeStream(fis);
                } finally {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }

        } catch (FileNotFoundException e) {
        }

        return b;
    }

    // save a bitmap to local storage, returns the asset folder on success
    public static String SaveBitmapImageToExternalStorage(Context appContext, Bitmap bitmap, String asset_name) {

        String result = null;

        FileOutputStream out = null;
        String path = GetExternalPnFolder(appContext);
        File dest = new File(path);
        // mkdir is not recursive, so the base folder must be created before the asset subfolder
        // below.
        if (!dest.exists()) {
            dest.mkdir();
        }

        path += "/" + asset_name;
        dest = new File(path);
        if (!dest.exists()) {
            dest.mkdir();
        }

        dest = new File(path + "/image.jpg");

        try {
            out = new FileOutputStream(dest);
            // The image is written as JPEG at quality 100, replacing any previous image.jpg for
            // the same asset.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // The asset folder path, not the file path, is returned; callers treat a null result
            // as a failed save.
            result = path;

        } catch (Exception e) {
            result = null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }

        return result;
    }

    // load time and asset log from local storage
    public static void loadMap(Context appContext) {
        String path = GetExternalPnFolder(appContext);
        File dest = new File(path + "/Time_log.txt");
        // The map is recreated on every load, so entries added since the last save and never saved
        // are discarded.
        timeLog = null;
        timeLog = new HashMap<Long, String>();


        try {
            if (!dest.exists()) {
                return;
            }
            BufferedReader bufferedReader = new BufferedReader(new FileReader(dest));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // The limit of 2 splits only at the first comma, so an asset name that contains
                // commas survives intact; lines with no comma are skipped.
                String[] recordcomponent = line.split(",", 2);

                if (recordcomponent.length >= 2) {
                    Long _time = Long.parseLong(recordcomponent[0]);
                    String _asset = recordcomponent[1];
                    timeLog.put(_time, _asset);
                }
            }
            bufferedReader.close();

        } catch (IOException e) {
        }
        // Sorting right after loading keeps the oldest entry first for the pruning methods.
        sortMapByKey();
    }

    // save the time and asset map
    public static void saveMap(Context appContext) {
        if (timeLog == null) {
            return;
        }

        String path = GetExternalPnFolder(appContext);
        File dest = new File(path + "/Time_log.txt");

        try {

            if (!dest.exists()) {
                dest.getParentFile().mkdirs();
                dest.createNewFile();
            }

            // An empty log removes the file entirely rather than leaving an empty one, so the next
            // loadMap finds no file and starts with an empty map.
            if (timeLog.isEmpty()) {
                dest.delete();
                return;
            }

            sortMapByKey();

            FileWriter writer = new FileWriter(dest);
            BufferedWriter bufferedWriter
                    = new BufferedWriter(writer);

            // Keys come out in ascending time order because sortMapByKey ran just before, so the
            // file stays ordered oldest to newest.
            for (Object key : timeLog.keySet()) {
                String a = timeLog.get(key) + "";
                String b = key.toString();
                String line = b + "," + a + "\n";
                bufferedWriter.write(line);
            }
            bufferedWriter.close();
        } catch (Exception e) {
        }
    }

    // get the mapping between asset name and etag
    public static String getEtagAssetFromFile(Context appContext, String asset_name) {
        // Returned when no etag file exists or reading fails; any server ETag that differs from it
        // counts as a mismatch and triggers a download.
        String default_value = "0000000000";
        // get etag path

        String path = GetExternalPnFolder(appContext) + "/" + asset_name + "/etag.txt";


        try {
            File f = new File(path);

            // check if we have resource ready
            if (f.exists()) {

                // The buffer is sized to the whole file, and its contents are decoded with the
                // platform default charset.
                byte[] buffer = new byte[(int) f.length()];
                FileInputStream fis = new FileInputStream(f);
                try {
                    fis.read(buffer);
                } finally {
                    fis.close();
                }

                return new String(buffer);
            }

        } catch (Exception ex) {
        }

        return default_value;
    }

    // save the mapping between etag and asset name
    public static void saveAssetEtag(Context applicationContext, String asset_name, String etag) {
        String path = GetExternalPnFolder(applicationContext) + "/" + asset_name + "/etag.txt";

        try {
            File etag_file = new File(path);
            // Parent folders are created here so the write below can succeed even before any image
            // has been saved for this asset.
            if (!etag_file.exists()) {
                etag_file.getParentFile().mkdirs();
                etag_file.createNewFile();
            }
        } catch (Exception ex) {
        }


        // write etag to file.
        try {
            FileOutputStream fOut = new FileOutputStream(path);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);

            try {
                myOutWriter.write(etag);
                myOutWriter.flush();
            } finally {
                // The writer is closed before the underlying stream, which flushes any buffered
                // characters first.
                myOutWriter.close();
                fOut.close();
            }
        } catch (Exception ex) {
        }
    }

    // removed expire resource files
    public static void checkAndRemoveExpiredResouce(Context appContext) {

        if (timeLog == null || timeLog.isEmpty()) {
            return;
        }

        long now_ms = System.currentTimeMillis();

        Iterator it = timeLog.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            // Keys are save times, so an entry expires once save time plus the one-week
            // expirationMillis is earlier than now. For example, an entry saved at 1000 ms has a
            // limit of 604 801 000 ms and is removed once the clock passes that value.
            long last_modify_time = (long) pair.getKey();
            long limit = last_modify_time + expirationMillis;
            if (limit < now_ms) {
                removeSavedImageFile(appContext, (String) pair.getValue());
                // Removing through the iterator is what lets entries be dropped while the loop is
                // still walking the map.
                it.remove();
            }
        }
    }

    public static void addAsset(Context appContext, String asset_name, Long currentTime) {
        // Clearing any older entry for this name first keeps at most one log entry per asset, so
        // its timestamp is refreshed instead of duplicated.
        removeAssetByName(asset_name);
        timeLog.put(currentTime, asset_name);
    }

    // remove asset by name
    public static void removeAssetByName(String asset_name) {

        if (timeLog == null || timeLog.isEmpty()) {
            return;
        }

        Iterator it = timeLog.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            String asset = (String) pair.getValue(); // get the asset name

            // Matching ignores case and removes every entry with that name.
            if (asset_name.equalsIgnoreCase(asset)) {
                it.remove();
            }
        }
    }

    // remove the folder of an asset together with the files in it
    public static boolean removeSavedImageFile(Context appContext, String asset_name) {

        boolean result = false;

        String p = GetExternalPnFolder(appContext);
        p += "/" + asset_name;
        File dest = new File(p);

        if (dest.exists() == false) {
            return result;
        }

        // delete all files under the folder
        File[] all_file;
        all_file = dest.listFiles();
        // When the folder cannot be listed, true is returned and nothing is deleted.
        if (all_file == null) {
            return true;
        }

        // Only files directly inside the asset folder are deleted, which is enough because the
        // folder holds just image.jpg and etag.txt; the folder delete below reports the overall
        // result.
        for (int i = 0; i < all_file.length; i++) {
            all_file[i].delete();
        }

        result = dest.delete();
        return result;
    }

    public static Map<Long, String> getmTimeLog() {
        return timeLog;
    }

    public static void checkAndRemoveIfReachLimitedResourceAmount(Context applicationContext) {
        if (timeLog == null || timeLog.isEmpty()) {
            return;
        }

        sortMapByKey();
        // The keys are copied into a list first because entries are removed from the map inside
        // the loop, and the sort above puts the oldest keys first.
        List keyList = new ArrayList(timeLog.keySet());
        // The count leaves room for one new asset: with 16 entries and a cap of 15, 16 - 15 + 1 =
        // 2 of the oldest are deleted, leaving 14. With 3 entries the count is -11, so the loop
        // does not run.
        int number_to_delete = timeLog.size() - maxResourceCount + 1;
        for (int i = 0; i < (number_to_delete); i++) {
            String asset_name = (String) timeLog.get(keyList.get(i));
            removeSavedImageFile(applicationContext, asset_name);
            timeLog.remove(keyList.get(i));
        }
    }

    public static void sortMapByKey() {
        // Copying into a TreeMap orders entries by ascending timestamp; the map is replaced, so
        // any earlier reference obtained from getmTimeLog no longer sees later changes.
        timeLog = new TreeMap<>(timeLog);
    }
}
