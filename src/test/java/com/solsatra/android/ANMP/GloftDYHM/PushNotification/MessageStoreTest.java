/*
 * Tests of NotificationStore's inserts and deletes and of PNImageHelper's image cache on external
 * storage. PNImageHelper keeps a static time log that maps a save time to an asset name, and
 * loadMap and saveMap move that log between memory and Time_log.txt. The cache tests therefore
 * load the map first, and they reload it after saving to check the round trip. Pruning runs in two
 * steps: expired assets are dropped first, then the oldest surplus asset.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message store (PN.db; GCMIntentServiceTest covers its endpoint) and the push image cache. */
@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {
    /**
     * 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storeInsertsAndDeletesMessages() {
        NotificationStore store = new NotificationStore(app);
        store.open();
        ContentValues message = new ContentValues();
        // Every column holds "1", so the two inserts give duplicate rows, and both are stored.
        for (String column : new String[]{"pn_alarm_id", "creation_time", "schedule_time", "message_group", "type", "message_content"}) {
            message.put(column, "1");
        }
        store.insertMessage(message);
        store.insertMessage(message);

        SQLiteDatabase db = new PushDatabaseHelper(app).getReadableDatabase();
        assertEquals(2, count(db, "Message"));
        // Deleting by column and value removes both duplicates at once.
        store.deleteMessages("pn_alarm_id", "1");
        assertEquals(0, count(db, "Message"));
    }

    private static long count(SQLiteDatabase db, String table) {
        return android.database.DatabaseUtils.queryNumEntries(db, table);
    }

    @Test
    public void imageIsSavedWithItsEtag() {
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Saving returns the asset's folder, and the image is written inside it as image.jpg.
        assertEquals(PNImageHelper.GetExternalPnFolder(app) + "/banner", PNImageHelper.SaveBitmapImageToExternalStorage(app, image, "banner"));
        // Before any etag is saved, the asset reads back as ten zeros.
        assertEquals("0000000000", PNImageHelper.getEtagAssetFromFile(app, "banner"));
        PNImageHelper.saveAssetEtag(app, "banner", "\"v2\"");

        assertEquals("\"v2\"", PNImageHelper.getEtagAssetFromFile(app, "banner"));
        assertTrue(new File(PNImageHelper.GetExternalPnFolder(app) + "/banner/image.jpg").exists());
    }

    @Test
    public void cachePrunesExpiredAndSurplusImages() {
        long now = System.currentTimeMillis();
        PNImageHelper.loadMap(app);
        // Eight days old, so it counts as expired.
        PNImageHelper.addAsset(app, "expired", now - 8 * DAY);
        PNImageHelper.saveAssetEtag(app, "expired", "e");
        for (int i = 0; i < 15; i++) {
            // The +i keeps the Long keys distinct; equal times would overwrite one another in the
            // log.
            PNImageHelper.addAsset(app, "image" + i, now - DAY + i);
        }
        PNImageHelper.saveMap(app);
        PNImageHelper.loadMap(app);

        // Drops the 8-day asset and its folder and leaves the 15 one-day entries.
        PNImageHelper.checkAndRemoveExpiredResouce(app);
        assertFalse(new File(PNImageHelper.GetExternalPnFolder(app) + "/expired").exists());
        assertEquals(15, PNImageHelper.getmTimeLog().size());
        // With 15 entries, the oldest, image0 at now - DAY + 0, is removed and 14 remain, while
        // the newest, image14, survives.
        PNImageHelper.checkAndRemoveIfReachLimitedResourceAmount(app);

        Map<Long, String> log = PNImageHelper.getmTimeLog();
        assertEquals(14, log.size());
        assertFalse(log.containsValue("image0"));
        assertTrue(log.containsValue("image14"));
    }

    @Test
    public void emptyCacheLogIsStoredAsNoFile() {
        // An empty log is saved as no file, and loading with no file gives an empty log again.
        PNImageHelper.loadMap(app);
        PNImageHelper.saveMap(app);

        assertFalse(new File(PNImageHelper.GetExternalPnFolder(app) + "/Time_log.txt").exists());
        PNImageHelper.loadMap(app);
        assertTrue(PNImageHelper.getmTimeLog().isEmpty());
        // An asset that was never saved loads as null rather than throwing.
        assertNull(PNImageHelper.LoadBitmapImageFromStorage(app, "missing"));
    }
}
