/*
 * Implements SecureStorage on top of a ShopProfile parsed from the item JSON that InAppBilling
 * supplies. isReady parses that JSON into profile, and until that succeeds the lookups return null
 * or false. isValid records the chosen item and its SKU as the billing method, which
 * getSelectedBilling and getKey then read, so isValid must run before getKey. encrypt returns an
 * item detail, falling back to an InAppBilling attribute query for unknown items, and decrypt
 * reads a value from the item's default billing.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import java.util.Objects;

import com.solsatra.android.ANMP.GloftDYHM.iab.common.SecureStorage;

public class ServerInfo extends SecureStorage
{
	private String billingMethod = null;
	private String selectedItemId = null;
	private ShopProfile profile = null;
	
	private static String GET_ITEMS_ARRAY_JSON()
	{
		return InAppBilling.getData(12, 3);
	}
	
	private static String GET_ITEM_ID_BY_CID(String id)
	{
		return InAppBilling.getDataWithArgs(11, null, -1, id);
	}
	
	private static String GET_CID_BY_ITEM_ID(String id)
	{
		return InAppBilling.getDataWithArgs(9, null, 30, id);
	}
	
	private static String GET_STR_CONST(int id)
	{
		return InAppBilling.getData(0, id);
	}
	
	private static String GET_ITEM_ATTRIBUTE(String itemId, String attributeName)
	{
		return InAppBilling.getDataWithArgs(8, null, attributeName, itemId);
	}
	
	/**
	 * Objects.equals treats a null answer as not refreshed; only the exact string "1" counts.
	 */
	private static boolean HAS_REFRESHED_ITEMS()
	{
		return Objects.equals(InAppBilling.getData(27, 1), "1");
	}

	private static void info(String tag, String message) 
	{ 
	}  
	
	private static void err(String tag, String message) 
	{ 
	}  
	
	public ServerInfo() { }
	
	public cBilling findBilling(String itemId, String billingMethod)
	{		
		// Returns null without a parsed profile, without an id, or for an unknown id; the method
		// lookup itself is left to cItem.
		if(profile == null || itemId == null)
		{
			return null;
		}
		
		cItem item = profile.getItem(itemId);

		if(item == null)
		{
			return null;
		}
		
		return item.getBilling(billingMethod);
	}
	
	public cBilling getSelectedBilling()
	{
		// Uses the item and method saved by the last isValid call.
		return findBilling(selectedItemId, billingMethod);
	}
	
	@Override
	public String decrypt(String name, String transaction) 
	{
		if(profile == null || name == null)
		{
			return null;
		}
		
		cItem item = profile.getItem(name);
		if(item == null)
		{
			return null;
		}
		
		cBilling billing = item.getDefaultBilling();
		if(billing != null)
		{
			return billing.getValue(transaction);
		}
		return null;
	}

	@Override
	public String encrypt(String id, String type)
	{
		if(profile == null || id == null)
		{
			return null;
		}
		
		cItem item = profile.getItem(id);
		if(item != null)
		{
			return item.getDetail(type);
		}
		// Ids missing from the profile still get a value through a direct attribute query.
		return GET_ITEM_ATTRIBUTE(id, type);
	}

	@Override
	public String getKey() 
	{
		// Returns null unless isValid has set both the selected item and the billing method.
		if(hasBillingMethod())
		{
			cBilling billing = getSelectedBilling();
			if(billing != null)
			{
				return billing.getValue(GET_STR_CONST(30));
			}
		}
		
		return null;
	}
	
	@Override
	public String getValue(String id)
	{
		return GET_CID_BY_ITEM_ID(id);
	}
	
	/**
	 * Parses the item list if it was never parsed or the items were refreshed.
	 * Returns true only if the list was parsed successfully in this call.
	 */
	@Override
	public boolean isReady() 
	{
		synchronized(this) 
		{
			// The lock means concurrent callers parse at most once per refresh; a caller that
			// finds a current profile gets false.
			if(profile == null || HAS_REFRESHED_ITEMS()) 
			{
				try 
				{
				    // Cleared first so a parse failure leaves no profile rather than the previous
				    // one.
				    profile = null;
			    	IABJSONParser parser = new IABJSONParser(GET_ITEMS_ARRAY_JSON());
					profile = parser.getProfile();
					return true;
				} 
				catch (Exception je) 
				{ 
					return false;
				}
			}
		}
		// Also reached when the profile is already current, so false does not mean the profile is
		// unusable.
		return false;
	}

	public String getItemIdForCid(String cid)
	{
		return GET_ITEM_ID_BY_CID(cid);		
	}
	
	@Override
	public boolean isValid(String itemId) 
	{
		if(profile == null || itemId == null)
		{
			return false;
		}
		
		// Save the desired item 
		selectedItemId = itemId;
		
		// Now get the item detail
		cItem item = profile.getItem(itemId);
		// An unknown id still replaces selectedItemId but keeps the earlier billingMethod.
		if(item != null)
		{
			billingMethod = item.getSku();
			// An empty SKU fails validation, yet it has already replaced the previous billing
			// method.
			if(billingMethod.length() > 0)
			{
				return true;
			}
		}
		
		return false;
	}
	
	public int getItemCount()
	{
		return profile == null ? 0 : profile.getItemCount();
	}
	
	private boolean hasBillingMethod()
	{
		// err has an empty body, so the outcome is reported only through the return value.
		if(billingMethod == null)
		{
			err("InAppBilling", "The selected billing method is not defined, use searchForDefaultBillingMethod");
			return false;
		}
		else if(!hasSelectedItem())
		{
			return false;
		}
		return true;
	}
	
	private boolean hasSelectedItem()
	{
		if(selectedItemId == null)
		{
			err("InAppBilling", "The selected item is not defined, use searchForDefaultBillingMethod");
			return false;
		}
		return true;
	}
}
