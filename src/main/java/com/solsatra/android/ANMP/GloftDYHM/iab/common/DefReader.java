/*
 * Decrypts Base64-encoded AES ciphertext with a key derived from a caller-given prefix: the
 * prefix's UTF-8 bytes are digested and hex-encoded, and the first 16 hex characters become the
 * 16-byte key. One lazily created instance is shared through getInstance.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab.common;

import com.solsatra.android.ANMP.GloftDYHM.iab.InAppBilling;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DefReader
{
	private final String algorithm = "AES";
	
	static private String getStringConst(final int code)
	{
		return InAppBilling.getString(0, code);
	}
		
	private byte[] getKeyBytes(final String keyPrefix)
	{
		final String keyStr = hashKey(keyPrefix);
		
		return keyStr.getBytes();
	}
	
	private static void dbg_exception(final Exception ex)
	{
	}
	
	// Hex digest of the key prefix, cut to 16 characters for use as the AES key
	private String hashKey(final String keyPrefix)
	{
		final StringBuffer hexString = new StringBuffer();
		
		try
		{
			final MessageDigest algorithm = MessageDigest.getInstance(getStringConst(74));

			algorithm.reset();
			algorithm.update(keyPrefix.getBytes("UTF-8"));
			
			final byte mdbytes[] = algorithm.digest();
						
			for (int i = 0; i < mdbytes.length; i++)
			{
				// Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair,
				// e.g. byte 0x0A gives 0x10A, then "10a", then "0a".
				hexString.append(Integer.toString((mdbytes[i] & 0xFF) + 0x100, 16).substring(1));
			}
		}
		catch (Exception ex)
		{
			dbg_exception(ex);
		}
		
		// If the digest step throws, the buffer holds fewer than 16 characters and substring
		// throws, which decrypt catches.
		final String key = hexString.toString().substring(0, 16);
		
		return key;
	}
	
	private static DefReader instance = null;
	
	public static DefReader getInstance()
	{
		if (instance == null)
		{
			instance = new DefReader();
		}
		
        return instance;
	}
	
	public String decrypt(final String input, final String keyPrefix)
	{
		String decryptStr = null;
		try
		{
			final SecretKeySpec keySpec = new SecretKeySpec(getKeyBytes(keyPrefix), algorithm);
			final Cipher cipher = Cipher.getInstance(algorithm);

			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			final byte[] raw = Base64.decode(input);
			final byte[] stringBytes = cipher.doFinal(raw);

			decryptStr = new String(stringBytes);
		}
		catch (Exception ex)
		{
			System.out.println(ex.getMessage());
			ex.printStackTrace();
		}
		// Null means key derivation, Base64 decoding or decryption threw.
		return decryptStr;
	}
}
