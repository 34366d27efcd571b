package com.solsatra.android.ANMP.GloftDYHM.iab.common;

/**
 * Decodes Base64 text, such as a purchase signature, over android.util.Base64.
 */
public class Base64
{
	public static byte[] decode(String s) throws Base64DecoderException
	{
		try
		{
			return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
		}
		catch (IllegalArgumentException e)
		{
			throw new Base64DecoderException(e.getMessage());
		}
	}
}
