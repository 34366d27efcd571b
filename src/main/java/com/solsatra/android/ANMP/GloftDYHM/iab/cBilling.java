/*
 * Holds one billing entry, a token plus string key/value pairs; values equal to any of three
 * configured string constants are run through Html.fromHtml and stored as plain text.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.text.Html;

import java.util.Hashtable;

class cBilling
{
	private String token;
	private Hashtable values;

	public cBilling()
	{
		token = new String("");
		values = new Hashtable();
	}

	static private String getStringConst(final int code)
	{
		return InAppBilling.getString(0, code);
	}
	
	public void putValue(String k, String v)
	{
		// Null keys or values are dropped silently, which also keeps the Hashtable from throwing
		// on them.
		if (k != null && v != null)
		{
			if (v.equals(getStringConst(37)) || v.equals(getStringConst(27)) || v.equals(getStringConst(26)))
			{
				v = Html.fromHtml(v).toString();
			}
			values.put(k, v);
		}
	}
	
	public String getValue(String k)
	{
		if (!values.isEmpty() && values.containsKey(k))
		{
			return (String)values.get(k);
		}
		
		// A missing key reads as an empty string rather than null.
		return new String("");
	}
	
	public String getToken()
	{
		return token;
	}
	
	public void setToken(String t)
	{
		token = t;
	}

	@Override
	public String toString()
	{
		String tb = new String();
		return tb.toString();
	}
}
