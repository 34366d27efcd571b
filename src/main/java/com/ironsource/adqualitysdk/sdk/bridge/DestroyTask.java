/*
 * Runs after an activity is destroyed and, when the reporter reached through its listener has
 * pendingSend set, sends one event through that reporter's ReportingClient and then clears the
 * flag. The event name comes from decodeString, which holds CharDecodeState.lock because its loop
 * cursor and index are fields of that shared state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

final class DestroyTask extends Task {
    private static int stateA = 1;
    private static int stateB;
    private static long cipherKey = 1264947600451673762L;
    private ActivityDestroyListener owner;

    DestroyTask(ActivityDestroyListener activityDestroyListener) {
        this.owner = activityDestroyListener;
    }

    // XOR-decodes a string keyed by cipherKey; the first four chars are the seed
    private static String decodeString(String key, int arrayLen) {
        char[] buff = key != null ? key.toCharArray() : null;
        char multX;
        char context;
        synchronized (CharDecodeState.lock) {
            char[] result =  CharDecodeState.prepare(cipherKey, buff, arrayLen);
            for (CharDecodeState.cursor = 4; CharDecodeState.cursor < result.length; ++CharDecodeState.cursor) {
                CharDecodeState.index = CharDecodeState.cursor - 4;
                context = result[CharDecodeState.cursor];
                // The char cast keeps only the low 16 bits of index times cipherKey, so this mask
                // changes with position while each char also mixes in seed char cursor % 4.
                multX = (char) (CharDecodeState.index * cipherKey);
                result[CharDecodeState.cursor] = (char) (context ^ result[CharDecodeState.cursor % 4] ^ multX);
            }
            return new String(result, 4, result.length - 4);
        }
    }

    @Override
    public final void run() throws Exception {
        int i = stateA + 107;
        stateB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        ReportingClient reportingClient;
        // Clearing the flag after sending means several destroys after one report send only one
        // event, until a new report sets it again.
        if (this.owner.owner.pendingSend) {
            reportingClient = this.owner.owner.reportingClient;
            reportingClient.sendEvent(decodeString("", TextUtils.indexOf("", '0', 0, 0) + 1).intern());
            this.owner.owner.pendingSend = false;
            stateB = (stateA + 23) % 128;
        }
    }
}
