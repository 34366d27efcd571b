/*
 * Forwards Android activity lifecycle callbacks as named events. Most callbacks first ask
 * Scope.isTracked whether the activity is in the handler's list, but onActivityIdle and
 * onActivityEntered dispatch without that check. Event names come from decodeChars or decodeKeyed.
 * Every dispatch calls sendEvent, which adds a prefix and emits into the outer scope at once, and
 * then queues a DeferredEventTask on MainThreadDispatcher with the same name and arguments.
 * Callbacks that carry a Bundle pass it after the activity as a second argument. Static counter
 * and index are rewritten modulo 128 throughout.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ActivityLifecycleHandler extends ActivityCallbacks {
    private static char[] charTable = {};
    /**
     * Key fed to CharDecodeState.transform and mixed into every character from position 4 onward
     * in decodeKeyed.
     */
    private static long key = -2540591945349585475L;
    /**
     * counter and index are reassigned modulo 128 by nearly every method, so after the first call
     * they stay in 0..127.
     */
    static int counter = 1;
    static int index;

    /**
     * Scope into which sendEvent emits every prefixed event.
     */
    private Scope outer;
    /**
     * Targets checked by Scope.isTracked before most lifecycle events are forwarded.
     */
    private List list;

    ActivityLifecycleHandler(Scope scope, List target) {
        this.list = target;
        this.outer = scope;

    }

    /**
     * Wraps the activity in an immutable single-element list and sends it through the shared
     * dispatch path.
     */
    private void dispatchEvent(String name, Activity activity) {
        int next = index + 17;
        counter = next % 128;
        int parity = next % 2;
        this.dispatch(name, Collections.singletonList(activity));
        if (parity == 0) {
            int unused = 80 / 0;
        }
        counter = (index + 117) % 128;

    }

    // Decodes an obfuscated string from the character table.
    private static String decodeChars(String encoded, int[] params, boolean reverse) {
        // The try turns any Throwable, including the checked exception getBytes can throw, into
        // one propagated by rethrow without a throws clause.
        try {
            byte[] bits = encoded != null ? encoded.getBytes("") : null;
            synchronized (ArrayDecodeState.lock) {
                // params is read as start offset into charTable, length, shift, and rotation, so
                // it must hold at least four entries.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(charTable, start, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    ArrayDecodeState.index = 0;

                    char previous = 0;
                    while (ArrayDecodeState.index < length) {
                        // Each character becomes stored*2, plus 1 when its flag byte is 1, minus
                        // the previous decoded character; e.g. stored 50, flag 1, previous 40
                        // gives 100 + 1 - 40 = 61.
                        if (bits[ArrayDecodeState.index] == 1) {
                            decoded[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) + 1 - previous);
                        } else {
                            decoded[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) - previous);
                        }

                        previous = decoded[ArrayDecodeState.index];
                        ++ArrayDecodeState.index;
                    }

                    chars = decoded;
                }

                // Left rotation by rotation places: with length 5 and rotation 2, "abcde" becomes
                // "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }

                // Reversal runs after rotation, so the order of these two steps changes the
                // result.
                if (reverse) {
                    char[] reversed = new char[length];
                    ArrayDecodeState.index = 0;

                    while (ArrayDecodeState.index < length) {
                        reversed[ArrayDecodeState.index] = chars[length - ArrayDecodeState.index - 1];
                        ++ArrayDecodeState.index;
                    }

                    chars = reversed;
                }

                // shift is applied last, lowering every character by params[2].
                if (shift > 0) {
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < length; ++ArrayDecodeState.index) {
                        chars[ArrayDecodeState.index] = (char) (chars[ArrayDecodeState.index] - params[2]);
                    }
                }

                return new String(chars);
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw here only satisfies the compiler's need
            // for a return or throw.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        index = (counter + 51) % 128;
        // Only tracked activities report creation; the saved-state Bundle, which may be null,
        // travels with the activity.
        if (Scope.isTracked(activity, this.list)) {
            int next = counter + 19;
            index = next % 128;
            String name = (next % 2 != 0 ? decodeChars("", new int[]{}, true) : decodeChars("", new int[]{}, true)).intern();
            this.dispatchWithBundle(name, activity, bundle);
        }

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (Scope.isTracked(activity, this.list)) {
            index = (counter + 65) % 128;
            String name = decodeKeyed("", -16777215 - Color.rgb(0, 0, 0)).intern();
            this.dispatchEvent(name, activity);
            counter = (index + 109) % 128;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        counter = (index + 61) % 128;
        // The tracking check must happen before decoding, so untracked activities cost no decoding
        // work.
        if (Scope.isTracked(activity, this.list)) {
            index = (counter + 115) % 128;
            String name = decodeChars("", new int[]{}, true).intern();
            this.dispatchEvent(name, activity);
        }

        int next = counter + 51;
        index = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        counter = (index + 41) % 128;
        if (Scope.isTracked(activity, this.list)) {
            index = (counter + 75) % 128;
            String name = decodeChars("", new int[]{}, false).intern();
            this.dispatchEvent(name, activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (Scope.isTracked(activity, this.list)) {
            counter = (index + 95) % 128;
            String name = decodeKeyed("", -(byte) KeyEvent.getModifierMetaStateMask()).intern();
            // Sends activity and Bundle together, like onActivityCreated.
            this.dispatchWithBundle(name, activity, bundle);
        }

        index = (counter + 103) % 128;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (Scope.isTracked(activity, this.list)) {
            int next = index + 25;
            counter = next % 128;
            String name = decodeKeyed("", next % 2 == 0 ? 1 >> (ViewConfiguration.getPressedStateDuration() >> 102)
                    : (ViewConfiguration.getPressedStateDuration() >> 16) + 1).intern();
            this.dispatchEvent(name, activity);
        }

        counter = (index + 35) % 128;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        index = (counter + 7) % 128;
        if (Scope.isTracked(activity, this.list)) {
            String name = decodeKeyed("", 1 - Color.alpha(0)).intern();
            this.dispatchEvent(name, activity);
        }

        index = (counter + 25) % 128;
    }

    @Override
    public final void onActivityIdle(Activity activity) {
        // Unlike most callbacks, there is no isTracked check here, so every activity reaching this
        // callback produces an event.
        counter = (index + 103) % 128;
        String name = decodeKeyed("", Color.red(0) + 1).intern();
        this.dispatchEvent(name, activity);
        counter = (index + 9) % 128;
    }

    @Override
    public final void onActivityEntered(Activity activity) {
        // Also skips the isTracked check and forwards for any activity.
        counter = (index + 103) % 128;
        String name = decodeChars("", new int[]{}, true).intern();
        this.dispatchEvent(name, activity);
        counter = (index + 15) % 128;
    }

    /**
     * Prepends the decoded prefix, then emits with the caller's immediate flag as the third
     * argument and false as the fourth.
     */
    final void sendEvent(String name, boolean immediate, List<Object> args) {
        String prefix = decodeChars("", new int[]{}, true).intern();
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(name);
        name = sb.toString();
        Scope.emit(this.outer, name, immediate, false, args);

        int next = counter + 119;
        index = next % 128;
        if (next % 2 != 0) {
            int unused = 23 / 0;
        }
    }

    /**
     * Arrays.asList gives a fixed-size two-element list of activity then bundle, shared by the
     * immediate emit and the deferred task.
     */
    private void dispatchWithBundle(String name, Activity activity, Bundle bundle) {
        index = (counter + 75) % 128;
        this.dispatch(name, Arrays.asList(activity, bundle));
        int next = index + 89;
        counter = next % 128;
        if (next % 2 == 0) {
            int unused = 53 / 0;
        }
    }

    // Decodes an obfuscated string with the static key.
    private static String decodeKeyed(String encoded, int seed) {
        // The first four transformed characters act as a rolling key and are dropped from the
        // result, so transform must return at least four characters.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            char[] decoded = CharDecodeState.transform(key, chars, seed);
            CharDecodeState.pos = 4;
            while (CharDecodeState.pos < decoded.length) {
                CharDecodeState.scratch = CharDecodeState.pos - 4;
                int position = CharDecodeState.pos;
                // Position p is XORed with the key character at p % 4 and with (p - 4) * key
                // truncated to a char; e.g. p = 6 uses decoded[2] and 2 * key.
                decoded[position] = (char) (decoded[position] ^ decoded[CharDecodeState.pos % 4] ^ CharDecodeState.scratch * key);
                CharDecodeState.pos++;
            }

            return new String(decoded, 4, decoded.length - 4);
        }
    }

    /**
     * Emits at once through sendEvent with immediate true, then queues the same name and args for
     * a second delivery on the main-thread dispatcher.
     */
    private void dispatch(String name, List<Object> args) {
        this.sendEvent(name, true, args);
        MainThreadDispatcher.enqueue(new DeferredEventTask(this, name, args));
        int next = counter + 101;
        index = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Generic cast lets any Throwable, checked or not, leave a method that declares none; the
     * RuntimeException return type only allows callers to write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
