/*
 * Empty abstract base type with only a no-argument constructor.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

public abstract class BillingBase 
{
	public BillingBase() {}
}
