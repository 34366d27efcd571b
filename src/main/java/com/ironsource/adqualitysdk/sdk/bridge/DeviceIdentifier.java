/*
 * Returns an identifier for the device by reading a value from Android's secure settings and, when
 * that lookup gives null, logging a warning and falling back to a random UUID kept in a private
 * SharedPreferences file, so later calls return the same value. Every setting, file and key name
 * and log text comes from decode at run time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.UUID;

public final class DeviceIdentifier {
    private static int sequenceIndex;
    private static int cursor = 1;
    private static long xorKey = -8517891602838844348L;

    public static void logEvent(String tag, String message) {
        int step = cursor + 75;
        sequenceIndex = step % 128;
        int parity = step % 2;
        Logger.log(tag, message);
        if (parity != 0) {
            throw null;
        }
        int nextStep = cursor + 13;
        sequenceIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            int unused = 84 / 0;
        }
    }

    private static String getOrCreateInstallId(Context context) {
        float scrollFriction = ViewConfiguration.getScrollFriction();
        SharedPreferences prefs = context.getSharedPreferences(decode("",
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 11800).intern(), 0);
        float minVolume = AudioTrack.getMinVolume();
        String storedId = prefs.getString(decode("",
                6229 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), null);
        // A stored empty string counts as missing, like null, and is replaced.
        if (TextUtils.isEmpty(storedId)) {
            cursor = (sequenceIndex + 125) % 128;
            storedId = UUID.randomUUID().toString();
            prefs.edit()
                    .putString(decode("",
                    6229 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), storedId).commit();
            cursor = (sequenceIndex + 21) % 128;
        }
        return storedId;
    }

    private static void recordError(String tag, String message) {
        cursor = (sequenceIndex + 75) % 128;
        Logger.warn(tag, message);
        cursor = (sequenceIndex + 49) % 128;
    }

    public static String getDeviceId(Context context) {
        cursor = (sequenceIndex + 11) % 128;
        String secureSettingId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                decode("", TextUtils.lastIndexOf("", '0', 0) + 26880).intern());
        // Only null triggers the fallback; an empty setting value is returned unchanged.
        if (secureSettingId == null) {
            cursor = (sequenceIndex + 39) % 128;
            recordError(decode("", 6367 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(),
                    decode("", 7127 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
            return getOrCreateInstallId(context);
        }
        return secureSettingId;
    }

    // XOR-decodes an obfuscated string using the given key and the shared xor key.
    private static String decode(String ciphertext, int key) {
        char[] chars = ciphertext != null ? ciphertext.toCharArray() : null;
        // The shared generation and sequence fields serve as loop state, so decoding must hold the
        // shared lock.
        synchronized (SharedState.lock) {
            SharedState.generation = key;
            char[] responseChars = new char[chars.length];
            SharedState.sequence = 0;
            while (SharedState.sequence < chars.length) {
                // Each output char is the input char XOR (key times index XOR xorKey), kept to its
                // low 16 bits.
                responseChars[SharedState.sequence] = (char) ((int) ((((long) chars[SharedState.sequence]) ^ (((long) (SharedState.generation * SharedState.sequence)) ^ xorKey)) & 65535));
                SharedState.sequence++;
            }
            return new String(responseChars);
        }
    }
}
