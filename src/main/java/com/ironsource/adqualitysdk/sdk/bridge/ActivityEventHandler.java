/*
 * Turns activity enter and exit callbacks into named events. Each callback builds a name with
 * decodeString and passes it to dispatch. If Scope.isTracked accepts the activity, dispatch adds a
 * prefix and emits the event through Scope at once, with the third flag set to true. It then
 * queues a ShowTask, which emits the same name again with both flags false. The static rotIndex
 * and rotStep are rewritten on every call, and their parity chooses the branch taken in dispatch
 * and onActivityExited.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Collections;
import java.util.List;

final class ActivityEventHandler implements ActivityEventListener {
    /**
     * Lookup data and seeds read only by decodeString; byteTable is used whenever it is non-null,
     * otherwise shortTable is read at the same positions.
     */
    private static byte[] byteTable = {};
    private static int rotIndex = 1;
    private static int offset = 35;
    private static int seedA = -1197509967;
    /**
     * rotStep and rotIndex are always assigned a value modulo 128, so after the first callback
     * they stay within 0..127.
     */
    private static int rotStep;
    private static short[] shortTable;
    private static int seedB = 412719854;

    /**
     * Package-visible so ShowTask can reach the same scope when it re-emits the event later.
     */
    final Scope scope;
    /**
     * Set of targets handed to Scope.isTracked to decide whether an activity produces an event at
     * all.
     */
    private List targets;

    ActivityEventHandler(Scope scope, List targets) {
        this.scope = scope;
        this.targets = targets;
    }

    // Decodes an obfuscated string from the static lookup tables.
    private static String decodeString(int charBase, int tableIndex, byte mask, short delta, int lengthSeed) {
        // All working values live in static fields of SharedState2, so concurrent calls must hold
        // this lock or they would corrupt each other's cursor and previous character.
        synchronized (SharedState2.sharedLock) {
            StringBuilder sb = new StringBuilder();
            // A computed length of exactly -1 is a sentinel meaning the real length is read from
            // the table entry at tableIndex + seedA.
            int length = lengthSeed + offset;
            int fromTable = 0;

            if (length == -1) {
                fromTable = 1;
            }

            if (fromTable != 0) {
                if (byteTable != null) {
                    length = (byte) (byteTable[tableIndex + seedA] + offset);
                } else {
                    length = (short) (shortTable[tableIndex + seedA] + offset);
                }
            }

            // A length of zero or less skips the loop and returns an empty string.
            if (length > 0) {
                // sharedIntAlt is the table cursor; it starts near the end of the entry and moves
                // downward by one for each character after the first.
                SharedState2.sharedIntAlt = tableIndex + length + -2 + seedA + fromTable;
                SharedState2.sharedByte = mask;
                // The first character is charBase + seedB; each later one is the previous
                // character plus ((table entry + delta) XOR mask), e.g. previous 100, entry 3,
                // delta 2, mask 1 gives (5 XOR 1) = 4, so the next character is 104.
                SharedState2.sharedCharAlt = (char) (charBase + seedB);
                sb.append(SharedState2.sharedCharAlt);
                SharedState2.sharedChar = SharedState2.sharedCharAlt;
                SharedState2.sharedInt = 1;

                while (SharedState2.sharedInt < length) {
                    if (byteTable != null) {
                        SharedState2.sharedCharAlt = (char) (SharedState2.sharedChar + (((byte) (byteTable[SharedState2.sharedIntAlt--] + delta)) ^ SharedState2.sharedByte));
                    } else {
                        SharedState2.sharedCharAlt = (char) (SharedState2.sharedChar + (((short) (shortTable[SharedState2.sharedIntAlt--] + delta)) ^ SharedState2.sharedByte));
                    }

                    sb.append(SharedState2.sharedCharAlt);
                    SharedState2.sharedChar = SharedState2.sharedCharAlt;
                    SharedState2.sharedInt++;
                }
            }

            return sb.toString();
        }
    }

    @Override
    public final void onActivityEntered(Activity activity) {
        rotIndex = (rotStep + 71) % 128;
        // The decoded name is interned, so repeated callbacks reuse one String instance for the
        // same event name.
        String name = ActivityEventHandler.decodeString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + -412719743, 1197509966 - ExpandableListView.getPackedPositionChild(0L), (byte) (20 + android.os.Process.getThreadPriority(0) >> 6), (short) (TextUtils.getOffsetAfter("", 0) - 110), ((ViewConfiguration.getMaximumFlingVelocity() >> 16) - 36)).intern();
        // Whether the activity is tracked is decided inside dispatch, not here.
        this.dispatch(name, activity, this.targets);

        rotStep = (rotIndex + 101) % 128;
    }

    @Override
    public final void onActivityExited(Activity activity) {
        rotStep = (rotIndex + 55) % 128;
        long uptime = SystemClock.uptimeMillis();
        String name = ActivityEventHandler.decodeString(-412719742 - (uptime >= 0L ? (uptime == 0L ? 0 : 1) : -1), 1197509978 - View.MeasureSpec.makeMeasureSpec(0, 0), (byte) (ViewConfiguration.getTouchSlop() >> 8), (short) (35 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), -37 - (byte) KeyEvent.getModifierMetaStateMask()).intern();
        this.dispatch(name, activity, this.targets);
        int next = rotIndex + 99;
        rotStep = next % 128;
        if (next % 2 != 0) {
            throw null;
        }

    }

    private void dispatch(String name, Activity activity, List<String> targets) {
        int next = rotIndex + 3;
        rotStep = next % 128;
        if (next % 2 != 0) {
            Scope.isTracked(activity, targets);
            throw null;
        }

        // Activities the scope does not track are dropped without emitting anything.
        if (Scope.isTracked(activity, targets)) {
            StringBuilder sb = new StringBuilder();
            // The decoded prefix is prepended, so the names emitted here and by ShowTask are
            // prefix + name and not the bare name.
            String prefix = ActivityEventHandler.decodeString(-412719790 - android.os.Process.getGidForName(""), KeyEvent.keyCodeFromString("") + 1197509993, (byte) Color.red(0), (short) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 106), (android.os.Process.myPid() >> 22) - 36).intern();
            sb.append(prefix);
            sb.append(name);
            name = sb.toString();
            // Immediate emission on the calling thread; the activity is the sole element of an
            // immutable list.
            Scope.emit(this.scope, name, true, false, Collections.singletonList(activity));
            // The deferred emission through ShowTask carries the same prefixed name and activity,
            // but with the third flag false.
            MainThreadDispatcher.enqueue(new ShowTask(this, name, activity));
            rotStep = (rotIndex + 77) % 128;
        }

    }
}
