/*
 * Handles new messaging tokens by calling c on the FirebaseInstanceId instance; the token argument
 * itself is never used.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseInstanceIDService extends FirebaseMessagingService 
{
  
	@Override
  public void onNewToken(String token) 
  {
    FirebaseInstanceId.getInstance().c();
  }

}
