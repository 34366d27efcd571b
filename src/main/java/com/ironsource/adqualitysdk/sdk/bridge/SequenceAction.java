/*
 * Runs a list of statements in order inside one child Context2. It hands back the first result
 * that is enabled, inverted or flagged, or else the last statement's result. Equality and hashing
 * follow the statements element by element, so two sequences built from equal lists match.
 * toString wraps each statement's text between fixed pieces produced by decodeText, which builds
 * each piece from a start char and a table walked backwards under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.List;

/**
 * Executes a sequence of statements in a new child context, stopping at the
 * first result that is enabled, inverted or flagged.
 **/
public final class SequenceAction extends Action {
    private static int lastState;
    private static int stateId = 1;
    private static short[] shortTable;
    /**
     * charBase, tableBase and offset shift the start char, the table index and the length that
     * decodeText receives. byteTable supplies the per-char steps, and shortTable is read only when
     * byteTable is null.
     */
    private static int charBase = 1235308408;
    private static int tableBase = -868042198;
    private static int offset = 36;
    private static byte[] byteTable = {-34, -98, -32, 72, 72, 72, -35, -35};
    /**
     * Fixed when the sequence is built; array order is the run order.
     */
    private Action[] children;

    public SequenceAction(List<Action> expressions) {
        // The list is copied into an array, so later changes to the list do not alter the
        // sequence; a null list throws here.
        this.children = new Action[expressions.size()];
        expressions.toArray(this.children);
    }

    // Decodes an obfuscated string literal.
    private static String decodeText(int base, int index, byte mask, short delta, int length) {
        String result;
        synchronized (SharedState2.sharedLock) {
            StringBuilder sb = new StringBuilder();
            int shift = offset;
            // The requested length is offset before use; only a sum of exactly -1 makes the length
            // come from the table instead.
            int count = length + shift;
            int fromTable = 0;
            if (count == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    count = (byte) (bytes[tableBase + index] + shift);
                } else {
                    count = (short) (shortTable[tableBase + index] + shift);
                }
            }
            // A count of zero or less yields an empty string.
            if (count > 0) {
                // The walk starts at index + tableBase + count - 2 and moves down, so count - 1
                // entries are read for the chars after the first.
                SharedState2.sharedInt = index + count - 2 + tableBase + fromTable;
                SharedState2.sharedByte = mask;
                sb.append(SharedState2.sharedCharAlt = (char) (base + charBase));
                SharedState2.sharedChar = SharedState2.sharedCharAlt;
                SharedState2.sharedIntAlt = 1;
                while (SharedState2.sharedIntAlt < count) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[SharedState2.sharedInt--];
                        // Each next char is the previous char plus the entry adjusted by delta and
                        // XORed with mask, so an error in one entry shifts every later char.
                        SharedState2.sharedCharAlt = (char) (SharedState2.sharedChar + ((byte) (value + delta) ^ SharedState2.sharedByte));
                    } else {
                        short value = shortTable[SharedState2.sharedInt--];
                        SharedState2.sharedCharAlt = (char) (SharedState2.sharedChar + ((short) (value + delta) ^ SharedState2.sharedByte));
                    }
                    sb.append(SharedState2.sharedCharAlt);
                    SharedState2.sharedChar = SharedState2.sharedCharAlt;
                    SharedState2.sharedIntAlt++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        int i = stateId;
        int i1 = i + 23;
        lastState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        if (this == other) {
            i += 119;
            lastState = i % 128;
            return true;
        }
        if (other != null) {
            Class<?> cls = other.getClass();
            if (SequenceAction.class == cls) {
                SequenceAction sequenceAction = (SequenceAction) other;
                Action[] children = this.children;
                if (children != null) {
                    int i2 = lastState + 107;
                    stateId = i2 % 128;
                    if (i2 % 2 == 0) {
                        children.equals(sequenceAction.children);
                        throw null;
                    }
                    // The arrays are compared element by element, so sequences built from equal
                    // statements are equal.
                    return Arrays.equals(children, sequenceAction.children);
                }
                // Reached only when this array is null; the other must then be null too for a
                // match.
                if (sequenceAction.children == null) {
                    int i2 = lastState + 101;
                    stateId = i2 % 128;
                    return i2 % 2 != 0;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int i = stateId + 65;
        int i1 = i % 128;
        lastState = i1;
        if (i % 2 != 0) {
            throw null;
        }
        Action[] children = this.children;
        if (children != null) {
            // The hash is built from the elements, which is consistent with the element-wise
            // equality above.
            return Arrays.hashCode(children);
        }
        i1 += 39;
        stateId = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 2 / 0;
        }
        // Zero stands for a null array, matching what Arrays.hashCode gives for null.
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float maxVolume = AudioTrack.getMaxVolume();
        // The opening piece. Its arguments come from platform values and sign tests, such as float
        // comparisons against zero that add -1, 0 or 1.
        sb.append(decodeText(-1235308284 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                868042199 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                (byte) (-84 - (android.os.Process.myTid() >> 22)), (short) (-123 - TextUtils.indexOf("", "", 0, 0)),
                -37 - View.MeasureSpec.getSize(0)).intern());
        // Each statement's text sits between a leading and a trailing piece, so the output grows
        // by two pieces per statement.
        for (Action child : children) {
            lastState = (stateId + 83) % 128;
            int packed = -1235308376 - KeyEvent.getDeadChar(0, 0);
            int raw = 868042200 - KeyEvent.getDeadChar(0, 0);
            byte mask = (byte) (-29 - TextUtils.getOffsetBefore("", 0));
            float minVolume = AudioTrack.getMinVolume();
            sb.append(decodeText(packed, raw, mask, (short) (-101 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                    TextUtils.indexOf("", "", 0, 0) - 37).intern());
            // Delegates to the child's own toString, so nested sequences render recursively.
            sb.append(child.toString());
            float maxVolume1 = AudioTrack.getMaxVolume();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            sb.append(decodeText(-1235308397 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1),
                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 868042203,
                    (byte) (95 - View.resolveSizeAndState(0, 0, 0)), (short) (27 - Color.red(0)),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 37).intern());
            lastState = (stateId + 107) % 128;
        }
        int base = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1235308283;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The closing piece, added even when there are no statements.
        sb.append(decodeText(base,
                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 868042205,
                (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 83),
                (short) (-85 - ExpandableListView.getPackedPositionChild(0L)), -38 - ImageFormat.getBitsPerPixel(0))
                .intern());

        return sb.toString();
    }

    @Override
    public final ObjectWrapper run(Context2 context, Scope scope) {
        // With no statements, this empty wrapper is the result.
        ObjectWrapper objectWrapper = new ObjectWrapper(null);
        // One child context is created per run and shared by all statements in it.
        Context2 context2 = new Context2(context);
        for (Action expression : children) {
            int i = stateId + 89;
            lastState = i % 128;
            if (i % 2 != 0) {
                expression.run(context2, scope).isEnabled();
                throw null;
            }
            objectWrapper = expression.run(context2, scope);
            // This stops early. For statements A plain, B flagged and C, the wrapper from B is
            // returned and C never runs; a plain result just moves on to the next statement.
            if (objectWrapper.isEnabled() || objectWrapper.isInverted() || objectWrapper.isFlagged()) {
                return objectWrapper;
            }
            stateId = (lastState + 107) % 128;
        }
        // After a full pass, this is the last statement's result, which has none of the three
        // marks.
        return objectWrapper;
    }
}
