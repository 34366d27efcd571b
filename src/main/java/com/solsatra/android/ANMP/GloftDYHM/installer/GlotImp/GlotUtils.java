package com.solsatra.android.ANMP.GloftDYHM.installer.GlotImp;

import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.AndroidUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TimeZone;

/**
 * Time stamps, body hash and connectivity for the tracking events.
 */
public class GlotUtils {

    /**
     * Seconds since the epoch, UTC.
     */
    public static long getTS() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Seconds since the epoch, moved by the local time zone's offset.
     */
    public static long getTSLocal() {
        long now = System.currentTimeMillis();
        return (now + TimeZone.getDefault().getOffset(now)) / 1000;
    }

    /**
     * Lower-case hex SHA-1 of the UTF-8 text, or "" if the digest is missing.
     */
    public static String getSHA1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getConnectivityType() {
        return AndroidUtils.DetectConnectionType();
    }
}
