/*
 * Exposes config access and JSON merge and copy to positional argument lists, reading every value
 * through the inherited getArgument. setConfig replaces the Scope's JSON with argument 0 and
 * returns null. mergeJson and copyJson take an optional trailing Boolean that defaults to true
 * when the list is too short to hold it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

public final class ConfigBridge extends ArgumentReader {

    public static JSONObject getConfig(Scope scope) {
        return scope.getJson();
    }

    public static Object setConfig(Scope scope, List<Object> arguments) {
        scope.setJson(getArgument(arguments, 0, JSONObject.class));
        return null;
    }

    public static Object mergeJson(List<Object> arguments) {
        // Argument 2 is read only when the list has more than two elements; the Boolean is unboxed
        // by the conditional, so a null at that position throws NullPointerException.
        JsonUtils.merge(getArgument(arguments, 0, JSONObject.class), getArgument(arguments, 1, JSONObject.class),
                arguments.size() > 2 ? getArgument(arguments, 2, Boolean.class) : true);
        return null;
    }

    public static JSONObject copyJson(List<Object> arguments) {
        return JsonUtils.copy(getArgument(arguments, 0, JSONObject.class),
                arguments.size() > 1 ? getArgument(arguments, 1, Boolean.class) : true);
    }

}
