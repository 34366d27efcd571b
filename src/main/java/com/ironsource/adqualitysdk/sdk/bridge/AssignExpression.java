/*
 * Writes a value into one element of a collection as an expression-tree node. getLeft yields the
 * target, getRight yields the key or index, and the extra container expression yields the value to
 * store. compute dispatches on the target's runtime type (JSONObject, JSONArray, Map, List or
 * object array) to perform the write. Unsupported targets and exceptions raised while resolving
 * the target or writing are handed to ErrorReporter rather than thrown. equals and hashCode extend
 * the BinaryExpression versions with the container field.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AssignExpression extends BinaryExpression {

    // Control-flow counters used by the obfuscated branches.
    private static int flowCounter = 1;
    private static int flowState;

    /**
     * Supplies the value that compute stores. equals and hashCode accept null here and treat two
     * null containers as equal.
     */
    private BaseExpression container;

    /**
     * left, right and token go to BinaryExpression. Only the value expression is kept in this
     * class.
     */
    public AssignExpression(BaseExpression left, BaseExpression right, BaseExpression container, Token token) {
        super(left, right, token);
        this.container = container;
    }

    private BaseExpression getContainer() {
        int i = flowCounter + 31;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.container;
    }

    @Override
    public final boolean equals(Object object) {
        int i = flowState;
        flowCounter = (i + 91) % 128;
        if (this == object) {
            i += 65;
            flowCounter = i % 128;
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            flowState = (flowCounter + 13) % 128;
            return false;
        }
        if (!super.equals(object)) return false;

        AssignExpression that = (AssignExpression) object;

        // Equality needs the BinaryExpression check (same class, equal left and right) to pass
        // first, and then needs matching containers.
        if (container != null ? !container.equals(that.container) : that.container != null) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        int containerHash;
        if (container != null) {
            flowState = (flowCounter + 105) % 128;
            containerHash = container.hashCode();
        } else {
            flowCounter = (flowState + 15) % 128;
            containerHash = 0;
        }
        // Uses the usual 31-multiplier combination with 0 for a null container. For example, a
        // super hash of 5 and a container hash of 2 give 31*5+2 = 157.
        result = 31 * result + containerHash;
        flowState = (flowCounter + 43) % 128;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(super.toString());
        stringBuilder.append(decodeChars((char) TextUtils.getTrimmedLength(""), View.combineMeasuredStates(0, 0) + 83,
                3 - (ViewConfiguration.getScrollBarSize() >> 8)).intern());
        // The text is the BinaryExpression form (left, separator, right, closing piece), then a
        // decoded separator, then the value expression's text.
        stringBuilder.append(getContainer().toString());
        String text = stringBuilder.toString();
        int i = flowCounter + 31;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return text;
    }

    @Override
    public final ObjectWrapper compute(Context2 context, Scope scope) {
        // The key and the value are evaluated before the target and outside the try. Failures
        // there reach the caller instead of ErrorReporter.
        ObjectWrapper index = getRight().evaluate(context, scope);
        ObjectWrapper value = getContainer().evaluate(context, scope);
        try {
            Object target = getLeft().evaluate(context, scope).getValue();
            // A JSONObject key must be a String, or the cast throws and the catch below reports
            // it. JSONArray.put(int, Object) pads with nulls when the index is past the end, and
            // throws on a negative index. Map keys are stored as the raw wrapped value.
            if (target instanceof JSONObject) {
                ((JSONObject) target).put((String) index.getValue(), value.getValue());
            } else if (target instanceof JSONArray) {
                ((JSONArray) target).put(index.asNumber().intValue(), value.getValue());
            } else if (target instanceof Map) {
                ((Map) target).put(index.getValue(), value.getValue());
            } else if (target instanceof List) {
                // List.set only replaces an existing slot, so an index outside 0..size-1 throws
                // IndexOutOfBoundsException, which the catch reports.
                int i = flowCounter + 21;
                flowState = i % 128;
                if (i % 2 == 0) {
                    ((List) target).set(index.asNumber().intValue(), value.getValue());
                    return value;
                }
                ((List) target).set(index.asNumber().intValue(), value.getValue());
                throw null;
            } else if (target.getClass().isArray()) {
                ((Object[]) target)[index.asNumber().intValue()] = value.getValue();
                // The array write casts to Object[]. A primitive array therefore throws
                // ClassCastException, and an incompatible element type throws ArrayStoreException;
                // both end in the catch.
                flowCounter = (flowState + 111) % 128;
            } else {
                // Other target types, such as a String or a number, are reported with fixed text,
                // this node's toString, its label and the target, and nothing is written. A null
                // target fails every instanceof test and throws NullPointerException at
                // getClass(), so it lands in the catch instead.
                ErrorReporter.report(scope.getTag(),
                        decodeChars((char) TextUtils.indexOf("", "", 0, 0), Color.rgb(0, 0, 0) + 16777216,
                                42 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern()
                                + this
                                + getLabel()
                                + decodeChars((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 42,
                                40 - ExpandableListView.getPackedPositionChild(0L)).intern()
                                + target,
                        null);
                flowState = (flowCounter + 37) % 128;
            }
        } catch (Exception e) {
            // Every exception from resolving the target or writing is reported with this node's
            // text and label, then swallowed. Execution continues to the return.
            ErrorReporter.report(scope.getTag(),
                    decodeChars((char) TextUtils.getCapsMode("", 0, 0), Color.blue(0),
                            KeyEvent.keyCodeFromString("") + 42).intern()
                            + this
                            + getLabel(),
                    e);
        }

        // The result is the stored value's wrapper, not the target, so an enclosing expression
        // sees what was assigned.
        return value;
    }

    private static char[] encodedChars = {};
    private static long charKey = -2067478260943633266L;

    // Decodes an obfuscated string by XOR with a position-dependent key.
    private static String decodeChars(final char key,
                                      final int offset,
                                      final int len) {
        // Each output char is key XOR the low 16 bits of (position * charKey) XOR
        // encodedChars[offset + position]. offset + len must not exceed the table length. The loop
        // counter is the shared SyncLock.counter, so the lock must be held for the whole loop.
        synchronized (SyncLock.lock) {
            final char[] outChars = new char[len];
            for (SyncLock.counter = 0; SyncLock.counter < len; SyncLock.counter++) {
                int calculatedKey = (int) (SyncLock.counter * charKey);
                outChars[SyncLock.counter] = (char) (key ^ calculatedKey ^ encodedChars[offset + SyncLock.counter]);
            }
            return new String(outChars);
        }
    }

}
