/*
 * Holds a profile's name, count and loaded flag with read-only access; they start empty, zero and
 * false, and nothing in the class changes them.
 */
package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import java.util.ArrayList;

public class ProfileState {
    private String errorMessage = null;
    private ArrayList entries = new ArrayList<>();
    private boolean loaded = false;
    private String name = "";
    private int count = 0;

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public boolean getLoaded() {
        return loaded;
    }
}
