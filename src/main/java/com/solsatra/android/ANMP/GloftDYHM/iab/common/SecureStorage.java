/*
 * Abstract contract for string encryption and decryption keyed by a prefix, with readiness and
 * input-validity checks and access to a key and to values by prefix.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab.common;

public abstract class SecureStorage
{
	public abstract boolean isReady();

	public abstract String getValue(final String keyPrefix);
	
	public abstract String getKey();
	
	public abstract String encrypt(final String input, final String keyPrefix);
	
	public abstract boolean isValid(final String input);
	
	public abstract String decrypt(final String input, final String keyPrefix);
}
