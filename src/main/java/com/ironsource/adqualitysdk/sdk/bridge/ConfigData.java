package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

/**
 * Configuration values read from a JSON object.
 */
public final class ConfigData {
    private String url;
    private String host;
    private String token;
    private boolean enabled;
    private String sessionId;

    public ConfigData(JSONObject source) {
        if (source != null) {
            this.url = source.optString(decodeString(7 - TextUtils.indexOf("", ""), "",
                    (byte) (116 - (ViewConfiguration.getTouchSlop() >> 8))).intern());
            this.host = source.optString(decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 6, "",
                    (byte) (45 - TextUtils.indexOf("", '0'))).intern());
            this.token = source.optString(decodeString(AndroidCharacter.getMirror('0') - 43, "",
                    (byte) (114 - TextUtils.lastIndexOf("", '0', 0, 0))).intern());
            this.sessionId = source.optString(decodeString(ExpandableListView.getPackedPositionType(0L) + 7, "",
                    (byte) (View.resolveSizeAndState(0, 0, 0) + 28)).intern());
            this.enabled = source.optBoolean(decodeString(10 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "",
                    (byte) (TextUtils.indexOf("", "") + 40)).intern());
        }
    }

    public final String getUrl() {
        int next = cursor = (opCounter + 61) % 128;
        String value = this.url;
        opCounter = (next + 71) % 128;
        return value;
    }

    public final String getHost() {
        int current = opCounter;
        String value = this.host;
        cursor = (current + 111) % 128;
        return value;
    }

    public final String getSessionId() {
        int current = opCounter;
        String value = this.sessionId;
        cursor = (current + 121) % 128;
        return value;
    }

    public final boolean isEnabled() {
        int next = opCounter + 3;
        int state = next % 128;
        cursor = state;
        boolean value;
        if (next % 2 == 0) {
            value = this.enabled;
            int unused = 36 / 0;
        } else {
            value = this.enabled;
        }
        state += 99;
        opCounter = state % 128;
        return value;
    }

    public final String getToken() {
        int next = opCounter + 69;
        cursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.token;
    }

    private static char modulus = '\u0005';
    private static int opCounter = 0;
    private static int cursor = 1;
    private static char[] table = {};

    // Decodes character pairs through the lookup table, shifting within rows and columns.
    private static String decodeString(int keySize, String stmt, byte value) {
        char[] cArray = stmt != null ? stmt.toCharArray() : null;
        String decoded;
        synchronized (DecodeState.lock) {
            char[] result = table;
            char mod = modulus;
            char[] pairs = new char[keySize];
            if (keySize % 2 != 0) {
                keySize--;
                pairs[keySize] = (char) (cArray[keySize] - value);
            }
            if (keySize > 1) {
                DecodeState.indexA = 0;
                while (DecodeState.indexA < keySize) {
                    DecodeState.charB = cArray[DecodeState.indexA];
                    DecodeState.charA = cArray[DecodeState.indexA + 1];
                    if (DecodeState.charB == DecodeState.charA) {
                        pairs[DecodeState.indexA] = (char) (DecodeState.charB - value);
                        pairs[DecodeState.indexA + 1] = (char) (DecodeState.charA - value);
                    } else {
                        DecodeState.indexB = DecodeState.charB / mod;
                        DecodeState.modA = DecodeState.charB % mod;
                        DecodeState.valueA = DecodeState.charA / mod;
                        DecodeState.modB = DecodeState.charA % mod;
                        if (DecodeState.modA == DecodeState.modB) {
                            DecodeState.indexB = (DecodeState.indexB + mod - 1) % mod;
                            DecodeState.valueA = (DecodeState.valueA + mod - 1) % mod;
                            int first = DecodeState.indexB * mod + DecodeState.modA;
                            int second = DecodeState.valueA * mod + DecodeState.modB;
                            pairs[DecodeState.indexA] = result[first];
                            pairs[DecodeState.indexA + 1] = result[second];
                        } else if (DecodeState.indexB == DecodeState.valueA) {
                            DecodeState.modA = (DecodeState.modA + mod - 1) % mod;
                            DecodeState.modB = (DecodeState.modB + mod - 1) % mod;
                            int first = DecodeState.indexB * mod + DecodeState.modA;
                            int second = DecodeState.valueA * mod + DecodeState.modB;
                            pairs[DecodeState.indexA] = result[first];
                            pairs[DecodeState.indexA + 1] = result[second];
                        } else {
                            int first = DecodeState.indexB * mod + DecodeState.modB;
                            int second = DecodeState.valueA * mod + DecodeState.modA;
                            pairs[DecodeState.indexA] = result[first];
                            pairs[DecodeState.indexA + 1] = result[second];
                        }
                    }
                    DecodeState.indexA += 2;
                }
            }
            decoded = new String(pairs);
        }
        return decoded;
    }
}
