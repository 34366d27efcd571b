/*
 * Holds the criteria ClassScope's matcher applies to reflected methods: a return-type constraint,
 * excluded return types, a parameter count or exact parameter types, and how many matches to skip,
 * plus modifier and recursion settings kept in SearchConfigBase. The nested Builder receives
 * operations by name through invoke with a list of arguments. It applies each one to a single
 * shared MethodFilter and returns itself for chaining, until the build operation hands back that
 * filter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class MethodFilter extends SearchConfigBase {
    /**
     * Null means any return type; otherwise it is compared by equality or by assignability
     * depending on exactReturn.
     */
    private Class returnType;
    /**
     * Initialized here rather than in reset because reset clears it and runs from the constructor;
     * a listed type rejects a method only on exact class equality.
     */
    private List<Class> excludedReturnTypes = new ArrayList();
    private List<Class> paramTypes;
    private boolean exactReturn;
    /**
     * -1 accepts any parameter count; this is checked separately from paramTypes, so when both are
     * set they must agree or nothing matches.
     */
    private int paramCount;
    /**
     * Number of passing methods the matcher skips before accepting one; 0 accepts the first.
     */
    private int limit;

    public final int getParamCount() {
        return this.paramCount;
    }

    public final boolean getExactReturn() {
        return this.exactReturn;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final List<Class> getParamTypes() {
        return this.paramTypes;
    }

    public final Class getReturnType() {
        return this.returnType;
    }

    public final List<Class> getExcludedReturnTypes() {
        return this.excludedReturnTypes;
    }

    /**
     * Restores the values the matcher reads as no constraint: no return type, no skips, exact
     * return matching, no excluded types, and any parameter list. The excluded list is cleared in
     * place rather than replaced.
     */
    @Override
    protected final void reset() {
        super.reset();
        this.returnType = null;
        this.limit = 0;
        this.exactReturn = true;
        this.excludedReturnTypes.clear();
        this.paramTypes = null;
        this.paramCount = -1;
    }

    public MethodFilter() {
        this.reset();
    }

    /**
     * Accepts filter operations by name from invoke and writes them into one MethodFilter, so a
     * caller can build a filter from a name and an argument list.
     */
    public static final class Builder extends SearchConfigBase.BaseBuilder implements Invocable {
        // Counters feeding the parity checks in the methods below.
        private static int flowCounter = 1;
        private static long stringKey = -3131614302988338208L;
        /**
         * Static, so these counters are shared by every Builder and advanced modulo 128 on each
         * operation.
         */
        private static int flowState;
        private static char[] encodedTable = {};
        private static long tableKey = -8226741262124231057L;
        /**
         * The one filter every operation mutates and build returns; it is not copied, so later
         * operations also change a filter already returned.
         */
        private MethodFilter config = new MethodFilter();

        /**
         * Dispatches in two stages: the name's hash picks a case, and that case confirms with
         * equals against a decoded string, so a colliding hash yields action -1. The action number
         * then selects the operation, reading typed arguments by position from args. An
         * unrecognized name returns null, setters return this builder, and build returns the
         * filter.
         */
        @Override
        public final Object invoke(String name, List<Object> args, CallContext context) {
            while (true) {
                int hashCode = name.hashCode();
                // Keeps 5 only for the case that matches without assigning an action, which
                // therefore dispatches to addRequiredModifiers.
                int action = 5;
                // Depth used when the recursion operation gets no second argument; in ClassScope's
                // hierarchy walk -1 never equals the level counter, so that walk is unbounded.
                int defaultDepth = -1;
                switch (hashCode) {
                    case -2020212392:
                        if (name.equals(decryptTable((char) (ExpandableListView.getPackedPositionChild(0L) + 30920),
                                88 - TextUtils.indexOf("", '0'), (ViewConfiguration.getWindowTouchSlop() >> 8) + 21)
                                .intern())) {
                            action = 8;
                            break;
                        }
                        action = -1;
                        break;
                    case -600792781:
                        {
                            char key = (char) (3891 - View.MeasureSpec.getMode(0));
                            int start = View.resolveSize(0, 0) + 39;
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            if (name.equals(decryptTable(key, start,
                                    12 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1))
                                    .intern())) {
                                flowCounter = (flowState + 73) % 128;
                                action = 3;
                                break;
                            }
                            action = -1;
                            break;
                        }
                    case 94094958:
                        if (name.equals(decryptTable((char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 78),
                                109 - MotionEvent.axisFromString(""), 5 - View.MeasureSpec.getMode(0)).intern())) {
                            flowCounter = (flowState + 51) % 128;
                            action = 10;
                            break;
                        }
                        action = -1;
                        break;
                    case 108404047:
                        {
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            if (name.equals(decryptString("",
                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1)
                                    .intern())) {
                                action = 9;
                                break;
                            }
                            action = -1;
                            break;
                        }
                    case 132643084:
                        {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            if (name.equals(decryptTable((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 42925),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 18,
                                    KeyEvent.keyCodeFromString("") + 21).intern())) {
                                action = 2;
                                break;
                            }
                            action = -1;
                            break;
                        }
                    case 200590504:
                        if (name.equals(decryptString("",
                                View.MeasureSpec.getSize(0)).intern())) {
                            action = 4;
                            break;
                        }
                        action = -1;
                        break;
                    case 387034026:
                        if (!name.equals(decryptTable((char) ExpandableListView.getPackedPositionType(0L),
                                TextUtils.lastIndexOf("", '0') + 72, ExpandableListView.getPackedPositionGroup(0L) + 18)
                                .intern())) {
                            action = -1;
                            break;
                        }
                        action = 7;
                        break;
                    case 391966482:
                        if (name.equals(decryptString("",
                                KeyEvent.normalizeMetaState(0)).intern())) {
                            flowState = (flowCounter + 55) % 128;
                            break;
                        }
                        action = -1;
                        break;
                    case 393987200:
                        if (name.equals(decryptString("",
                                TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern())) {
                            flowState = (flowCounter + 77) % 128;
                            action = 0;
                            break;
                        }
                        action = -1;
                        break;
                    case 1423210564:
                        if (name.equals(decryptTable((char) (4817 - TextUtils.getCapsMode("", 0, 0)),
                                KeyEvent.normalizeMetaState(0) + 50, 21 - View.getDefaultSize(0, 0)).intern())) {
                            action = 6;
                            break;
                        }
                        action = -1;
                        break;
                    case 1773646829:
                        if (name.equals(decryptTable((char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 65027),
                                -16777216 - Color.rgb(0, 0, 0), Color.alpha(0) + 18).intern())) {
                            flowState = (flowCounter + 71) % 128;
                            action = 1;
                            break;
                        }
                        action = -1;
                        break;
                    default:
                        action = -1;
                        break;
                }

                switch (action) {
                    case 0:
                        // Arguments are read by fixed position and expected type; intValue and
                        // booleanValue unbox, so those cases need a non-null value from the
                        // reader.
                        return this.setReturnType(ArgumentReader.getArgument(args, 0, Class.class));
                    case 1:
                        return this.setParamTypes(ArgumentReader.getArgument(args, 0, List.class));
                    case 2:
                        return this.setParamCount(ArgumentReader.getArgument(args, 0, Integer.class).intValue());
                    case 3:
                        return this.setLimit(ArgumentReader.getArgument(args, 0, Integer.class).intValue());
                    case 4:
                        return this.setExactReturn(ArgumentReader.getArgument(args, 0, Boolean.class).booleanValue());
                    case 5:
                        return this.addRequiredModifiers(ArgumentReader.getArgument(args, 0, Integer.class).intValue());
                    case 6:
                        return this.addExcludedModifiers(ArgumentReader.getArgument(args, 0, Integer.class).intValue());
                    case 7:
                        // The depth argument is optional: with one argument the depth becomes
                        // defaultDepth, with two it is read as an Integer.
                        return this.setBaseFlags(ArgumentReader.getArgument(args, 0, Boolean.class).booleanValue(),
                                args.size() > 1 ? ArgumentReader.getArgument(args, 1, Integer.class).intValue() : defaultDepth);
                    case 8:
                        return this.addExcludedReturnType(ArgumentReader.getArgument(args, 0, Class.class));
                    case 9:
                        // Restores defaults on the same config object, so a filter already
                        // returned by build changes too.
                        return this.reset();
                    case 10:
                        return this.build();
                    default:
                        return null;
                }
            }
        }

        /**
         * Sets the return-type constraint the matcher checks after the parameters; combine with
         * setExactReturn to let subtypes through.
         */
        private Builder setReturnType(Class type) {
            flowState = (flowCounter + 49) % 128;
            this.config.returnType = type;
            flowState = (flowCounter + 45) % 128;
            return this;
        }

        /**
         * -1 lifts the count constraint; a count of 2 rejects every method whose getParameterTypes
         * length is not 2.
         */
        private Builder setParamCount(int count) {
            int first = flowCounter + 59;
            flowState = first % 128;
            if (first % 2 != 0) {
                this.config.paramCount = count;
                int unreachable = 18 / 0;
            } else {
                this.config.paramCount = count;
            }
            int second = flowCounter + 55;
            flowState = second % 128;
            if (second % 2 != 0) {
                throw null;
            }
            return this;
        }

        /**
         * Writes recursion and depth directly into the SearchConfigBase fields that collectMethods
         * reads; recursion on with depth 1 searches the class and its direct superclass.
         */
        private Builder setBaseFlags(boolean recursive, int depth) {
            int next = flowState + 13;
            int counter = next % 128;
            flowCounter = counter;
            if (next % 2 == 0) {
                SearchConfigBase base = this.config;
                base.recursive = recursive;
                base.depth = depth;
                throw null;
            }
            SearchConfigBase base = this.config;
            base.recursive = recursive;
            base.depth = depth;
            counter += 87;
            flowState = counter % 128;
            return this;
        }

        /**
         * Bits accumulate by OR, and the matcher needs all of them; adding Modifier.PUBLIC (1) and
         * then Modifier.STATIC (8) gives 9, so only public static methods pass.
         */
        private Builder addRequiredModifiers(int modifiers) {
            int state = flowState = (flowCounter + 83) % 128;
            this.config.requiredModifiers |= modifiers;
            int next = state + 105;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return this;
        }

        /**
         * Bits accumulate by OR, and any shared bit rejects a method; excluding Modifier.STATIC
         * and Modifier.ABSTRACT rejects methods with either.
         */
        private Builder addExcludedModifiers(int modifiers) {
            int counter = flowCounter;
            int first = counter + 57;
            flowState = first % 128;
            int parity = first % 2;
            this.config.excludedModifiers |= modifiers;
            int second = counter + 61;
            flowState = second % 128;
            if (second % 2 != 0) {
                int unreachable = 81 / 0;
            }
            return this;
        }

        /**
         * A limit of 1 makes findMethod return the second passing method instead of the first.
         */
        private Builder setLimit(int limit) {
            flowState = (flowCounter + 7) % 128;
            this.config.limit = limit;
            int next = flowCounter + 1;
            flowState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return this;
        }

        /**
         * Delegates to the filter's own reset, so builder and filter share one notion of defaults.
         */
        private Builder reset() {
            flowState = (flowCounter + 39) % 128;
            this.config.reset();
            int next = flowState + 113;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                int unreachable = 95 / 0;
            }
            return this;
        }

        /**
         * Entries accumulate until reset; matching uses List.contains, so a subclass of a listed
         * type is still accepted.
         */
        private Builder addExcludedReturnType(Class type) {
            flowState = (flowCounter + 83) % 128;
            this.config.excludedReturnTypes.add(type);
            int next = flowState + 121;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return this;
        }

        /**
         * With false, a return type of Object accepts methods returning String but not int,
         * because Object.class.isAssignableFrom(int.class) is false.
         */
        private Builder setExactReturn(boolean exact) {
            flowState = (flowCounter + 117) % 128;
            this.config.exactReturn = exact;
            flowState = (flowCounter + 99) % 128;
            return this;
        }

        /**
         * The list is stored by reference, so later changes the caller makes to it alter the
         * filter; null lifts the constraint, and an empty list admits only methods without
         * parameters.
         */
        private Builder setParamTypes(List<Class> types) {
            int next = flowState + 15;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                this.config.paramTypes = types;
                throw null;
            }
            this.config.paramTypes = types;
            return this;
        }

        /**
         * Returns the shared config itself rather than a new filter.
         */
        private MethodFilter build() {
            int next = flowState + 53;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return this.config;
        }

        /**
         * Produces length chars, each formed by XORing the table entry at start + index with index
         * * tableKey and with key, then truncating to a char. The loop position is kept in
         * TableDecoderState, so calls are serialized on its lock.
         */
        private static String decryptTable(char key, int start, int length) {
            synchronized (TableDecoderState.lock) {
                char[] chars = new char[length];
                TableDecoderState.position = 0;
                while (true) {
                    int index = TableDecoderState.position;
                    if (index >= length) {
                        return new String(chars);
                    }
                    chars[index] = (char) (int) (encodedTable[start + index] ^ index * tableKey ^ key);
                    index++;
                    TableDecoderState.position = index;
                }
            }
        }

        /**
         * Gets a working array from StringDecoderState.prepare, then rewrites each char from index
         * 4 onward with the key char at index % 4 and with (index - 4) * stringKey. A null encoded
         * value reaches prepare as null, and calls are serialized on the shared lock.
         */
        private static String decryptString(String encoded, int seed) {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            synchronized (StringDecoderState.lock) {
                char[] decoded = StringDecoderState.prepare(stringKey, chars, seed);
                // The first four chars serve as a rolling key for the rest.
                StringDecoderState.position = 4;
                while (true) {
                    int index = StringDecoderState.position;
                    if (index >= decoded.length) {
                        return new String(decoded, 4, decoded.length - 4);
                    }
                    index -= 4;
                    StringDecoderState.offset = index;
                    int current = StringDecoderState.position;
                    decoded[current] = (char) (int) (decoded[current] ^ decoded[current % 4] ^ StringDecoderState.offset * stringKey);
                    StringDecoderState.position++;
                }
            }
        }

        public Builder() {
        }
    }
}
