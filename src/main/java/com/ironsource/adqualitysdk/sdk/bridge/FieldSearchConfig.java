/*
 * Holds the criteria a FieldFinder filter checks each field against: required and excluded
 * modifier bits, a target type matched exactly or by assignability, excluded types, a count of
 * matches to skip, and superclass recursion with a depth. Instances come from the nested builder.
 * The builder sets values directly or through invokeMethod, which dispatches by method name and
 * reads arguments from a list, and build hands back the builder's own config object. reset
 * restores the defaults here and in the base class, and the constructor runs it so every new
 * config starts from the same state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration object for field search operations. This class allows customizing parameters
 * like modifiers, type, recursion depth, and exact type matching.
 */
public class FieldSearchConfig extends SearchConfigBase {
    private Class type;
    /**
     * FieldFilter counts down from this value and rejects matches until it reaches zero: with 2,
     * the first two matching fields are skipped and the third and later ones are accepted, while 0
     * accepts every match.
     */
    private int maxResults;
    /**
     * When true, FieldFilter requires field.getType() to equal type; when false, any field whose
     * type is assignable to type passes, so a field declared as ArrayList matches a List target.
     */
    private boolean exactType;
    /**
     * Checked by list membership against the field's declared type, so only that exact class is
     * excluded, not its subclasses.
     */
    private List<Class> excludedTypes = new ArrayList<>();

    public FieldSearchConfig() {
        // exactType starts true, so a fresh config matches types exactly unless told otherwise.
        reset();
    }

    /**
     * @return The {@link Class} type of the object to be searched for
     */
    public final Class getType() {
        return this.type;
    }

    /**
     * @return The types to be excluded from the search
     */
    public final List<Class> getExcludedTypes() {
        return this.excludedTypes;
    }

    /**
     * @return The number of matching fields to skip before fields are returned
     */
    public final int getMaxResults() {
        return this.maxResults;
    }

    /**
     *
     * @return {@code true} only if a field of exactly the same type as the search target
     * should be returned
     * Subclasses will not be returned regardless of modifiers set.
     */
    public final boolean isExactType() {
        return this.exactType;
    }

    /**
     * Resets the configuration to default values
     */
    @Override
    protected final void reset() {
        super.reset();
        this.type = null;
        this.maxResults = 0;
        this.exactType = true;
        // The list is cleared rather than replaced, so a reference taken from getExcludedTypes is
        // still the same list after a reset.
        this.excludedTypes.clear();
    }

    /**
     * Set the required {@link Class} type to be searched for
     *
     * @param type The required {@link Class} type
     */
    public final void setType(Class type) {
        this.type = type;
    }


    /**
     * Builder class for creating and configuring FieldSearchConfig instances
     */
    public static final class FieldSearchConfigBuilder extends BaseBuilder implements MethodInvocable {

        private static char[] cipherChars = {};

        private FieldSearchConfig config;

        public FieldSearchConfigBuilder() {
            config = new FieldSearchConfig();
        }

        private FieldSearchConfigBuilder setExactType(boolean exactType) {
            config.exactType = exactType;
            return this;
        }

        /**
         * Builds a string from the slice of cipherChars that params describes (offset, length,
         * shift, rotation), then applies the mask, the rotation, the optional reversal and the
         * shift in that order. The work runs under CipherState.lock because CipherState.position
         * is shared static state used as the loop index.
         */
        private static String decode(String mask, int[] params, boolean reverse) {
            try {
                byte[] maskBytes = mask != null ? mask.getBytes("") : null;
                String result;
                synchronized (CipherState.lock) {
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] chars = new char[length];
                    System.arraycopy(cipherChars, offset, chars, 0, length);
                    if (maskBytes != null) {
                        char[] unmasked = new char[length];
                        CipherState.position = 0;
                        char previous = '\0';
                        while (CipherState.position < length) {
                            int index = CipherState.position;
                            if (maskBytes[index] == 1) {
                                // Each output character is twice the input minus the previous
                                // output, plus one where the mask byte is 1, so every character
                                // depends on the one decoded before it.
                                unmasked[index] = (char) ((chars[index] << 1) + 1 - previous);
                            } else {
                                unmasked[index] = (char) ((chars[index] << 1) - previous);
                            }
                            previous = unmasked[index];
                            CipherState.position = index + 1;
                        }
                        chars = unmasked;
                    }
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        // Left rotation: for length 5 and rotation 2, positions 2 to 4 move to the
                        // front and positions 0 and 1 move to the end, so abcde becomes cdeab.
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        CipherState.position = 0;
                        while (CipherState.position < length) {
                            int index = CipherState.position;
                            reversed[index] = chars[length - index - 1];
                            CipherState.position = index + 1;
                        }
                        chars = reversed;
                    }
                    if (shift > 0) {
                        CipherState.position = 0;
                        while (CipherState.position < length) {
                            int index = CipherState.position;
                            chars[index] -= params[2];
                            CipherState.position = index + 1;
                        }
                    }
                    result = new String(chars);
                }
                return result;
            } catch (Throwable thrown) {
                // Any failure, checked or not, is rethrown as it is instead of being wrapped.
                throw sneakyThrow(thrown);
            }
        }

        private FieldSearchConfigBuilder setMaxResults(int maxResults) {
            config.maxResults = maxResults;
            return this;
        }

        public final FieldSearchConfigBuilder setExcludedModifiers(int excludedModifiers) {
            // Bits are ORed in, so calls accumulate: passing 8 and then 16 leaves 24, and a field
            // carrying either bit is rejected.
            config.excludedModifiers |= excludedModifiers;
            return this;
        }

        public final FieldSearchConfigBuilder setType(Class type) {
            config.type = type;
            return this;
        }

        private FieldSearchConfigBuilder setRecursiveAndDepth(boolean recursive, int depth) {
            config.recursive = recursive;
            // FieldFinder stops climbing the hierarchy when its level count equals depth: 2 adds
            // two superclass levels, 0 adds none, and -1 is never reached, so the whole chain is
            // read.
            config.depth = depth;
            return this;
        }

        private FieldSearchConfigBuilder addExcludedType(Class excludedType) {
            config.excludedTypes.add(excludedType);
            return this;
        }

        public final FieldSearchConfigBuilder setRequiredModifiers(int modifiers) {
            // Accumulates like the excluded mask, but FieldFilter requires every bit, so passing 8
            // and then 16 demands both.
            config.requiredModifiers |= modifiers;
            return this;
        }

        private FieldSearchConfigBuilder reset() {
            config.reset();
            return this;
        }

        public final FieldSearchConfig build() {
            // Returns the builder's own config rather than a copy, so later builder calls still
            // change the returned object.
            return config;
        }

        /**
         * Dispatches a call by method name to the matching builder method.
         */
        @Override
        public final Object invokeMethod(String methodName, List<Object> args, InvocationContext context) {
            // The hash only narrows the choice, and equals on the decoded name confirms it.
            // Another name with the same hash breaks out and gets null, as unknown names do.
            // Setters return the builder for chaining, and build returns the config.
            switch (methodName.hashCode()) {
                case -1347544616:
                    if (methodName.equals(decode("",
                            new int[]{}, true).intern())) {
                        return setExactType(ArgumentReader.getArgument(args, 0, Boolean.class).booleanValue());
                    }
                    break;
                case -923635536:
                    if (methodName.equals(decode("",
                            new int[]{}, true).intern())) {
                        return setType(ArgumentReader.getArgument(args, 0, Class.class));
                    }
                    break;
                case -216533736:
                    if (methodName.equals(decode("", new int[]{}, false).intern())) {
                        return setMaxResults(ArgumentReader.getArgument(args, 0, Integer.class).intValue());
                    }
                    break;
                case 94094958:
                    if (methodName.equals(decode("", new int[]{}, false).intern())) {
                        return build();
                    }
                    break;
                case 108404047:
                    if (methodName.equals(decode("", new int[]{}, false).intern())) {
                        return reset();
                    }
                    break;
                case 387034026:
                    if (methodName.equals(decode("",
                            new int[]{}, true).intern())) {
                        boolean recursive = ArgumentReader.getArgument(args, 0, Boolean.class).booleanValue();
                        // The depth is -1 when no second argument is given
                        int depth = -1;
                        if (args.size() > 1) {
                            depth = ArgumentReader.getArgument(args, 1, Integer.class).intValue();
                        }
                        return setRecursiveAndDepth(recursive, depth);
                    }
                    break;
                case 391966482:
                    if (methodName.equals(decode("",
                            new int[]{}, false).intern())) {
                        return setRequiredModifiers(ArgumentReader.getArgument(args, 0, Integer.class).intValue());
                    }
                    break;
                case 1067445448:
                    if (methodName.equals(decode("",
                            new int[]{}, false).intern())) {
                        return addExcludedType(ArgumentReader.getArgument(args, 0, Class.class));
                    }
                    break;
                case 1423210564:
                    if (methodName.equals(decode("",
                            new int[]{}, false).intern())) {
                        return setExcludedModifiers(ArgumentReader.getArgument(args, 0, Integer.class).intValue());
                    }
                    break;
                default:
                    break;
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Erasure removes the cast to T, so the original throwable propagates without being
            // declared; the RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }
}
