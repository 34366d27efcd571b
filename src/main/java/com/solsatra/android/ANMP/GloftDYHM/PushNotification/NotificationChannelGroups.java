/*
 * Wraps creation of an Android NotificationChannelGroup from an id and a user-visible name in one
 * static factory method.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.app.NotificationChannelGroup;

public abstract class NotificationChannelGroups
{
    public static NotificationChannelGroup createChannelGroup(String value, CharSequence charSequence)
    {
        return new NotificationChannelGroup(value, charSequence);
    }
}
