package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListNode extends BaseExpression {
    private BaseExpression[] operands;
    // Control-flow obfuscation counters.
    private static int flowSeed = 1;
    private static int flowIndex = 0;
    private static char[] cipherTable = {66, '7'};

    public ListNode(List<BaseExpression> list, Token token) {
        super(token);
        this.operands = new BaseExpression[list.size()];
        list.toArray(this.operands);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            int i = flowIndex + 71;
            flowSeed = i % 128;
            boolean z = i % 2 != 0;
            int i2 = flowSeed + 11;
            flowIndex = i2 % 128;
            if (i2 % 2 != 0) {
                int unused = 50 / 0;
            }
            return z;
        }
        if (obj != null) {
            flowIndex = (flowSeed + 111) % 128;
            if (ListNode.class == obj.getClass()) {
                boolean equals = Arrays.equals(this.operands, ((ListNode) obj).operands);
                int i3 = flowSeed + 111;
                flowIndex = i3 % 128;
                if (i3 % 2 != 0) {
                    throw null;
                }
                return equals;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        flowIndex = (flowSeed + 47) % 128;
        int hashCode = Arrays.hashCode(this.operands);
        int i = flowSeed + 29;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            int unused = 23 / 0;
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        String prefix = decode("\u0000", new int[]{0, 1, 41, 0}, false);
        String concatObjects = BaseExpression.concatObjects(this.operands);
        String suffix = decode("\u0000", new int[]{1, 1, 17, 1}, true);
        StringBuilder sb = new StringBuilder();
        sb.append(prefix.intern()).append(concatObjects).append(suffix.intern());
        flowSeed = (flowIndex + 15) % 128;
        return sb.toString();
    }

    @Override
    public final ObjectWrapper compute(Context2 context, Scope scope) {
        ArrayList arrayList = new ArrayList();
        BaseExpression[] expressions = this.operands;
        int length = expressions.length;
        flowSeed = (flowIndex + 69) % 128;
        int i = 0;
        while (i < length) {
            arrayList.add(expressions[i].evaluate(context, scope).getValue());
            i++;
        }
        ObjectWrapper objectWrapper = new ObjectWrapper(arrayList);
        flowIndex = (flowSeed + 79) % 128;
        return objectWrapper;
    }

    // Decodes an obfuscated string constant from the cipher table.
    private static String decode(String flags, int[] params, boolean reverse) {
        try {
            byte[] bytes = flags != null ? flags.getBytes("ISO-8859-1") : null;
            synchronized (ArrayDecodeState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = cipherTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (bytes != null) {
                    char[] doubled = new char[length];
                    ArrayDecodeState.index = 0;
                    char previous = 0;
                    while (ArrayDecodeState.index < length) {
                        if (bytes[ArrayDecodeState.index] == 1) {
                            doubled[ArrayDecodeState.index] = (char) (((chars[ArrayDecodeState.index] << 1) + 1) - previous);
                        } else {
                            doubled[ArrayDecodeState.index] = (char) ((chars[ArrayDecodeState.index] << 1) - previous);
                        }
                        previous = doubled[ArrayDecodeState.index];
                        ArrayDecodeState.index++;
                    }
                    chars = doubled;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < length) {
                        reversed[ArrayDecodeState.index] = chars[(length - ArrayDecodeState.index) - 1];
                        ArrayDecodeState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < length) {
                        chars[ArrayDecodeState.index] = (char) (chars[ArrayDecodeState.index] - params[2]);
                        ArrayDecodeState.index++;
                    }
                }
                return new String(chars);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
