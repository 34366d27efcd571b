package com.solsatra.glclub;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.glclubutils.SolsatraClubUtils;

/**
 * The club service's entry points that MainActivity calls, over glclubutils.
 */
public class SolsatraClub {
    public static void Initialize(Activity activity, ViewGroup viewGroup) {
        SolsatraClubUtils.Initialize(activity, viewGroup);
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onResume() {
    }
}
