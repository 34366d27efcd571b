// Stand-in for the Helpshift support-chat SDK. With no support chat here, it claims no push message,
// so every message goes on to the game's own handling.
package com.solsatra.helpshift;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class Helpshift {
    public static boolean onMessageReceived(Context context, RemoteMessage remoteMessage) {
        return false;
    }
}
