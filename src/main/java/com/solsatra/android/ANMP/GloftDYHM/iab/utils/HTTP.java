package com.solsatra.android.ANMP.GloftDYHM.iab.utils;

/**
 * State of the SDK's HTTP request, which ConnectionTimer ends on timeout. Nothing in the SDK opens a
 * connection through it, so closing has nothing to drop.
 */
public class HTTP
{
	public boolean timedOut = false;
	public boolean inProgress = false;

	public void closeConnection()
	{
	}
}
