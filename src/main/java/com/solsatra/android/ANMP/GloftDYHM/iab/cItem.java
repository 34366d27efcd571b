/*
 * Describes one purchasable item: sku, title and price fields, string details stored the same way
 * as cBilling values, and cBilling entries keyed by their token. getDefaultBilling links the two
 * by looking up the billing whose token equals the item's sku.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.text.Html;

import java.util.Hashtable;

class cItem
{
	private String sku;
	private String title;
	private String price;
	private String description;
	private Hashtable details;
	private Hashtable billings;
	
	public cItem()
	{
		sku = new String("");
		title = new String("");
		price = new String("");
		description = new String("");
		details = new Hashtable();
		billings = new Hashtable();
	}

	static private String getStringConst(final int code)
	{
		return InAppBilling.getString(0, code);
	}
	
	public void putDetail(String k, String v)
	{
		if (k != null && v != null)
		{
			if (v.equals(getStringConst(37)) || v.equals(getStringConst(27)) || v.equals(getStringConst(26)))
			{
				v = Html.fromHtml(v).toString();
			}
			details.put(k, v);
		}
	}
	
	public void addBilling(cBilling b)
	{
		if (b != null)
		{
			// A later billing with the same token replaces the earlier one.
			billings.put(b.getToken(), b);
		}
	}
	
	public String getDetail(String k)
	{
		if (!details.isEmpty() && details.containsKey(k))
		{
			return (String)details.get(k);
		}
		
		return new String("");
	}
	
	public cBilling getBilling(String t)
	{
		// Returns null when no billings exist or none has token t.
		if (!billings.isEmpty())
		{
			cBilling b = (cBilling)billings.get(t);
			return b;
		}
		
		return null;
	}
	
	/**
	 * With the default empty sku, this finds only a billing whose token is empty.
	 */
	public cBilling getDefaultBilling()
	{
		return getBilling(sku);
	}
	
	public String getPrice()
	{
		return price;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getSku()
	{
		return sku;
	}
	
	public void setPrice(String p)
	{
		price = p;
	}
	
	public void setTitle(String t)
	{
		title = t;
	}
	
	public void setSku(String s)
	{
		sku = s;
	}
	
	@Override
	public String toString()
	{
		String tb = new String();

		return tb.toString();
	}
}
