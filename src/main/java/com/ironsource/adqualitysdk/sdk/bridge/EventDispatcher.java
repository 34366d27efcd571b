/*
 * Runs event-store work on the MainHandler handler thread: each public method posts a Task2 that
 * calls the injected MainHandler (check, submit or store) with keys made of the storage prefix
 * plus an event UUID. Counts and other results go back to callers through
 * MainThreadDispatcher.runOnWorker. submitEvent stores an event only while the stored count stays
 * within a fixed limit, and requestEvents hands its work to EventsRequest. String constants are
 * built at runtime by three private helpers. Each helper holds the lock of its own state class
 * while it writes loop counters kept in static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher {
    /**
     * Ceiling compared against dispatcher.check in submitEvent, fixed at 10000 by the constructor;
     * the limit parameter of requestEvents shadows it and is a separate value.
     */
    private final int limit;
    final MainHandler dispatcher;
    private final String prefix;
    private final String sessionId;

    /**
     * Static mask XORed into every char that decodeString produces; it is shared by all instances.
     */
    private static long key = 7135857499428585370L;

    public interface CodeCallback {
        void onResult(int code);
    }

    public interface EventsCallback {
        void onEvents(List<EventPayload2> events);
    }

    /**
     * Mind the argument order: dispatcherId becomes sessionId, used only in buildKey, while
     * storageId becomes prefix, which starts every storage key.
     */
    public EventDispatcher(String dispatcherId, String storageId, MainHandler mainHandler) {
        this.prefix = storageId;
        this.limit = 10000;
        this.sessionId = dispatcherId;
        this.dispatcher = mainHandler;
    }

    /**
     * Wraps sessionId between two runtime-built strings; submitEvent uses the result as the first
     * argument of its Logger calls.
     */
    final String buildKey() {
        String decoded1 = decodeString("", 24280 - android.os.Process.getGidForName(""));
        String decoded2 = decodeString("", 11897 - View.MeasureSpec.getSize(0));
        return new StringBuilder().append(decoded1.intern()).append(this.sessionId).append(decoded2.intern()).toString();
    }

    /**
     * Despite the name it returns the storage key, prefix plus the event UUID, not the JSON;
     * sendEvent and submitEvent both use it as the key.
     */
    private String serializeEvent(EventPayload2 payload) {
        String key = this.withPrefix(payload.getUuid());
        return key;
    }

    /**
     * Plain concatenation, for example prefix "ev_" and s "abc" give "ev_abc"; a null part is
     * appended as the text "null" by StringBuilder.
     */
    private String withPrefix(String s) {
        String key = new StringBuilder().append(this.prefix).append(s).toString();
        return key;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String s, int key) {
        // The caller must pass a non-null s, because the loop reads data.length.
        char[] data = s != null ? s.toCharArray() : null;
        // The lock is required because generation and sequence are static; a second thread
        // entering at once would overwrite them mid-loop.
        synchronized (SharedState.lock) {
            SharedState.generation = key;
            char[] result2 = new char[data.length];
            SharedState.sequence = 0;
            while (SharedState.sequence < data.length) {
                int index = SharedState.sequence;
                // Each char is XORed with generation times its index and with the low 16 bits of
                // key, so index 0 gets only the key; with generation 5, index 2 also gets 10.
                result2[index] = (char) (int) (data[index] ^ SharedState.generation * index ^ EventDispatcher.key);
                SharedState.sequence++;
            }
            return new String(result2);
        }
    }

    /**
     * Public route to the package-private constructor, which draws a fresh random UUID, so two
     * calls on the same JSON give events with different ids.
     */
    public static EventPayload2 fromJson(JSONObject json) {
        EventPayload2 event = new EventPayload2(json);
        return event;
    }

    /**
     * check runs on the handler thread and its int is captured in a final local, so the second
     * task posted with runOnWorker can pass it to callback.
     */
    public final void requestStatus(EventDispatcher.CodeCallback callback) {
        MainHandler.getHandler().post(new Task2() {
            private static char[] table = {'\u0015'};

            @Override
            public void execute() {
                int code = dispatcher.check(withPrefix(decodeChars("", new int[]{}, true).intern()));
                MainThreadDispatcher.runOnWorker(new Task2() {
                    @Override
                    public void execute() {
                        callback.onResult(code);
                    }
                });
            }

            // Decodes an obfuscated string constant from the character table.
            private static String decodeChars(String s, int[] params, boolean reverse) {
                // ISO-8859-1 turns each char into exactly one byte, so bits lines up index for
                // index with the table slice; a byte of 1 marks positions that get an extra +1.
                byte[] bits = s != null ? s.getBytes(StandardCharsets.ISO_8859_1) : null;
                synchronized (CharDecodeState.lock) {
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] chars = new char[length];
                    // Works on a copy of table[offset .. offset+length), so the static table
                    // itself is never changed.
                    System.arraycopy(table, offset, chars, 0, length);
                    if (bits != null) {
                        char[] decoded = new char[length];
                        CharDecodeState.index = 0;
                        char previous = '\0';
                        while (CharDecodeState.index < length) {
                            int index = CharDecodeState.index;
                            if (bits[index] == 1) {
                                // Each output char is twice the table char, plus the marker bit,
                                // minus the previous output char; for example, 65 with bit 1 and
                                // previous 0 gives 131.
                                decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                            } else {
                                decoded[index] = (char) ((chars[index] << 1) - previous);
                            }
                            previous = decoded[index];
                            CharDecodeState.index = index + 1;
                        }
                        chars = decoded;
                    }
                    // Rotates left by rotation places: "abcde" rotated by 2 becomes "cdeab",
                    // because copy[2..4] goes to the front and copy[0..1] to the end.
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        CharDecodeState.index = 0;
                        while (CharDecodeState.index < length) {
                            int index = CharDecodeState.index;
                            reversed[index] = chars[length - index - 1];
                            CharDecodeState.index = index + 1;
                        }
                        chars = reversed;
                    }
                    if (shift > 0) {
                        CharDecodeState.index = 0;
                        while (CharDecodeState.index < length) {
                            int index = CharDecodeState.index;
                            // Subtracts params[2], the same value as shift, from every char after
                            // rotation and reversal, so this step must stay last.
                            chars[index] -= params[2];
                            CharDecodeState.index = index + 1;
                        }
                    }
                    return new String(chars);
                }
            }
        });
    }

    /**
     * The limit given here travels with callback to EventsRequest; it does not change the field
     * limit used by submitEvent.
     */
    public final void requestEvents(int limit, EventDispatcher.EventsCallback callback) {
        MainHandler.getHandler().post(new EventsRequest(this, limit, callback));
    }

    /**
     * Hands the dispatcher only the key built from prefix and UUID; unlike submitEvent it checks
     * no count and stores no JSON.
     */
    public final void sendEvent(EventPayload2 payload) {
        MainHandler.getHandler().post(new Task2() {
            @Override
            public void execute() {
                dispatcher.submit(serializeEvent(payload));
            }
        });
    }

    /**
     * Stores the event's JSON under its key only while the dispatcher's count is at most limit,
     * then runs callback, which may be null, through runOnWorker.
     */
    public final void submitEvent(EventPayload2 payload, Task2 callback) {
        MainHandler.getHandler().post(new Task2() {
            private static int[] baseTable = {};

            @Override
            public void execute() {
                // The comparison is <=, so a count of exactly 10000 still stores one more event;
                // above the limit, storing is skipped but the callback still runs.
                if (dispatcher.check(withPrefix(decodeWords(new int[]{}, -MotionEvent.axisFromString("")).intern())) <= limit) {
                    String serialized = serializeEvent(payload);
                    if (!TextUtils.isEmpty(serialized)) {
                        String json;
                        try {
                            json = payload.toJson().toString();
                        } catch (JSONException e) {
                            // If JSON building fails, the task ends here, so neither store nor
                            // callback happens.
                            return;
                        }
                        // The JSON is logged before it is stored, so a failing store still leaves
                        // the log entry.
                        Logger.logDetailed(buildKey(), decodeWords(new int[]{}, 12 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), decodeWords(new int[]{}, View.resolveSizeAndState(0, 0, 0) + 15).intern(), json, true);
                        dispatcher.store(serialized, json);
                    } else {
                        // An empty key is logged and the task returns early, so callback is not
                        // run in this case.
                        Logger.log(buildKey(), decodeWords(new int[]{}, 11 - TextUtils.lastIndexOf("", '0')).intern(), decodeWords(new int[]{}, 45 - Color.green(0)).intern(), true);
                        return;
                    }
                }

                // Also reached when the count exceeded the limit, so callers cannot tell from the
                // callback alone whether the event was stored.
                if (callback != null) {
                    MainThreadDispatcher.runOnWorker(callback);
                }
            }

            // Decodes an obfuscated string constant from pairs of words.
            private static String decodeWords(int[] data, int length) {
                // data is read in pairs of ints, so its length must be even. Each pair forms two
                // 32-bit halves that go through 16 rounds of XOR with a table entry, transformWord
                // and a swap. A last swap and XOR with entries 16 and 17 ends the pair, so the
                // table needs at least 18 entries.
                synchronized (WordTables.lock) {
                    char[] words = new char[4];
                    // Every int yields two 16-bit chars, so n ints give 2n chars before the result
                    // is trimmed to length.
                    char[] result2 = new char[data.length << 1];
                    // Works on a clone because reverseArray reorders the table in place; the
                    // static baseTable keeps its order.
                    int[] table = baseTable.clone();
                    WordTables.keyIndex = 0;
                    while (WordTables.keyIndex < data.length) {
                        words[0] = (char) (data[WordTables.keyIndex] >> 16);
                        words[1] = (char) data[WordTables.keyIndex];
                        words[2] = (char) (data[WordTables.keyIndex + 1] >> 16);
                        words[3] = (char) data[WordTables.keyIndex + 1];
                        WordTables.wordCount = (words[0] << 16) + words[1];
                        WordTables.rounds = (words[2] << 16) + words[3];
                        // The table is reversed before each pair and reversed back after it, so
                        // entries are used from last to first and the order is restored for the
                        // next pair.
                        WordTables.reverseArray(table);
                        for (int t = 0; t < 16; t++) {
                            WordTables.rounds = WordTables.transformWord(WordTables.wordCount ^= table[t]) ^ WordTables.rounds;
                            int tmp = WordTables.wordCount;
                            WordTables.wordCount = WordTables.rounds;
                            WordTables.rounds = tmp;
                        }

                        int tmp = WordTables.wordCount;
                        WordTables.wordCount = WordTables.rounds;
                        WordTables.rounds = tmp;
                        WordTables.rounds = WordTables.rounds ^ table[16];
                        WordTables.wordCount = WordTables.wordCount ^ table[17];
                        words[0] = ((char) (WordTables.wordCount >>> 16));
                        words[1] = ((char) WordTables.wordCount);
                        words[2] = ((char) (WordTables.rounds >>> 16));
                        words[3] = ((char) WordTables.rounds);
                        WordTables.reverseArray(table);

                        result2[WordTables.keyIndex << 1] = words[0];
                        result2[(WordTables.keyIndex << 1) + 1] = words[1];
                        result2[(WordTables.keyIndex << 1) + 2] = words[2];
                        result2[(WordTables.keyIndex << 1) + 3] = words[3];

                        WordTables.keyIndex += 2;
                    }

                    // length trims the output, for example two ints give four chars and a length
                    // of 3 keeps the first three.
                    return new String(result2, 0, length);
                }
            }
        });
    }
}
