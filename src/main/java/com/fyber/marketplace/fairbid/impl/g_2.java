/*
 * ConfigSource that serves r_2 configs from a string-keyed HashMap, plus static helpers that turn
 * string parameters into a typed JSONObject. getConfig is a plain map lookup, so an unknown key
 * yields null.
 */
package com.fyber.marketplace.fairbid.impl;

import adconfig.ConfigSource;

import android.text.TextUtils;

import com.fyber.inneractive.sdk.config.global.r_2;
import com.fyber.inneractive.sdk.serverapi.c_2;
import com.fyber.inneractive.sdk.serverapi.d_2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class g_2 implements ConfigSource {
    public final HashMap a = new HashMap();
    public final d_2 b;

    public g_2(c_2 serverApi) {
        this.b = serverApi;
    }

    /**
     * For each f_2, the value under its marketPlaceParam is converted by its type and stored under
     * its fairBidParam. Missing, empty or unconvertible values and failing puts are skipped, so
     * the result may be empty.
     */
    public static JSONObject a(HashMap paramsMap, f_2... paramsToConvert) {
        JSONObject jSONObject = new JSONObject();
        for (f_2 param : paramsToConvert) {
            String str = (String) paramsMap.get(param.marketPlaceParam);
            if (!TextUtils.isEmpty(str)) {
                try {
                    Object convertValue = a(param.type, str);
                    if (convertValue != null) {
                        jSONObject.put(param.fairBidParam, convertValue);
                    }
                } catch (JSONException unused) {
                    continue;
                }
            }
        }
        return jSONObject;
    }

    @Override // adconfig.ConfigSource
    public final r_2 getConfig(String str) {
        return (r_2) this.a.get(str);
    }

    /**
     * The type is matched by its toString against the Integer, String and Boolean classes, so only
     * those Class objects match and any other type returns null. Example: Boolean with "1" gives
     * TRUE, with "true" gives null; Integer with "12x" gives null.
     */
    public static Object a(Object paramType, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String obj = paramType.toString();
        if (TextUtils.equals(obj, Integer.class.toString())) {
            try {
                return Integer.valueOf(str);
            } catch (NumberFormatException unused) {
                return null;
            }
        } else if (TextUtils.equals(obj, String.class.toString())) {
            return str;
        } else {
            if (TextUtils.equals(obj, Boolean.class.toString())) {
                if (str.equalsIgnoreCase("1")) {
                    return Boolean.TRUE;
                }
                if (str.equalsIgnoreCase("0")) {
                    return Boolean.FALSE;
                }
            }
            return null;
        }
    }
}
