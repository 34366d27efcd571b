/*
 * Declares an abstract class whose one member, static reset, does nothing.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

public abstract class PushReservedK
{
    public static void reset()
    {
    }
}
