/*
 * Provides a shared instance through getInstance, which creates it on the first call and returns
 * that same object on every later call.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import java.util.Hashtable;

public class IABLogging {

    public final String TAG = "InAppBilling";

    private int maxLogSize = 100000;
    private static IABLogging instance;

    private Hashtable cache = new Hashtable<String, String>();

    public IABLogging() {
        super();
    }

    public static IABLogging getInstance() {
        if (instance == null) {
            instance = new IABLogging();
        }
        return instance;
    }

    private static void err(String err, String msg) {
    }

    private static void logException(Exception e) {
    }

}
