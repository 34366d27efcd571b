/*
 * Wraps an EventPayload2 and exposes its JSON data as a comparable entry. Entries sort by a time
 * field, then by a rank field. Equality and hashing use the payload's uuid. Label and type are
 * read through JSON keys whose names come from decrypt. Every method updates the shared static
 * counters flowState and flowStep, and the parity of the sum picks which branch runs. decrypt
 * shares its lock and index with SharedCounter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigEntry implements Comparable {
   // Counters driving the opaque branch checks below.
   private static int flowState = 1;
   /**
    * Every update takes a sum modulo 128, so both counters stay between 0 and 127 once they are
    * set from these non-negative sums.
    */
   private static int flowStep;
   // Key words of the string decoder.
   private static char key3 = '\uf6b6';
   private static char key0 = '\u5ecb';
   private static char key2 = '\u3795';
   private static char key1 = '\u560f';
   /**
    * This is the only source of the uuid and the data; each accessor reads through this reference
    * at call time.
    */
   private EventPayload2 config;

   public ConfigEntry(EventPayload2 config) {
      this.config = config;
   }

   /**
    * The uuid returned here is the identity used by equals and hashCode.
    */
   private String getKey() {
      flowState = (flowStep + 25) % 128;
      String key = this.config.getUuid();
      int next = flowStep + 41;
      flowState = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return key;
   }

   private long getRank() {
      flowState = (flowStep + 69) % 128;
      // optInt yields 0 when the key is missing or not numeric, and the int is widened to long so
      // compareRank can compare it with getTime-style longs.
      long rank = this.getJson().optInt(decrypt("\ua184\ub7bd", 1 - ImageFormat.getBitsPerPixel(0)).intern());
      int next = flowState + 19;
      flowStep = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return rank;
   }

   private long getTime() {
      flowStep = (flowState + 19) % 128;
      // optLong yields 0 when the key is absent, so two entries without a time compare equal and
      // fall through to compareRank.
      long time = this.getJson().optLong(decrypt("\u0941\uf06d", (ViewConfiguration.getTapTimeout() >> 16) + 2).intern());
      int next = flowState + 95;
      flowStep = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return time;
   }

   /**
    * The result is the list of key names handed to JsonUtils.truncateValues by apply.
    */
   private static List<String> getKeys() {
      int next = flowState + 121;
      flowStep = next % 128;
      if (next % 2 != 0) {
         String[] keys = new String[1];
         keys[1] = JsonKeys.TRUNCATION_KEY;
         return Arrays.asList(keys);
      }
      return Arrays.asList(JsonKeys.TRUNCATION_KEY);
   }

   @Override
   public final int compareTo(Object object) {
      int next = flowStep + 61;
      flowState = next % 128;
      int parity = next % 2;
      ConfigEntry other = (ConfigEntry)object;
      if (parity == 0) {
         this.compareTime(other);
         throw null;
      }
      // Ordering is delegated entirely to compareTime, so sorting puts entries with smaller time
      // first.
      return this.compareTime(other);
   }

   @Override
   public final boolean equals(Object object) {
      int state = (flowState + 125) % 128;
      flowStep = state;
      if (this != object) {
         if (object != null) {
            state += 47;
            flowState = state % 128;
            // Classes must match exactly before the cast; after that, two entries are equal when
            // their uuids are equal, whatever their data holds.
            if (ConfigEntry.class == object.getClass()) {
               ConfigEntry other = (ConfigEntry)object;
               return this.getKey().equals(other.getKey());
            }
         }
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int next = flowState + 107;
      flowStep = next % 128;
      if (next % 2 != 0) {
         this.getJson();
         throw null;
      }
      // A null uuid hashes to 0.
      if (this.getKey() != null) {
         int inner = flowStep + 63;
         flowState = inner % 128;
         if (inner % 2 == 0) {
            this.getJson().hashCode();
            throw null;
         }
         // Hashing the same uuid that equals compares keeps equal entries in the same hash bucket.
         return this.getKey().hashCode();
      }
      return 0;
   }

   @Override
   public final String toString() {
      flowState = (flowStep + 125) % 128;
      // Only the JSON data is printed; the uuid does not appear unless the data itself contains
      // it.
      String text = this.getJson().toString();
      flowState = (flowStep + 105) % 128;
      return text;
   }

   /**
    * This method shares the instance monitor with apply, so a read cannot interleave with a
    * truncation on the same entry.
    */
   public final synchronized JSONObject getJson() {
      flowStep = (flowState + 105) % 128;
      JSONObject data = this.config.getData();
      int next = flowStep + 121;
      flowState = next % 128;
      if (next % 2 != 0) {
         return data;
      }
      throw null;
   }

   public final synchronized void apply(int limit) {
      int next = flowState + 1;
      flowStep = next % 128;
      if (next % 2 == 0) {
         // When data is null, truncation is skipped. Otherwise the JSONObject is changed in place,
         // so every later getJson sees the truncated values.
         if (this.config.getData() != null) {
            JsonUtils.truncateValues(this.config.getData(), limit, getKeys());
         }
         int after = flowStep + 105;
         flowState = after % 128;
         if (after % 2 == 0) {
            int failure = 97 / 0;
            return;
         }
         return;
      }
      this.config.getData();
      throw null;
   }

   public final EventPayload2 getConfig() {
      int state = flowState;
      int next = state + 125;
      flowStep = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      EventPayload2 current = this.config;
      state += 73;
      flowStep = state % 128;
      return current;
   }

   public final String getLabel() {
      flowStep = (flowState + 89) % 128;
      // With an explicit null fallback, a missing label gives null rather than an empty string.
      String label = this.getJson().optString(decrypt("\udf78\u8e92\u1b69\uadaf", 3 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), (String)null);
      flowState = (flowStep + 121) % 128;
      return label;
   }

   /**
    * For example, times 100 and 200 give -1 and times 200 and 100 give 1. Equal times, such as 150
    * and 150, are decided by compareRank.
    */
   private int compareTime(ConfigEntry other) {
      long ownTime = this.getTime();
      long otherTime = other.getTime();
      if (ownTime < otherTime) {
         flowState = (flowStep + 119) % 128;
         return -1;
      }
      if (ownTime == otherTime) {
         int next = flowStep + 33;
         flowState = next % 128;
         if (next % 2 == 0) {
            this.compareRank(other);
            throw null;
         }
         int result = this.compareRank(other);
         flowState = (flowStep + 115) % 128;
         return result;
      }
      return 1;
   }

   public final void setLabel(String label) {
      int next = flowStep + 73;
      flowState = next % 128;
      int parity = next % 2;
      try {
         JSONObject json;
         String key;
         // The comparison turns the minimum volume into a sign of 1, 0 or -1, and each branch
         // derives the key length from that sign.
         if (parity == 0) {
            json = this.getJson();
            float minVolume = AudioTrack.getMinVolume();
            key = decrypt("\udf78\u8e92\u1b69\uadaf", 4 >>> (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
         } else {
            json = this.getJson();
            float minVolume = AudioTrack.getMinVolume();
            key = decrypt("\udf78\u8e92\u1b69\uadaf", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3);
         }
         // put replaces any earlier label under the same key; on JSONException the method returns
         // before the counter update below.
         json.put(key.intern(), label);
      } catch (JSONException e) {
         return;
      }
      flowStep = (flowState + 65) % 128;
   }

   // Decodes an obfuscated string with a TEA-style block cipher on char pairs.
   private static String decrypt(String encoded, int length) {
      char[] source = encoded != null ? encoded.toCharArray() : null;
      // The lock guards SharedCounter.sharedCount, a static index that is reset to 0 here; without
      // the lock, concurrent decodes would overwrite each other's position.
      synchronized (SharedCounter.sharedLock) {
         char[] result = new char[source.length];
         SharedCounter.sharedCount = 0;
         char[] block = new char[2];
         // Characters are read in pairs, so the encoded string holds an even number of chars.
         while (true) {
            int index = SharedCounter.sharedCount;
            if (index >= source.length) {
               // Only the first length decoded chars are kept, so the length argument chooses how
               // much of the result is returned.
               return new String(result, 0, length);
            }
            block[0] = source[index];
            index++;
            block[1] = source[index];
            int sum = 58224;
            // Sixteen rounds run per pair. sum starts at 58224 and drops by 40503 each round, so
            // it is 17721 after the first round. The arithmetic is done in int and narrowed back
            // to char.
            for (int round = 0; round < 16; round++) {
               char right = block[1];
               char left = block[0];
               char newRight = (char)(right - (left + sum ^ (left << 4) + key2 ^ (left >>> 5) + key3));
               block[1] = newRight;
               int mixed = newRight + sum ^ (newRight << 4) + key0;
               block[0] = (char)(left - ((newRight >>> 5) + key1 ^ mixed));
               sum -= 40503;
            }
            // The decoded pair is written at the shared index, and the index then advances by two.
            int target = SharedCounter.sharedCount;
            result[target] = block[0];
            result[target + 1] = block[1];
            SharedCounter.sharedCount = target + 2;
         }
      }
   }

   private int compareRank(ConfigEntry other) {
      flowStep = (flowState + 27) % 128;
      long ownRank = this.getRank();
      long otherRank = other.getRank();
      // For example, a rank of 2 against 5 sorts this entry first and returns -1, while 5 against
      // 2 returns 1.
      if (ownRank < otherRank) {
         int next = flowStep + 95;
         flowState = next % 128;
         if (next % 2 == 0) {
            throw null;
         }
         return -1;
      }
      if (ownRank == otherRank) {
         int next = flowStep + 51;
         flowState = next % 128;
         if (next % 2 == 0) {
            return 1;
         }
         return 0;
      }
      return 1;
   }

   public final String getType() {
      flowStep = (flowState + 49) % 128;
      // optString without a fallback returns an empty string when the key is missing, unlike
      // getLabel.
      String type = this.getJson().optString(decrypt("\udc01\ue92a\ua316\u6a61", Color.blue(0) + 4).intern());
      flowStep = (flowState + 101) % 128;
      return type;
   }
}
