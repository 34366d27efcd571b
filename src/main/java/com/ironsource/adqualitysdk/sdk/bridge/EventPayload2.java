/*
 * Holds an event's JSON data together with a UUID string, which is random unless one is passed in.
 * toJson writes both into a new object under two field names built at runtime by decodeField.
 * decodeField moves a four-slot state through a multiply-and-carry step and XORs each step's
 * value, plus three static masks, into the text chars.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventPayload2 {
    private JSONObject data;
    private String uuid;

   /**
    * Draws a fresh random UUID, so each payload built from JSON alone gets its own id.
    */
   EventPayload2(JSONObject data){
       this(data, UUID.randomUUID().toString());
   }
    /**
     * keyInt, keyLong and keyChar are XORed into every char that decodeField outputs.
     */
    private static int keyInt;
    private static long keyLong;
    private static char keyChar = (char) 44841;

    // Decodes an obfuscated field name.
    private static String decodeField(String seed, String text, int offset, char mask, String keyText) {
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] textChars = text != null ? text.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        synchronized (DecodeState2.lock) {
            // Both the seed and the key text need at least four chars, because indices up to 3 are
            // read from the carry and state arrays; toJson passes a seed of four NUL chars.
            char[] state = keyChars.clone();
            char[] carry = seedChars.clone();
            state[0] = (char) (mask ^ state[0]);
            carry[2] += (char) offset;
            int length = textChars.length;
            char[] result = new char[length];
            DecodeState2.index = 0;
            while (true) {
                int index = DecodeState2.index;
                if (index >= length) {
                    return new String(result);
                }
                int next = (index + 2) % 4;
                int slot = (index + 3) % 4;
                // Step i computes (state[i % 4] * 32718 + carry[(i + 2) % 4]) % 65535 and writes
                // state and carry to slot (i + 3) % 4; for example, step 0 reads state[0] and
                // carry[2] and writes slot 3.
                int product = state[index % 4] * 32718;
                char carried = carry[next];
                char value = (char) ((product + carried) % 65535);
                DecodeState2.lastChar = value;
                carry[slot] = (char) ((state[slot] * 32718 + carried) / 65535);
                state[slot] = value;
                int position = DecodeState2.index;
                result[position] = (char) (int) (value ^ textChars[position] ^ keyLong ^ keyInt ^ keyChar);
                DecodeState2.index = position + 1;
            }
        }
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The offset argument is the sign of fraction, so it is always -1, 0 or 1.
        json.put(decodeField("\0\0\0\0", "", fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), "").intern(), this.data);
        // data and uuid are put into the new object as they are, so later changes to the data
        // object show up in JSON already returned.
        json.put(decodeField("\0\0\0\0", "", ViewConfiguration.getScrollBarFadeDuration() >> 16, (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 1656), "").intern(), this.uuid);
        return json;
    }

    EventPayload2(JSONObject data, String uuid){
       this.data= data;
       this.uuid =uuid;
    }
    public final JSONObject getData() {
        return this.data;
    }

    public final String getUuid() {

            return this.uuid;

    }
}
