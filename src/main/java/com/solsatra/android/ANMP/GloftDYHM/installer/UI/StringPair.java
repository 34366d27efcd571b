package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * Plain key and value holder; both fields start null.
 */
class StringPair {
    public String key;
    public String value;
}
