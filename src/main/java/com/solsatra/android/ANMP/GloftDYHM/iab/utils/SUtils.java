package com.solsatra.android.ANMP.GloftDYHM.iab.utils;

import android.app.Activity;

/**
 * The billing SDK's view of the game's utilities.
 */
public class SUtils
{
	/**
	 * The game's activity, as the game's own SUtils holds it.
	 */
	public static Activity getActivity()
	{
		return com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils.getActivity();
	}
}
