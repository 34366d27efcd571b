package com.solsatra.android.ANMP.GloftDYHM;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

/**
 * Base of MainActivity. Its start first checks the device's minimum requirements: the game may go
 * on only once that check answers 1 for request 800, which sets requirementsAccepted.
 */
public class DMKActivity extends ComponentActivity {
   protected boolean requirementsAccepted = false;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (!requirementsAccepted) {
         this.startActivityForResult(new Intent(this, CheckMinimumRequirementsActivity.class), 800);
      }
   }
}
