package com.solsatra.glclub;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.glclubutils.SolsatraClubUtils;

/**
 * The club's entry points for MainActivity, over SolsatraClubUtils.
 */
public class SolsatraClub {

    public static void Initialize(Activity activity, ViewGroup viewGroup)
    {
        SolsatraClubUtils.Initialize(activity, viewGroup);
    }

    /**
     * Nothing in the club reads launch intents or resumes.
     */
    public static void onNewIntent(Intent intent)
    {
    }

    public static void onResume()
    {
    }
}
