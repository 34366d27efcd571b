/*
 * Wraps a fixed value as an expression; compute returns a new wrapper around it on every call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Wraps an arbitrary Java object as an expression that evaluates to it.
 **/
public class ValueWrapper<T> extends BaseExpression {
    private T value;

    public ValueWrapper(T value, Token token) {
        super(token);
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so subclasses never equal this class; the token plays no
        // part in equality or hashing.
        if (o == null || getClass() != o.getClass()) return false;

        ValueWrapper<?> that = (ValueWrapper<?>) o;

        if (value != null) {
            return value.equals(that.value);
        } else return that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        // A null value renders as the text null.
        return value + "";
    }

    @Override
    public final ObjectWrapper compute(Context2 context, Scope scope) {
        return new ObjectWrapper(value);
    }
}
