// Stand-in for ironSource mediation's context holder; IronSource.init sets the context.
package com.ironsource.mediationsdk.utils;

import android.content.Context;

public class ContextProvider {
    private static final ContextProvider instance = new ContextProvider();
    public Context context;

    public static ContextProvider getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
