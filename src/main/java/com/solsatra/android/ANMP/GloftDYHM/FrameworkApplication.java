package com.solsatra.android.ANMP.GloftDYHM;

import android.app.Application;
import android.content.Context;

/**
 * The game's Application. It keeps the application context for code that has no activity at hand.
 */
public class FrameworkApplication extends Application {
   private static Context context;

   @Override
   public void onCreate() {
      super.onCreate();
      context = this;
   }

   public static Context getContext() {
      return context;
   }

   /** Returns the application context, taking it from the given context when none is known yet. */
   public static Context getContext(Context from) {
      if (context == null && from != null) {
         context = from.getApplicationContext();
      }
      return context;
   }
}
