/*
 * Thin static wrapper around Firebase Analytics. Init stores the context and gets the analytics
 * instance, and until it runs every other method returns without doing anything because analytics
 * is still null.
 */
package com.solsatra.android.ANMP.GloftDYHM.GoogleFirebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GoogleFirebase
{
  public static Context context = null;
  private static FirebaseAnalytics analytics = null;
  private static String tag = "GoogleFirebase";

  public static void Init(Context ctx)
  {
    context = ctx;
    analytics = FirebaseAnalytics.getInstance(context);
  }

  public static void resetAnalyticsDataFirebase()
  {
    if (analytics == null)
    {
      return;
    }
    analytics.resetAnalyticsData();
  }

  public static void imAliveFirebase()
  {
    if (analytics == null)
    {
      return;
    }
  }
  
  
  /**
   * Logs a fixed event whose Action and Label are "NONE" and whose Value is "0", the same
   * parameter keys trackEventFirebase uses.
   */
  public static void sendDummyEventFirebase()
  {
    if (analytics == null)
    {
      return;
    }
    Bundle params = new Bundle();
    params.putString("Action", "NONE");
    params.putString("Label", "NONE");
    params.putString("Value", "0");
    analytics.logEvent("DUMMY_EVENT_TRACK", params);
  }

  /**
   * The category becomes the event name, and a non-null value is sent as text, so 42L becomes
   * "42"; a null value leaves out the Value key. Any exception raised while logging is swallowed.
   */
  public static void trackEventFirebase(String categories, String actions, String labels, Long value)
  {
    try 
    {
      if (analytics == null)
      {
        return;
      }
      Bundle params = new Bundle();
      params.putString("Action", actions);
      params.putString("Label", labels);
      if (value != null)
      {
        String strValue = String.valueOf(value);
        params.putString("Value", strValue);
      }
      analytics.logEvent(categories, params);
    }
    catch(Exception e)
    {

    }
  }
}
