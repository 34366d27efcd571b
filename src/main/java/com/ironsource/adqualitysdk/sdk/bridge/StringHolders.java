/*
 * Holds two adapters for AdNetworkAdapterBase callers. MBridgeStrings returns MBridgeSDK.class and
 * a CampaignFieldReader. MIntegralStrings returns MIntegralSDK.class and a CampaignFunctions. Each
 * createHandler builds its handler from that adapter's getAlternateClassName result, so the
 * handler depends on the decoded text. MBridgeStrings decodes with the same backward, delta-adding
 * walk under SharedState2's lock used by PlacementTypeStrings. MIntegralStrings copies a slice of
 * its char table and transforms it under ArrayDecodeState's lock. The outer StringHolders class
 * itself stores nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mbridge.msdk.MBridgeSDK;
import com.mintegral.msdk.MIntegralSDK;

public final class StringHolders {
    public StringHolders() {
    }
    public StringHolders(Context applicationContext) {
        applicationContext.getApplicationContext();
    }

    public static final class MBridgeStrings extends AdNetworkAdapterBase {
        // Control-flow counters; they only pick between branches.
        private static int flowState = 1;
        private static int flowSeed = 0;
        /**
         * Added to decode's base argument to form the first output char.
         */
        private static int charBase = -820911340;
        /**
         * Added to the start argument to turn it into a table position, both for the stored length
         * and for the delta walk.
         */
        private static int indexOffset = 1367975708;
        private static short[] shortTable = null;
        /**
         * Added to decode's count argument. For example, the count -44 used by both getters gives
         * 43 - 44 = -1, which reads the length from the table.
         */
        private static int lengthOffset = 43;
        private static byte[] byteTable = {};

        @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
        public final Class getSdkClass() {
            int i = flowState + 55;
            flowSeed = i % 128;
            Class<MBridgeSDK> cls = MBridgeSDK.class;
            if (i % 2 != 0) {
                Object obj = null;
                obj.hashCode();
            }
            return cls;
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
        public final String getClassName() {
            flowState = (flowSeed + 23) % 128;
            int base = (Process.myTid() >> 22) + 820911439;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // The arguments are the base char, start index, XOR key, per-entry shift and length
            // count. The start term is the signum of a packed list position minus indexOffset, so
            // it cancels out to a small table position inside decode.
            String intern = decode(base, (packedPositionForGroup < 0 ? -1 : packedPositionForGroup == 0 ? 0 : 1) - 1367975708, (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16), (short) (Process.getThreadPriority(0) + 20 >> 6), TextUtils.getCapsMode("", 0, 0) - 44).intern();
            flowState = (flowSeed + 25) % 128;
            return intern;
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
        public final String getAlternateClassName() {
            flowSeed = (flowState + 53) % 128;
            // This getter uses different base, start, key and shift values but the same count
            // expression as getClassName.
            String intern = decode(View.resolveSizeAndState(0, 0, 0) + 820911449, (-1367975681) - (Process.getThreadPriority(0) + 20 >> 6), (byte) (-1 - TextUtils.indexOf("", '0', 0, 0)), (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), TextUtils.getCapsMode("", 0, 0) - 44).intern();
            int i = flowState + 97;
            flowSeed = i % 128;
            if (i % 2 != 0) {
                int trap = 66 / 0;
            }
            return intern;
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
        public final BridgeBase createHandler() {
            // The reader receives the alternate name, so getAlternateClassName runs again on each
            // call.
            ActivityClassResolver.CampaignFieldReader campaignFieldReader = new ActivityClassResolver.CampaignFieldReader(getAlternateClassName());
            flowState = (flowSeed + 57) % 128;
            return campaignFieldReader;
        }

        // Builds the string char by char: each char is the previous one plus a keyed table entry, read backwards.
        private static String decode(int base, int start, byte key, short shift, int count) {
            // This shares SharedState2.lock with the other decode that uses it, so the two never
            // run their walks at the same time.
            synchronized (SharedState2.lock) {
                StringBuilder sb = new StringBuilder();
                int bias = lengthOffset;
                int length = count + bias;
                int escaped = 0;
                if (length == -1) {
                    escaped = 1;
                }
                if (escaped != 0) {
                    if (byteTable != null) {
                        length = (byte) (byteTable[indexOffset + start] + bias);
                    } else {
                        length = (short) (shortTable[indexOffset + start] + bias);
                    }
                }
                if (length > 0) {
                    // The walk starts at the last delta entry and moves down. escaped skips the
                    // stored length entry when the length came from the table.
                    SharedState2.index = start + length - 2 + indexOffset + escaped;
                    SharedState2.key = key;
                    sb.append(SharedState2.current = (char) (base + charBase));
                    SharedState2.previous = SharedState2.current;
                    SharedState2.counter = 1;
                    while (SharedState2.counter < length) {
                        if (byteTable != null) {
                            byte entry = byteTable[SharedState2.index--];
                            // The byte narrowing of entry + shift wraps before the XOR with key,
                            // and the sum with previous is cut back to a char.
                            SharedState2.current = (char) (SharedState2.previous + ((byte) (entry + shift) ^ SharedState2.key));
                        } else {
                            short entry = shortTable[SharedState2.index--];
                            SharedState2.current = (char) (SharedState2.previous + ((short) (entry + shift) ^ SharedState2.key));
                        }
                        sb.append(SharedState2.current);
                        SharedState2.previous = SharedState2.current;
                        SharedState2.counter++;
                    }
                }
                return sb.toString();
            }
        }
    }

    public static final class MIntegralStrings extends AdNetworkAdapterBase {
        // Control-flow counters; they only pick between branches.
        private static int flowSeed = 0;
        private static int flowState = 1;
        private static char[] charTable = {};

        @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
        public final Class getSdkClass() {
            flowSeed = (flowState + 113) % 128;
            Class<MIntegralSDK> cls = MIntegralSDK.class;
            flowState = (flowSeed + 21) % 128;
            return cls;
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
        public final String getClassName() {
            flowSeed = (flowState + 101) % 128;
            String intern = decode("", new int[]{}, false).intern();
            flowState = (flowSeed + 53) % 128;
            return intern;
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
        public final String getAlternateClassName() {
            flowSeed = (flowState + 3) % 128;
            String intern = decode("", new int[]{}, false).intern();
            flowSeed = (flowState + 81) % 128;
            return intern;
        }

        @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
        public final BridgeBase createHandler() {
            ActivityClassResolver.CampaignFunctions campaignFunctions = new ActivityClassResolver.CampaignFunctions(getAlternateClassName());
            int i = flowSeed + 65;
            flowState = i % 128;
            if (i % 2 == 0) {
                int trap = 94 / 0;
            }
            return campaignFunctions;
        }

        // Copies a slice of the char table, then optionally unpacks bits, rotates, reverses and shifts it.
        private static String decode(String str, int[] params, boolean reverse) {
            try {
                byte[] bytes = (byte[]) (str != null ? str.getBytes("") : str);
                synchronized (ArrayDecodeState.lock) {
                    int start = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = charTable;
                    char[] chars = new char[length];
                    // The slice is copied, so the later in-place steps never modify charTable.
                    System.arraycopy(table, start, chars, 0, length);
                    if (bytes != null) {
                        char[] unpacked = new char[length];
                        ArrayDecodeState.index = 0;
                        char previous = 0;
                        while (ArrayDecodeState.index < length) {
                            if (bytes[ArrayDecodeState.index] == 1) {
                                // Each packed char is doubled, the flag byte adds the low bit, and
                                // the previous unpacked char is subtracted. For example, 50 with
                                // flag 1 after 0 gives 101, then 60 with flag 0 gives 120 - 101 =
                                // 19.
                                unpacked[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) + 1 - previous);
                            } else {
                                unpacked[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) - previous);
                            }
                            previous = unpacked[ArrayDecodeState.index];
                            ArrayDecodeState.index++;
                        }
                        chars = unpacked;
                    }
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        // A left rotation by rotation places: for example, length 5 and rotation 2
                        // turn abcde into cdeab.
                        System.arraycopy(copy, 0, chars, length - rotation, rotation);
                        System.arraycopy(copy, rotation, chars, 0, length - rotation);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        ArrayDecodeState.index = 0;
                        while (ArrayDecodeState.index < length) {
                            // Output position index takes chars[length-1-index].
                            reversed[ArrayDecodeState.index] = chars[(length - ArrayDecodeState.index) - 1];
                            ArrayDecodeState.index++;
                        }
                        chars = reversed;
                    }
                    if (shift > 0) {
                        ArrayDecodeState.index = 0;
                        while (ArrayDecodeState.index < length) {
                            // params[2] is the same value as shift, subtracted from every char
                            // when it is positive.
                            chars[ArrayDecodeState.index] = (char) (chars[ArrayDecodeState.index] - params[2]);
                            ArrayDecodeState.index++;
                        }
                    }
                    return new String(chars);
                }
            } catch (Throwable th) {
                // Checked exceptions, such as one from getBytes, are rethrown unchanged without a
                // throws clause on decode.
                throw sneakyThrow(th);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
            throw (T) th;
        }
    }
}
