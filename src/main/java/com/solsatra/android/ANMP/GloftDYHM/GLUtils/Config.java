/*
 * Declares four string constants for any implementing type to read; every one of them is null.
 */
package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

public interface Config {
	
	public static final String configValueOne = null;
	public static final String configValueTwo = null;
	public static final String configValueThree = null;
	public static final String configValueFour = null;
}
