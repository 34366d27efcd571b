/*
 * Provides static helpers for clock readings, running a task on a new single-thread executor,
 * decrypting Base64 text with a password-derived key, merging two lists without duplicates, and
 * rebuilding strings from a character table. Most methods also advance two static counters modulo
 * 128, and several pick a branch by the parity of the sum. Failures in the executor and decryption
 * paths go to ErrorLogger2 with messages produced by unscramble rather than propagating.
 * Decryption depends on hexToBytes for its IV and salt and on unscramble for the cipher,
 * key-factory and charset names.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class Utils2 {
    /**
     * Counter pair updated by fixed odd increments modulo 128 throughout the class; the parity of
     * a sum of these selects branches in some methods.
     */
    private static int stepSeed = 1;
    private static int stepState;
    /**
     * Source table that unscramble copies a slice of, chosen by its start and length parameters.
     */
    private static char[] scrambledChars = new char []{};

    // Parses a hex string into bytes, two digits per byte.
    private static byte[] hexToBytes(String hex) {
        int step = stepState + 69;
        stepSeed = step % 128;
        int length;
        int size;
        if (step % 2 == 0) {
            length = hex.length();
            size = length * 3;
        } else {
            length = hex.length();
            // Two hex digits make one byte, so 32 digits give 16 bytes.
            size = length / 2;
        }

        byte[] bytes = new byte[size];
        int index = 0;
        while(index < length) {
            int loopStep = stepSeed + 107;
            stepState = loopStep % 128;
            if (loopStep % 2 != 0) {
                bytes[index + 5] = (byte)(Character.digit(hex.charAt(index), 46) % 3 / Character.digit(hex.charAt(index), 18));
                index += 57;
            } else {
                // High digit shifted left four bits plus low digit, so "3f" becomes 3*16+15 = 63,
                // stored at index/2. An odd-length string reaches charAt(index + 1) past its end
                // and throws.
                bytes[index / 2] = (byte)((Character.digit(hex.charAt(index), 16) << 4) + Character.digit(hex.charAt(index + 1), 16));
                index += 2;
            }
        }

        int exitStep = stepState + 9;
        stepSeed = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }

        return bytes;
    }

    public static long elapsedRealtime()
    {
        stepSeed = (stepState + 1) % 128;
        // Milliseconds since boot, including deep sleep, so it keeps increasing even if the wall
        // clock is changed.
        long val = SystemClock.elapsedRealtime();
        int step = stepState + 115;
        stepSeed = step % 128;
        if (step % 2 == 0) {
          int ignored = 44 / 0;
        }
        return val;
    }

    public static long currentTimeMillis()
    {
        stepState = (stepSeed + 63) % 128;
        // Wall-clock milliseconds since the epoch, read from a Calendar in the default time zone.
        long val = Calendar.getInstance().getTimeInMillis();
        stepSeed = (stepState + 17) % 128;
        return val;
    }

    public static void executeAsync(Task2 task) {
        stepState = (stepSeed + 43) % 128;

        try {
            // Each call creates a new single-thread executor and hands it the task, so Task2 must
            // be a Runnable. On failure the error is logged and the method returns without
            // advancing stepSeed.
            Executors.newSingleThreadExecutor().execute(task);
        } catch (Throwable e) {
            ErrorLogger2.logError(unscramble("", new int[0], false).intern(), unscramble("", new int[0], true).intern(), e, false);
            return;
        }

        stepSeed = (stepState + 59) % 128;
    }

    // Decrypts Base64 data whose first 16 bytes are skipped, using a PBE-derived key and a hex IV and salt.
    public static String decrypt(String encoded, String password, String ivHex, String saltHex) {
        StringBuilder builder = new StringBuilder();

        byte[] cipherText;
        try {
            byte[] decoded = Base64.decode(encoded.getBytes(), 0);
            // Drops the first 16 decoded bytes. Input that decodes to fewer than 16 bytes makes
            // copyOfRange throw, and the method then returns the still-empty builder as an empty
            // string.
            cipherText = Arrays.copyOfRange(decoded, 16, decoded.length);
        } catch (Throwable e) {
            ErrorLogger2.logError(unscramble("", new int[0], false).intern(), unscramble("", new int[0], true).intern(), e, false);
            return builder.toString();
        }

        CipherInputStream cipherInputStream = null;

        try {
            byte[] iv = Utils2.hexToBytes(ivHex);
            byte[] salt = Utils2.hexToBytes(saltHex);
            Cipher c = Cipher.getInstance(unscramble("", new int[0], false).intern());
            // Derives a 256-bit key from the password and salt with a single PBE iteration.
            PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, 1, 256);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(unscramble("", new int[0], true).intern(), unscramble("", new int[0], false).intern());
            // Mode 2 is Cipher.DECRYPT_MODE. The IV is the first getBlockSize() bytes of the
            // decoded ivHex, so ivHex must supply at least one block.
            c.init(2, keyFactory.generateSecret(keySpec), new IvParameterSpec(iv, 0, c.getBlockSize()));
            cipherInputStream = new CipherInputStream(new ByteArrayInputStream(cipherText), c);
            unscramble("", new int[0], false).intern();
            // Plaintext is read in chunks of up to 8192 bytes, and each chunk is turned into text
            // with the charset named by unscramble.
            byte[] buffer = new byte[8192];
            int read = cipherInputStream.read(buffer);
            stepState = (stepSeed + 121) % 128;

            // read returns -1 at end of stream, which ends the loop; a read of 0 bytes appends
            // nothing and reads again.
            while(read >= 0) {
                String charsetName = unscramble("", new int[0], false).intern();
                builder.append(new String(buffer, 0, read, charsetName));
                read = cipherInputStream.read(buffer);
                stepSeed = (stepState + 33) % 128;
            }
        } catch (Throwable e) {
            // On failure the error is logged and control falls through to the close below,
            // returning whatever text was appended before the failure. Only if logging itself
            // throws is the stream closed here and the partial text returned early.
            try {
                ErrorLogger2.logError(unscramble("", new int[0], false).intern(), unscramble((String) null, new int[0], true).intern(), e, false);
            } catch (Throwable logFailure) {
                if (cipherInputStream != null) {
                    try {
                        cipherInputStream.close();
                        stepSeed = (stepState + 37) % 128;
                    } catch (Throwable ignored) {}
                }
                ErrorLogger2.logError(unscramble("", new int[0], false).intern(), unscramble("", new int[0], true).intern(), logFailure, false);
                return builder.toString();
            }
        }

        if (cipherInputStream != null) {
            try {
                cipherInputStream.close();
            } catch (Throwable ignored) {}
        }

        return builder.toString();
    }

    public static List mergeUnique(List first, List second) {
        // A HashSet drops duplicates but keeps no order, so the result's order is unspecified. A
        // null first list makes the constructor throw.
        HashSet merged = new HashSet(first);

        // A null second list yields just the distinct elements of the first.
        if (second != null) {
            int step = stepSeed + 61;
            stepState = step % 128;
            if (step % 2 != 0) {
                merged.addAll(second);
                int trap = 59 / 0;
            } else {
                merged.addAll(second);
            }
        }

        return new ArrayList(merged);
    }

    private static String unscramble(String input, int[] params, boolean reverse) {
        try {
            byte[] flags = (byte[]) (input != null ? input.getBytes("") : input);

            // The lock guards DecodeState.index, which is shared static state used as the loop
            // counter by every concurrent caller.
            synchronized(DecodeState.lock) {
                // params must hold at least four entries: start and length of the slice in
                // scrambledChars, a value subtracted from each char, and a rotation count.
                int start = params[0];
                int length = params[1];
                int offset = params[2];
                int rotation = params[3];
                char[] source = scrambledChars;
                char[] chars = new char[length];
                System.arraycopy(source, start, chars, 0, length);
                if (flags != null) {
                    char[] unpacked = new char[length];
                    char previous = 0;
                    DecodeState.index = 0;

                    // Each output char is the source char doubled, plus 1 where its flag byte is
                    // 1, minus the previous output char. For 'A' (65) with flag 1 and previous 0,
                    // the result is 131.
                    while(DecodeState.index < length) {
                        if (flags[DecodeState.index] == 1) {
                            unpacked[DecodeState.index] = (char)((chars[DecodeState.index] << 1) + 1 - previous);
                        } else {
                            unpacked[DecodeState.index] = (char)((chars[DecodeState.index] << 1) - previous);
                        }

                        previous = unpacked[DecodeState.index];
                        ++DecodeState.index;
                    }

                    chars = unpacked;
                }

                // Rotate right by the given amount.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Moves the first rotation chars to the end: for "abcde" with rotation 2,
                    // split is 3, "ab" goes to positions 3–4 and "cde" to 0–2, giving "cdeab". A
                    // rotation greater than length makes split negative and arraycopy throws.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }

                if (reverse) {
                    char[] reversed = new char[length];

                    for(DecodeState.index = 0; DecodeState.index < length; ++DecodeState.index) {
                        // Index i takes the char at length - i - 1, so "abc" becomes "cba".
                        reversed[DecodeState.index] = chars[length - DecodeState.index - 1];
                    }

                    chars = reversed;
                }

                if (offset > 0) {
                    for(DecodeState.index = 0; DecodeState.index < length; ++DecodeState.index) {
                        // Subtracts params[2] from every char; the check above skips this when the
                        // offset is zero or negative.
                        chars[DecodeState.index] -= params[2];
                    }
                }

                return new String(chars);
            }
        } catch (Throwable throwable) {
            // Any failure, checked or not, is rethrown unchanged without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is. The
        // declared return value is never produced, which lets callers write throw
        // sneakyThrow(...).
        throw (T) throwable;
    }
}
