/*
 * Captures an activity at construction and, when run as a Task2, passes that same activity to
 * ActivityUtils.handleStart.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class ActivityStartTask extends Task2 {
    private Activity activity;

    ActivityStartTask(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void execute() throws Exception
    {
        ActivityUtils.handleStart(this.activity);
    }
}
