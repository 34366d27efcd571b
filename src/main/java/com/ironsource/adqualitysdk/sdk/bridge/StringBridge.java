/*
 * Adapts positional argument lists to StringUtils calls and to a name collection through
 * ReflectionManager's type helper. splitString and formatString take argument 1 as either a single
 * String or a List, wrapping a list in a JSONArray so that StringUtils receives one of two
 * overloads. formatString also takes an optional Boolean at index 2 that defaults to true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONArray;

public final class StringBridge extends ArgumentReader {

    public static String transformString(List<Object> arguments) {
        return StringUtils.transform(getArgument(arguments, 0, String.class));
    }

    public static List<String> splitString(List<Object> arguments) {
        String source = getArgument(arguments, 0, String.class);
        // A null at index 1 fails instanceof String, so it takes the JSONArray branch.
        if (arguments.get(1) instanceof String) {
            return StringUtils.split(source, getArgument(arguments, 1, String.class));
        } else {
            return StringUtils.split(source, new JSONArray(getArgument(arguments, 1, List.class)));
        }
    }

    public static boolean checkString(List<Object> arguments) {
        return StringUtils.check(getArgument(arguments, 0, String.class));
    }

    public static List<String> queryStrings(List<Object> arguments) {
        Object source = getArgument(arguments, 0, Object.class);
        List<String> queries = getArgument(arguments, 1, List.class);
        // The Integer is unboxed, so a null throws NullPointerException; a Long fails the type
        // check with ClassCastException because Integer is not assignable from Long.
        int limit = getArgument(arguments, 2, Integer.class);
        return ReflectionManager.getInstance().getTypeHelper().collectNames(source, queries, limit);
    }

    public static String formatString(List<Object> arguments) {
        String text = getArgument(arguments, 0, String.class);
        boolean spaces = true;
        // Argument 2 is read only when the list has at least three elements, so [text, ","] keeps
        // spaces true.
        if (arguments.size() > 2) {
            spaces = getArgument(arguments, 2, Boolean.class);
        }

        if (arguments.get(1) instanceof String) {
            return StringUtils.format(text, getArgument(arguments, 1, String.class), spaces);
        } else {
            return StringUtils.format(text, new JSONArray(getArgument(arguments, 1, List.class)), spaces);
        }
    }

    public static int indexOfString(List<Object> arguments) {
        return StringUtils.indexOf(getArgument(arguments, 0, String.class), getArgument(arguments, 1, String.class));
    }
}
