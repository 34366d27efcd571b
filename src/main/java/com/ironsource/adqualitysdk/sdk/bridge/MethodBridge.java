/*
 * Looks up reflective methods through ClassScope using a MethodFilter taken from argument 1.
 * Argument 0 may be a Class, which is searched directly, or any other object, whose runtime class
 * is searched. findMethods returns ClassScope's list and findMethod a single Method, while
 * newFilterBuilder hands callers a fresh builder for constructing the filter first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodBridge extends ArgumentReader {

    public static List<Method> findMethods(List<Object> arguments) {
        MethodFilter methodFilter = getArgument(arguments, 1, MethodFilter.class);
        // instanceof is false for null, so a null target takes the else branch, where getClass()
        // throws NullPointerException.
        if (arguments.get(0) instanceof Class) {
            return ClassScope.findMethods(getArgument(arguments, 0, Class.class), methodFilter);
        } else {
            return ClassScope.findMethods(getArgument(arguments, 0, Object.class).getClass(), methodFilter);
        }
    }

    public static Method findMethod(List<Object> arguments) {
        MethodFilter methodFilter = getArgument(arguments, 1, MethodFilter.class);
        if (arguments.get(0) instanceof Class) {
            return ClassScope.findMethod(getArgument(arguments, 0, Class.class), methodFilter);
        } else {
            return ClassScope.findMethod(getArgument(arguments, 0, Object.class).getClass(), methodFilter);
        }
    }

    public static MethodFilter.Builder newFilterBuilder() {
        return new MethodFilter.Builder();
    }
}
