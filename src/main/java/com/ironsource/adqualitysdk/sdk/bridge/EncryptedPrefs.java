/*
 * Stores string values in a PrefsStore after encrypting them with a Codec, and decrypts them again
 * on read. Integer reads and deletions go straight to the store without the codec. The constructor
 * builds the codec from a constant key, the package name, a device identifier and the caller's
 * secret, so the object is ready to use once constructed. Every public method catches its own
 * failures and returns a fallback value or does nothing, rather than throwing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Set;

// 加密首选项管理器：提供键值对存储功能
// 对存储的字符串进行加密和解密
public final class EncryptedPrefs {
    private PrefsStore store;
    private Codec codec;
    private String secretKey;
    private Context context;


    public EncryptedPrefs(Context context, String fileName, String secretKey) {
        // Keeps the application context rather than the passed one, so a short-lived context is
        // not held by this object.
        this.context = context.getApplicationContext();
        this.secretKey = secretKey;
        this.store = new PrefsStore(this.context, fileName);
        codec = new Codec(com.ironsource.adqualitysdk.sdk.bridge.Constants2.ENCRYPTION_KEY,
                this.context.getPackageName(),
                DeviceIdentifier.getDeviceId(this.context),
                this.secretKey);
    }

    public final String get(String key) {
        try {
            String encrypted = store.read(key);
            // Null and empty reads skip decryption. A value that fails to decrypt yields "", while
            // any other failure yields null, so callers can tell the two apart.
            if (encrypted != null && !TextUtils.isEmpty(encrypted)) {
                try {
                    return codec.decrypt(encrypted);
                } catch (Codec.CodecException e) {
                    return "";
                }
            }
            // Reached only for null or empty stored values, which are returned unchanged.
            return encrypted;
        } catch (Throwable w) {
            return null;
        }
    }

    /**
     * Entries that are null, empty or fail to decrypt are dropped, so the result can have fewer
     * keys than the stored map. Any other failure returns null instead of a map.
     */
    public final HashMap<String, String> getMap(String name, int mode) {
        try {
            AbstractMap map = store.readMap(name, mode);
            HashMap<String, String> result = new HashMap<>();
            for (String key : (Set<String>) map.keySet()) {
                String v = (String) map.get(key);
                if (v != null && !TextUtils.isEmpty(v)) {
                    try {
                        result.put(key, codec.decrypt(v));
                    } catch (Codec.CodecException ignored) {
                    }
                }
            }
            return result;
        } catch (Throwable w) {
            return null;
        }
    }

    /**
     * Integers are kept unencrypted. A failure reads as 0, which looks the same as a stored 0.
     */
    public final int getInt(String key) {
        try {
            return store.readInt(key);
        } catch (Throwable w) {
            return 0;
        }
    }

    /**
     * If encryption or the write fails, nothing is stored and the caller is not told.
     */
    public final void put(String key, String value) {
        String encrypted;
        try {
            encrypted = codec.encrypt(value);
            store.write(key, encrypted);
        } catch (Throwable w) {
        }
    }

    public final void remove(String key) {
        try {
            store.delete(key);
        } catch (Throwable w) {
        }
    }

}
