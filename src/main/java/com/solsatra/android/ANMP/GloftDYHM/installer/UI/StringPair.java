package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * Plain holder of a Gamebox's name and class name; both fields start null.
 */
class StringPair {
    public String name;
    public String className;
}
