/*
 * Represents a variable reference by name. The name is canonicalized through StringPool when the
 * node is built. compute joins the name with a decoded string through StringUtils.join and looks
 * the result up in the scope's variable table, wrapping whatever comes back. equals and hashCode
 * depend on the name alone, and a null name equals only another null name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

public final class VariableNode extends BaseExpression {
    private String name;
    // Control-flow obfuscation counters.
    private static int flowSeed = 1;
    private static int flowIndex = 0;
    /**
     * cipherOffset is subtracted from every looked-up table char; the two flags choose the input
     * source, and the byte source wins while useByteInput is true.
     */
    private static int cipherOffset = 83;
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;
    private static char[] cipherTable = {129, 182, 191, 180, 198};

    public VariableNode(String str, Token token) {
        super(token);
        this.name = StringPool.canonicalize(str);
    }

    // Decodes an obfuscated string constant by table lookup in reverse order.
    private static String decode(int offset, int[] codes, String chars, String bytesSource) {
        try {
            // ISO-8859-1 turns each char below 256 into one byte of the same bit pattern; getBytes
            // can throw a checked exception, which the catch rethrows.
            byte[] bytes = bytesSource != null ? bytesSource.getBytes("ISO-8859-1") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            // IndexCipherState holds static length and index fields, so the shared lock keeps
            // concurrent decodes from corrupting them.
            synchronized (IndexCipherState.lock) {
                char[] table = cipherTable;
                int shift = cipherOffset;
                if (useByteInput) {
                    IndexCipherState.length = bytes.length;
                    char[] result = new char[IndexCipherState.length];
                    IndexCipherState.index = 0;
                    while (IndexCipherState.index < IndexCipherState.length) {
                        // Output is built in reverse: result[i] uses input element length-1-i as a
                        // table index and subtracts shift. The byte path adds offset to the
                        // element, while the char and int paths subtract it.
                        result[IndexCipherState.index] = (char) (table[bytes[(IndexCipherState.length - 1) - IndexCipherState.index] + offset] - shift);
                        IndexCipherState.index++;
                    }
                    return new String(result);
                } else if (useCharInput) {
                    IndexCipherState.length = charArray.length;
                    char[] result = new char[IndexCipherState.length];
                    IndexCipherState.index = 0;
                    while (IndexCipherState.index < IndexCipherState.length) {
                        result[IndexCipherState.index] = (char) (table[charArray[(IndexCipherState.length - 1) - IndexCipherState.index] - offset] - shift);
                        IndexCipherState.index++;
                    }
                    return new String(result);
                } else {
                    IndexCipherState.length = codes.length;
                    char[] result = new char[IndexCipherState.length];
                    IndexCipherState.index = 0;
                    while (IndexCipherState.index < IndexCipherState.length) {
                        result[IndexCipherState.index] = (char) (table[codes[(IndexCipherState.length - 1) - IndexCipherState.index] - offset] - shift);
                        IndexCipherState.index++;
                    }
                    return new String(result);
                }
            }
        } catch (Throwable thrown) {
            // Any failure, such as a table index out of range, is rethrown unchanged rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        flowIndex = (flowSeed + 21) % 128;
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so another node type never equals a VariableNode.
        if (obj != null && VariableNode.class == obj.getClass()) {
            VariableNode variableNode = (VariableNode) obj;
            String str = this.name;
            if (str != null) {
                int i = flowIndex + 77;
                flowSeed = i % 128;
                if (i % 2 == 0) {
                    str.equals(variableNode.name);
                    throw null;
                }
                // Names are canonical, but String.equals still compares contents, so equality does
                // not rely on the pooling.
                return str.equals(variableNode.name);
            } else if (variableNode.name == null) {
                flowIndex = (flowSeed + 67) % 128;
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        flowIndex = (flowSeed + 3) % 128;
        String str = this.name;
        if (str != null) {
            // The hash uses the name alone, or 0 for a null name, matching equals.
            int hashCode = str.hashCode();
            int i = flowIndex + 15;
            flowSeed = i % 128;
            if (i % 2 == 0) {
                int unused = 81 / 0;
            }
            return hashCode;
        }
        return 0;
    }

    @Override
    public final String toString() {
        int i = flowSeed + 75;
        flowIndex = i % 128;
        if (i % 2 == 0) {
            return this.name;
        }
        Object obj = this.name;
        Object[] objArr = null;
        objArr.hashCode();
        return (String) obj;
    }

    @Override
    public final ObjectWrapper compute(Context2 context, Scope scope) {
        // Color.red(0) is 0, so decode receives offset 127. The lookup key is the name combined
        // with the decoded string, and the lookup result is wrapped without any check.
        ObjectWrapper objectWrapper = new ObjectWrapper(scope.getVariables().lookup(StringUtils.join(this.name, decode(127 - Color.red(0), null, null, "\u0085\u0085\u0084\u0083\u0082\u0081").intern())));
        int i = flowSeed + 11;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            int unused = 16 / 0;
        }
        return objectWrapper;
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
