/*
 * Wraps one static FirebaseAnalytics instance so the program can log events and set user data
 * through static calls. Init must run first; every other public method checks IsInitialized and
 * otherwise returns silently. Most calls catch and discard exceptions, so analytics failures never
 * reach callers. Event parameters are always sent as strings.
 */
package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsUtils {

    private static Context context;

    private static Boolean initialized = false;
    private static Boolean collectionEnabled = true;

    private static FirebaseAnalytics firebaseAnalytics = null;



    private static long sessionTimeout = 10 * 60;

    private static final String[] reservedPrefixes = new String[]
    {
            "firebase_",
            "google_",
            "ga_"
    };


    /**
     * Returns true when the name starts with any reserved prefix; for example "ga_level" matches
     * "ga_", while "level" does not.
     */
    private static boolean ContainsPrefixes(String str)
    {
        for (String prefix : reservedPrefixes)
        {
            if (str.startsWith(prefix))
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Once an instance exists, repeat calls do nothing; if getInstance throws, the field stays
     * null and a later call tries again.
     */
    public static void Init(Context context) {
        if (IsInitialized())
            return;

        try {
            AnalyticsUtils.context = context;

            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        catch (Exception ex) { }
    }

    public static boolean IsInitialized() {
        // Recomputed on each call from the instance field, so the flag cannot drift from it.
        initialized = (firebaseAnalytics != null);
        return initialized;
    }


    public static void ResetAnalyticsData() {
        if (!IsInitialized())
            return;

        try {
            firebaseAnalytics.resetAnalyticsData();
        }
        catch (Exception ex) { }
    }

    public static void SendDummyEvent() {
        if (!IsInitialized())
            return;

        try {
            Bundle bundle = new Bundle();
            bundle.putString("Action", "NONE");
            bundle.putString("Label", "NONE");
            bundle.putString("Value", "0");
            firebaseAnalytics.logEvent("DUMMY_EVENT_TRACK", bundle);
        }
        catch (Exception ex) { }
    }

    public static void SetAnalyticsCollectionEnabled(boolean enabled) {
        if (!IsInitialized())
            return;

        // Has no catch, unlike the other calls, so a Firebase exception propagates and
        // collectionEnabled stays unchanged.
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
        collectionEnabled = enabled;
    }


    public static void SetUserId(String id) {
        try {
            if (!IsInitialized())
                return;

            firebaseAnalytics.setUserId(id);
            // The same id is also stored as the user property "uid".
            firebaseAnalytics.setUserProperty("uid", id);
        }
        catch (Exception ex) { }
    }

    public static void SetUserProperty(String name, String value) {
        // Reserved names are dropped before the initialization check, with no error.
        if (ContainsPrefixes(name))
            return;

        try {
            if (!IsInitialized())
                return;

            firebaseAnalytics.setUserProperty(name, value);
        }
        catch (Exception ex) { }
    }


    public static void TrackEvent(String category, String action, String label, long value) {
        // The number becomes its decimal text, so 42 is sent as "42".
        TrackEvent(category, action, label, String.valueOf(value));
    }

    public static void TrackEvent(String category, String action, String label, String value) {
        if (!IsInitialized())
            return;

        try {
            Bundle bundle = new Bundle();
            bundle.putString("Action", action);
            bundle.putString("Label", label);
            // An empty value leaves out the Value parameter; a null value is not equal to "" and
            // is still put.
            if (!"".equals(value))
                bundle.putString("Value", value);
            firebaseAnalytics.logEvent(category, bundle);
        }
        catch (Exception ex) { }
    }

    public static void TrackEvent(String category, String jsonParams) {
        if (!IsInitialized())
            return;

        try {
            Bundle bundle = new Bundle();

            if (jsonParams != null) {
                // Expects an array of objects, such as [{"a":1},{"b":"x"}], which yields a="1" and
                // b="x"; a key repeated in a later object overwrites the earlier one.
                JSONArray jsonArray = new JSONArray(jsonParams);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Iterator<String> iter = jsonObject.keys();

                    while (iter.hasNext()) {
                        String key = iter.next();
                        String value = jsonObject.get(key).toString();
                        bundle.putString(key, value);
                    }
                }
            }

            // Malformed JSON throws before this point, so the whole event is dropped; a null
            // jsonParams logs the event with no parameters.
            firebaseAnalytics.logEvent(category, bundle);
        }
        catch (Exception ex) { }
    }

}
