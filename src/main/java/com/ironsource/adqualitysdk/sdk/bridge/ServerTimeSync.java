/*
 * Keeps per-instance time offsets that correct timestamps in JSON report objects. The constructor
 * schedules a task that reads a session state once, stores its two times as lastSentTime and
 * lastReceivedTime, and derives serverOffset and clientOffset from a third value; enabled stays
 * null until that task has run. fillReport then shifts the top-level, adjusted and nested times of
 * an object by one of the two offsets, choosing between them with a version field and a round-trip
 * comparison. Field names are built at call time by three string decoders that share static tables
 * and lock-guarded scratch state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

final class ServerTimeSync {
    /**
     * Table of deltas for decodeDelta, read whenever byteTable is null.
     */
    private static short[] shortTable;
    /**
     * stateIndexA and stateIndexB are counters shared by every instance; most methods advance them
     * with additions modulo 128, so they stay in 0..127 and their values depend on the order of
     * earlier calls.
     */
    private static int stateIndexA;
    private static int stateIndexB = 1;
    /**
     * offsetBase, lengthBase and charBase are added to decodeDelta's offset, length and start
     * arguments, so changing one changes every key decodeDelta returns.
     */
    private static int offsetBase = -1317364827;
    /**
     * Passed to XorDecodeState.decode and also multiplied by each char's distance from index 4 in
     * decodeXor.
     */
    private static long xorKey = -8495746944198893268L;
    private static int lengthBase = 110;
    private static int charBase = -1640237511;
    /**
     * Delta table for decodeDelta, read backward from a computed position; when non-null it is
     * used in place of shortTable.
     */
    private static byte[] byteTable = {};
    /**
     * Set by the constructor's task to time minus lastSentTime and added to times on the server
     * path of fillTimestamps.
     */
    private long serverOffset;
    /**
     * lastSentTime and lastReceivedTime are the session times copied by the task; their difference
     * is the local round trip checked in isWithinTimeDelta.
     */
    private long lastSentTime;
    private long lastReceivedTime;
    /**
     * Set by the task to time minus lastReceivedTime and added to times on the client path.
     */
    private long clientOffset;
    /**
     * Null until the task runs, which keeps fillReport from doing anything before then; FALSE when
     * the session counter check fails, which makes fillTimestamps add an extra false flag.
     */
    private Boolean enabled = null;
    /**
     * Compared with the version field of each report to decide whether the server offset is used
     * without further checks.
     */
    private int expectedVersion;

    /**
     * Stores the version and hands the sync work to ServiceLocator's runTask, so right after
     * construction both offsets are still zero and enabled is null until the task has run.
     */
    ServerTimeSync(int version) {
        this.expectedVersion = version;
        ServiceLocator.getInstance().runTask(new Task2() {
            // step and base are counters private to the task, advanced modulo 128 across runs.
            private static int step = 1;
            private static int base;
            private static int shift = 124;
            // fromBytes and fromChars select which input decode reads: the byte string, the char
            // string, or the int codes.
            private static boolean fromChars = true;
            private static boolean fromBytes = true;
            private static char[] charTable = {};

            // Decodes an obfuscated string by a reversed lookup in the char table.
            private static String decode(int offset, int[] codes, String charData, String byteData) throws UnsupportedEncodingException {
                byte[] bytes = byteData != null ? byteData.getBytes("") : null;
                char[] chars = charData != null ? charData.toCharArray() : null;
                String result;
                // The lock guards DecodeState3's static index and key, which act as loop bound and
                // cursor, so two decodes can't step on each other's position.
                synchronized (DecodeState3.lock) {
                    char[] table = charTable;
                    int shiftValue = shift;
                    if (fromBytes) {
                        // Output has the input's length and position i takes the table entry for
                        // input element n-1-i, so the input is read back to front; for three bytes
                        // out[0] comes from bytes[2]. This branch adds offset to the element, the
                        // other two subtract it, and every entry is lowered by shift.
                        char[] out = new char[DecodeState3.index = bytes.length];
                        DecodeState3.key = 0;
                        while (DecodeState3.key < DecodeState3.index) {
                            int position = DecodeState3.key;
                            int last = DecodeState3.index - 1;
                            int current = DecodeState3.key;
                            out[position] = (char) (table[bytes[last - current] + offset] - shiftValue);
                            DecodeState3.key = current + 1;
                        }
                        return new String(out);
                    }
                    if (fromChars) {
                        char[] out = new char[DecodeState3.index = chars.length];
                        DecodeState3.key = 0;
                        while (DecodeState3.key < DecodeState3.index) {
                            int position = DecodeState3.key;
                            int last = DecodeState3.index - 1;
                            int current = DecodeState3.key;
                            out[position] = (char) (table[chars[last - current] - offset] - shiftValue);
                            DecodeState3.key = current + 1;
                        }
                        return new String(out);
                    }
                    // Int-code path, reached only when both flags are false.
                    char[] out = new char[DecodeState3.index = codes.length];
                    DecodeState3.key = 0;
                    while (DecodeState3.key < DecodeState3.index) {
                        int position = DecodeState3.key;
                        int last = DecodeState3.index - 1;
                        int current = DecodeState3.key;
                        out[position] = (char) (table[codes[last - current] - offset] - shiftValue);
                        DecodeState3.key = current + 1;
                    }
                    result = new String(out);
                }
                return result;
            }

            @Override
            public final void run() throws UnsupportedEncodingException {
                // With base at its initial 0, next is 77, which is odd, so the first run takes the
                // else branch and compares the counter with 0 instead of 1.
                int next = base + 77;
                step = next % 128;
                SessionState sessionState;
                long time;
                // The labeled block lets a usable counter jump straight to storing the times with
                // time still holding the counter; only the failure path falls through to mark the
                // sync disabled.
                check: {
                    if (next % 2 == 0) {
                        sessionState = ServiceLocator.getInstance().getSessionState();
                        time = sessionState.getCounter();
                        if (time != 1L) {
                            storeEnabled(ServerTimeSync.this, Boolean.TRUE);
                            break check;
                        }
                    } else {
                        sessionState = ServiceLocator.getInstance().getSessionState();
                        time = sessionState.getCounter();
                        if (time != 0L) {
                            storeEnabled(ServerTimeSync.this, Boolean.TRUE);
                            break check;
                        }
                    }
                    step = (base + 107) % 128;
                    // With the counter unusable, time is replaced by getTimeA, which makes
                    // clientOffset exactly zero and serverOffset equal to timeA minus timeB; a
                    // decoded tag and message are logged.
                    storeEnabled(ServerTimeSync.this, Boolean.FALSE);
                    time = sessionState.getTimeA();
                    ErrorLogger2.log(decode(126 - (byte) KeyEvent.getModifierMetaStateMask(), null, null,
                            "")
                            .intern(),
                            decode((ViewConfiguration.getScrollBarSize() >> 8) + 127, null, null,
                            "")
                            .intern(), null, false);
                }
                // The two times must be stored first, because the offsets below are computed
                // through readLastSentTime and readLastReceivedTime. Example: counter 5000, timeB
                // 1000, timeA 1200 give serverOffset 4000 and clientOffset 3800.
                storeLastSentTime(ServerTimeSync.this, sessionState.getTimeB());
                storeLastReceivedTime(ServerTimeSync.this, sessionState.getTimeA());
                storeServerOffset(ServerTimeSync.this, time - readLastSentTime(ServerTimeSync.this));
                storeClientOffset(ServerTimeSync.this, time - readLastReceivedTime(ServerTimeSync.this));
                // Reseeds base from step so the next run starts from a different counter value.
                base = (step + 75) % 128;
            }
        });
    }

    /**
     * The static store and read helpers let the anonymous task reach instance fields; each returns
     * the value it handled and also advances the shared counters.
     */
    static Boolean storeEnabled(ServerTimeSync sync, Boolean value) {
        int state = stateIndexA;
        stateIndexB = (state + 117) % 128;
        sync.enabled = value;
        int next = state + 59;
        stateIndexB = next % 128;
        if (next % 2 == 0) {
            int crash = 27 / 0;
        }
        return value;
    }

    /**
     * Writes clientOffset for the task and returns the value.
     */
    static long storeClientOffset(ServerTimeSync sync, long value) {
        int state = stateIndexA;
        int next = state + 27;
        stateIndexB = next % 128;
        int parity = next % 2;
        sync.clientOffset = value;
        if (parity == 0) {
            int crash = 93 / 0;
        }
        state += 11;
        stateIndexB = state % 128;
        if (state % 2 == 0) {
            int crash = 48 / 0;
        }
        return value;
    }

    /**
     * Writes serverOffset for the task and returns the value.
     */
    static long storeServerOffset(ServerTimeSync sync, long value) {
        int next = stateIndexA + 21;
        int state = next % 128;
        stateIndexB = state;
        int parity = next % 2;
        sync.serverOffset = value;
        if (parity == 0) {
            throw null;
        }
        state += 123;
        stateIndexA = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Reads lastSentTime for the serverOffset calculation.
     */
    static long readLastSentTime(ServerTimeSync sync) {
        int state = stateIndexB;
        stateIndexA = (state + 49) % 128;
        long value = sync.lastSentTime;
        stateIndexA = (state + 105) % 128;
        return value;
    }

    /**
     * Reads lastReceivedTime for the clientOffset calculation.
     */
    static long readLastReceivedTime(ServerTimeSync sync) {
        int state = stateIndexA = (stateIndexB + 115) % 128;
        long value = sync.lastReceivedTime;
        int next = state + 3;
        stateIndexB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Returns true when the object has the first decoded key, or failing that the second;
     * fillReport treats true as the sign to leave the object alone. The decoder arguments mix
     * fixed numbers with results of platform calls, such as the sign of the scroll friction.
     */
    private static boolean hasRequiredKeys(JSONObject object) {
        stateIndexB = (stateIndexA + 77) % 128;
        if (!object.has(decodeXor("", View.resolveSizeAndState(0, 0, 0)).intern())) {
            stateIndexB = (stateIndexA + 15) % 128;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int start = 1640237628 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            int offset = 1317364832 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            if (!object.has(decodeDelta(start, offset,
                    (byte) (47 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                    (short) (ExpandableListView.getPackedPositionChild(0L) + 1), MotionEvent.axisFromString("") - 106)
                    .intern())) {
                return false;
            }
        }
        stateIndexB = (stateIndexA + 101) % 128;
        return true;
    }

    /**
     * Compares the local round trip with the gap between two time fields of the report, so it can
     * return true only when they differ by at most 10.
     */
    private boolean isWithinTimeDelta(JSONObject object) {
        // Example: sent 1000 and received 1200 give 200; report fields 5200 and 5005 give 195; the
        // gap is 5, inside the limit.
        long localDelta = lastReceivedTime - lastSentTime;
        // optLong yields 0 for a missing key, so a missing field turns the remote gap into the
        // other field alone, which usually fails the check.
        long remoteTime = object.optLong(decodeDelta((ViewConfiguration.getPressedStateDuration() >> 16) + 1640237611,
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1317364830,
                (byte) (-89 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                (short) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                -107 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern());
        int start = 1640237628 - KeyEvent.normalizeMetaState(0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        if (Math.abs(localDelta - (remoteTime - object.optLong(decodeDelta(start,
                1317364828 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                (byte) (-106 - View.resolveSize(0, 0)), (short) (ViewConfiguration.getFadingEdgeLength() >> 16),
                -108 - ExpandableListView.getPackedPositionType(0L)).intern()))) <= 10L) {
            int next = stateIndexB + 55;
            stateIndexA = next % 128;
            return next % 2 == 0;
        }
        // Gaps above 10 always return false.
        stateIndexA = (stateIndexB + 61) % 128;
        return false;
    }

    /**
     * Writes lastReceivedTime for the task and returns the value.
     */
    static long storeLastReceivedTime(ServerTimeSync sync, long value) {
        int next = stateIndexA + 25;
        stateIndexB = next % 128;
        int parity = next % 2;
        sync.lastReceivedTime = value;
        if (parity == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Writes lastSentTime for the task and returns the value.
     */
    static long storeLastSentTime(ServerTimeSync sync, long value) {
        int next = stateIndexA + 7;
        stateIndexB = next % 128;
        int parity = next % 2;
        sync.lastSentTime = value;
        if (parity == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Processes an object only when hasRequiredKeys is false and the task has set enabled; true is
     * reached only after fillTimestamps returns. JSON errors are swallowed inside fillTimestamps,
     * so a failed put does not turn the result into false.
     */
    final boolean fillReport(JSONObject object) {
        stateIndexB = (stateIndexA + 63) % 128;
        if (!hasRequiredKeys(object)) {
            int next = stateIndexA + 33;
            stateIndexB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            // The null check also guards the unboxing of enabled inside fillTimestamps.
            if (enabled != null) {
                try {
                    fillTimestamps(object);
                } catch (Exception e) {
                    String tag = decodeXor("",
                            TextUtils.indexOf("", "", 0, 0)).intern();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ErrorLogger2.log(tag,
                            decodeXor("",
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1).intern(), e, false);
                    return false;
                }
                int after = stateIndexB + 81;
                stateIndexA = after % 128;
                if (after % 2 != 0) {
                    throw null;
                }
                return true;
            }
        }
        return false;
    }

    private void fillTimestamps(JSONObject object) {
        stateIndexA = (stateIndexB + 25) % 128;
        try {
            boolean useServerOffset = true;
            // The version field defaults to 1 when absent, and a match with expectedVersion keeps
            // the server path without calling isWithinTimeDelta. With expectedVersion 1 and no
            // field the server path is used; with a field of 2 it is used only if the round trip
            // matches within 10.
            if (object.optInt(decodeDelta(ImageFormat.getBitsPerPixel(0) + 1640237627,
                    1317364827 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                    (byte) (84 - (ViewConfiguration.getTouchSlop() >> 8)),
                    (short) (ViewConfiguration.getFadingEdgeLength() >> 16),
                    -107 - KeyEvent.keyCodeFromString("")).intern(), 1) != expectedVersion) {
                stateIndexA = (stateIndexB + 45) % 128;
                useServerOffset = isWithinTimeDelta(object);
            }
            long time;
            // Server path: reads a time, adds serverOffset, and also writes serverOffset itself
            // under a decoded key.
            if (useServerOffset) {
                int start = 1640237628 - View.resolveSizeAndState(0, 0, 0);
                int offset = TextUtils.indexOf("", '0', 0, 0) + 1317364830;
                byte mask = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) - 105);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                time = object.optLong(decodeDelta(start, offset, mask,
                        (short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                        -108 - TextUtils.getOffsetAfter("", 0)).intern()) + serverOffset;
                object.put(decodeXor("", View.resolveSizeAndState(0, 0, 0)).intern(),
                        serverOffset);
            } else {
                time = object.optLong(decodeDelta(1640237611 - Color.alpha(0),
                        1317364830 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (byte) (KeyEvent.normalizeMetaState(0) - 89),
                        (short) (ViewConfiguration.getWindowTouchSlop() >> 8), -16777323 - Color.rgb(0, 0, 0))
                        .intern()) + clientOffset;
                int start = 1640237627 - TextUtils.indexOf("", "");
                int offset = 1317364832 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                object.put(decodeDelta(start, offset,
                        (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 48),
                        (short) TextUtils.getCapsMode("", 0, 0), (android.os.Process.myPid() >> 22) - 107)
                        .intern(), clientOffset);
            }
            // A missing source field reads as 0, so the timestamp then holds just the offset.
            object.put(ReportKeys.TIMESTAMP, time);
            // Unboxes enabled, which fillReport has checked for null; a disabled sync adds a
            // decoded flag set to false.
            if (!enabled) {
                float minVolume = AudioTrack.getMinVolume();
                object.put(decodeXor("",
                        minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern(), false);
            }
            // Both helpers get the same path choice, so every time in one object is shifted by the
            // same offset.
            putAdjustedTime(object, useServerOffset);
            putNestedTime(object, useServerOffset);
        } catch (JSONException e) {
        }
    }

    /**
     * Acts only when the object has a decoded trigger key; it then reads a source time whose key
     * depends on the path, adds the matching offset and writes the sum under another key.
     */
    private void putAdjustedTime(JSONObject object, boolean useServerOffset) {
        stateIndexA = (stateIndexB + 35) % 128;
        float minVolume = AudioTrack.getMinVolume();
        if (object.has(decodeDelta(1640237626 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (ViewConfiguration.getEdgeSlop() >> 16) + 1317364834,
                (byte) (-108 - (ViewConfiguration.getScrollBarSize() >> 8)), (short) TextUtils.getOffsetAfter("", 0),
                -107 - TextUtils.indexOf("", "", 0, 0)).intern())) {
            int next = stateIndexA + 75;
            stateIndexB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            long value;
            long offset;
            if (useServerOffset) {
                value = object.optLong(decodeXor("",
                        ViewConfiguration.getEdgeSlop() >> 16).intern());
                offset = serverOffset;
            } else {
                value = object.optLong(decodeDelta(View.MeasureSpec.makeMeasureSpec(0, 0) + 1640237626,
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1317364834,
                        (byte) (View.resolveSize(0, 0) - 108), (short) (ViewConfiguration.getTapTimeout() >> 16),
                        -108 - MotionEvent.axisFromString("")).intern());
                offset = clientOffset;
            }
            // Example: a source of 7000 with serverOffset 4000 writes 11000; a missing source
            // writes the offset alone.
            long adjusted = value + offset;
            try {
                int start = AndroidCharacter.getMirror('0') + 1640237578;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                object.put(decodeDelta(start, 1317364835 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (byte) (-109 - ImageFormat.getBitsPerPixel(0)),
                        (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        -108 - android.os.Process.getGidForName("")).intern(), adjusted);
                // Returning here skips the counter update at the end; a failed put falls through
                // to it instead.
                return;
            } catch (JSONException e) {}
        }
        int next = stateIndexA + 25;
        stateIndexB = next % 128;
        if (next % 2 == 0) {
            int crash = 44 / 0;
        }
    }

    /**
     * Corrects one time inside a nested object; optJSONObject returns the stored child, so the
     * final put changes the report in place. A missing child or a missing or non-positive value
     * leaves everything unchanged.
     */
    private void putNestedTime(JSONObject object, boolean useServerOffset) {
        try {
            long uptimeMillis = SystemClock.uptimeMillis();
            JSONObject nested = object.optJSONObject(decodeXor("",
                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1).intern());
            if (nested == null) {
                return;
            }
            // time stays null unless a positive source value was found, and that null is what
            // skips the final put.
            Long time = null;
            if (useServerOffset) {
                long value = nested.optLong(decodeDelta(View.MeasureSpec.getMode(0) + 1640237628,
                        TextUtils.lastIndexOf("", '0', 0) + 1317364837,
                        (byte) ((ViewConfiguration.getTouchSlop() >> 8) - 36),
                        (short) (ViewConfiguration.getEdgeSlop() >> 16), Color.blue(0) - 109).intern());
                // Zero also covers a missing key, so only real times get shifted: 0 is left alone
                // while 500 becomes 500 plus serverOffset.
                if (value > 0L) {
                    time = value + serverOffset;
                }
            } else {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int start = 1640237628 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                int offset = 1317364836 - Gravity.getAbsoluteGravity(0, 0);
                long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                long value = nested.optLong(decodeDelta(start, offset,
                        (byte) ((currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1) + 106),
                        (short) View.resolveSize(0, 0), -109 - Color.red(0)).intern());
                if (value > 0L) {
                    stateIndexB = (stateIndexA + 25) % 128;
                    time = value + clientOffset;
                }
            }
            if (time == null) {
                return;
            }
            stateIndexA = (stateIndexB + 11) % 128;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            nested.put(decodeDelta(1640237628 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 1317364836,
                    (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 107),
                    (short) ExpandableListView.getPackedPositionGroup(0L), -109 - TextUtils.getOffsetBefore("", 0))
                    .intern(), time);
        } catch (JSONException e) {
        }
    }

    // Decodes an obfuscated string where each char is the previous one plus a masked table delta.
    private static String decodeDelta(int start, int offset, byte mask, short shift, int length) {
        String result;
        // The lock guards DeltaDecodeState's static cursor, mask and char fields, which every call
        // reuses.
        synchronized (DeltaDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int base = lengthBase;
            // count is the number of chars produced; with lengthBase 110 a length of -108 gives 2.
            // A count of -1 is special: the real count is then read from the table at offsetBase
            // plus offset, and fromTable moves the start position by one.
            int count = length + base;
            int fromTable = 0;
            if (count == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    count = (byte) (bytes[offsetBase + offset] + base);
                } else {
                    count = (short) (shortTable[offsetBase + offset] + base);
                }
            }
            // A count of zero or less returns an empty string.
            if (count > 0) {
                // The table is walked backward from this position, one entry for each char after
                // the first.
                DeltaDecodeState.position = offset + count - 2 + offsetBase + fromTable;
                DeltaDecodeState.mask = mask;
                // The first char is start plus charBase; each later char is the previous char plus
                // the table entry with shift added, wrapped to a byte or short, and xored with
                // mask.
                builder.append(DeltaDecodeState.current = (char) (start + charBase));
                DeltaDecodeState.previous = DeltaDecodeState.current;
                DeltaDecodeState.index = 1;
                while (DeltaDecodeState.index < count) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte delta = bytes[DeltaDecodeState.position--];
                        DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((byte) (delta + shift) ^ DeltaDecodeState.mask));
                    } else {
                        short delta = shortTable[DeltaDecodeState.position--];
                        DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((short) (delta + shift) ^ DeltaDecodeState.mask));
                    }
                    builder.append(DeltaDecodeState.current);
                    DeltaDecodeState.previous = DeltaDecodeState.current;
                    DeltaDecodeState.index++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    // Decodes an obfuscated string with a rolling xor over the first four chars and the key.
    private static String decodeXor(String data, int offset) {
        char[] chars = data != null ? data.toCharArray() : null;
        synchronized (XorDecodeState.lock) {
            // XorDecodeState.decode produces the working array, whose first four chars serve as a
            // key and are left out of the result.
            char[] decoded = XorDecodeState.decode(xorKey, chars, offset);
            XorDecodeState.index = 4;
            while (true) {
                int position = XorDecodeState.index;
                if (position >= decoded.length) {
                    // Returns every char after the first four.
                    return new String(decoded, 4, decoded.length - 4);
                }
                position -= 4;
                XorDecodeState.offset = position;
                int current = XorDecodeState.index;
                // Each char from index 4 on is xored with one of the first four chars picked by
                // index mod 4 and with its distance from index 4 times xorKey, cut to a char;
                // index 6 uses decoded[2] and 2 times xorKey.
                decoded[current] = (char) (int) (decoded[current] ^ decoded[current % 4] ^ XorDecodeState.offset * xorKey);
                XorDecodeState.index++;
            }
        }
    }
}
