package com.solsatra.android.ANMP.GloftDYHM;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values that the installer shares with the game (for example PANDORA_URL), kept in the
 * "DataSharing" preferences so they outlive the installer's activity.
 */
public class DataSharing {
   private static final String PREFS_NAME = "DataSharing";
   private static SharedPreferences prefs;

   public static void Init() {
      Context context = FrameworkApplication.getContext();
      if (prefs == null && context != null) {
         prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      }
   }

   public static void setSharedValue(String key, String value) {
      Init();
      if (prefs != null) {
         prefs.edit().putString(key, value).apply();
      }
   }
}
