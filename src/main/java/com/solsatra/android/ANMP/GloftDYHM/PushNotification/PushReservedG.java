/*
 * Declares an abstract class with no declared members and no behaviour.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

public abstract class PushReservedG
{
}
