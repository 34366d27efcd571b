/*
 * Holds an abstract bridge class whose nested final subclass fills a static char table and a long
 * key once, when the class loads, passing any failure to rethrow.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.nio.ByteBuffer;

public abstract class ActivityClassResolver extends BridgeBase {
    private static int counterA = 1;

    private static char[] separatorChars = {'_'};

    public static final class CampaignFunctions extends ActivityClassResolver {
        private static char[] cipherTable;
        private static long cipherKey;

        static {
            try {
                // Load the encoded character table from the packed byte string
                char[] table = new char[2772];
                byte[] rawData = "".getBytes("ISO-8859-1");
                ByteBuffer buf = ByteBuffer.wrap(rawData);
                // Chars are read as big-endian byte pairs, so 2772 chars need 5544 bytes.
                buf.asCharBuffer().get(table, 0, 2772);
                cipherTable = table;
                cipherKey = 313586013630649639L;
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }
    }
}
