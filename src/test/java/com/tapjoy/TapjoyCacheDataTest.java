/*
 * Checks TapjoyCacheData without Android: its MIME type is chosen from the URL's extension, and an
 * entry written with toJson and read with Companion.fromJson keeps its url, path, offer id and
 * expiry. Older JSON with assetURL and no offer or expiry still reads, with defaults filled in.
 */
package com.tapjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TapjoyCacheDataTest {

    @Test
    public void mimeTypeFollowsTheExtension() {
        // A trailing dot still counts: b.html. is HTML, and an extension with no match, such as
        // png, gives application/octet-stream.
        assertEquals("text/html", new TapjoyCacheData("https://a.example/b.html.", "f", 0, null).getMimeType());
        assertEquals("text/javascript", new TapjoyCacheData("https://a.example/app.js", "f", 0, null).getMimeType());
        assertEquals("application/octet-stream", new TapjoyCacheData("https://a.example/img.png", "f", 0, null).getMimeType());
    }

    @Test
    public void jsonKeepsTheEntryAndItsRemainingLifetime() {
        long inAnHour = System.currentTimeMillis() + 3_600_000L;
        TapjoyCacheData read = TapjoyCacheData.Companion.fromJson(
                new TapjoyCacheData("https://a.example/x.css", "/cache/x.css", inAnHour, "offer7").toJson());

        assertEquals("https://a.example/x.css", read.getUrl());
        assertEquals("/cache/x.css", read.getLocalFilePath());
        assertEquals("offer7", read.getOfferId());
        // The 2000 ms tolerance covers time passing between the clock reads.
        assertTrue(Math.abs(inAnHour - read.getExpiresAt()) < 2_000L);
        assertFalse(read.isExpired());
    }

    @Test
    public void oldEntriesNameTheUrlAssetUrlAndLiveADayByDefault() {
        // Only assetURL is given: it becomes the url, the offer id is empty, and the expiry lands
        // 86,400,000 ms (one day) after now; a timeToLive of -1 gives an entry already expired.
        TapjoyCacheData read = TapjoyCacheData.Companion.fromJson("{\"assetURL\":\"https://a.example/i.html\"}");

        assertEquals("https://a.example/i.html", read.getUrl());
        assertEquals("", read.getOfferId());
        assertTrue(Math.abs(System.currentTimeMillis() + 86_400_000L - read.getExpiresAt()) < 2_000L);
        assertTrue(TapjoyCacheData.Companion.fromJson("{\"url\":\"u\",\"timeToLive\":-1}").isExpired());
    }
}
