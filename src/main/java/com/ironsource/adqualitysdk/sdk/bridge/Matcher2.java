/*
 * Decides whether a reflected value fits a signature: an optional type check chosen through the
 * Builder, then an optional FieldInfo handler. matches returns false as soon as the type check
 * fails, otherwise the handler's truth value, and true when neither is set. The three TypeMatcher
 * kinds differ in what they test: the field's declared type exactly, whether that declared type
 * can be assigned to the given class, or whether the value object itself is an instance of it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a abstraction of a function signature.<br>
 * It checks for the correctness of the parameters according to the the function definition.
 */
public final class Matcher2 {

    private TypeMatcher matcher;
    private FieldInfo handler;

    public final boolean matches(ReflectResult value, Context2 handlerContext, Scope parameters, List<Object> arguments) {
        if (matcher != null) {
            if (!matcher.test(value)) {
                return false;
            }
        }
        if (handler != null) {
            // The value is put in front of a copy of the arguments, so the caller's list is not
            // changed.
            List<Object> params = new ArrayList<Object>(arguments);
            params.add(0, value);
            return handler.evaluate(handlerContext, parameters, params).isTrue();
        }

        return true;
    }

    /**
     * A {@link Matcher2} builder
     */
    public static final class Builder {
        /**
         * Each Builder wraps one Matcher2 and build returns that same instance; type setters share
         * one field, so the last one called wins.
         */
        private Matcher2 matcher = new Matcher2();

        public final Builder instanceOf(Class<?> cls) {
            matcher.matcher = new InstanceMatcher(cls);
            return this;
        }

        public final Builder assignableFrom(Class<?> cls) {
            matcher.matcher = new AssignableTypeMatcher(cls);
            return this;
        }

        public final Builder exactType(Class<?> cls) {
            matcher.matcher = new ExactTypeMatcher(cls);
            return this;
        }

        public final Builder setHandler(FieldInfo handler) {
            matcher.handler = handler;
            return this;
        }

        public final Matcher2 build() {
            return matcher;
        }
    }

    abstract static class TypeMatcher {
        private Class<?> type;

        TypeMatcher(Class<?> cls) {
            type = cls;
        }

        final Class<?> getType2() {
            return type;
        }

        abstract boolean test(ReflectResult value);
    }

    static final class ExactTypeMatcher extends TypeMatcher {
        ExactTypeMatcher(Class<?> cls) {
            super(cls);
        }

        @Override
        public final boolean test(ReflectResult value) {
            // Uses exact equality, so a field declared as Object does not match String.class.
            return getType2().equals(value.getField().getType());
        }
    }

    static final class AssignableTypeMatcher extends TypeMatcher {
        AssignableTypeMatcher(Class<?> cls) {
            super(cls);
        }

        @Override
        public final boolean test(ReflectResult value) {
            // With Number.class, a field declared Integer matches, while one declared Object does
            // not.
            return getType2().isAssignableFrom(value.getField().getType());
        }
    }

    static final class InstanceMatcher extends TypeMatcher {
        InstanceMatcher(Class<?> cls) {
            super(cls);
        }

        @Override
        final boolean test(ReflectResult value) {
            // Checks the runtime value rather than the declared type; a null value object gives
            // false from isInstance.
            return getType2().isInstance(value.getObject());
        }
    }
}
