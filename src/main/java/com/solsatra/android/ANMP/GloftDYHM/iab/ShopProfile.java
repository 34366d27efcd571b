package com.solsatra.android.ANMP.GloftDYHM.iab;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Groups items into lists by item.getTitle() and maps each item by item.getPrice().
 */
public class ShopProfile 
{
	private Hashtable itemsByGroup = new Hashtable();
	private Hashtable itemsById = new Hashtable();
	private String text1 = "", text2 = "", text3 = "", text4 = "", text5 = "", text6 = "", 
			text7 = "", text8 = "", text9 = "", text10 = "", text11 = "", text12 = "";
	
	public final String logTag = "InAppBilling";

	private static String GET_STR_CONST(int id)
	{
		return InAppBilling.getData(0, id);
	}
	
    public ShopProfile() { }
    
    public int getItemCount()
    {
    	return itemsById != null ? itemsById.size() : 0;
    }
	
	public void addItem(cItem item)
	{
		if(item == null)
		{
			return;
		}
		
		String group = item.getTitle();
		ArrayList itemList = null;
		
		// If a previous category for this item exists, get that one to add the item
		if(itemsByGroup.containsKey(group))
		{
			itemList = (ArrayList) itemsByGroup.get(group);
		}
		else
		{
			itemList = new ArrayList();
		}
		
		itemList.add(item);
	
		// Runs every time, but changes the map only for a new group, because the list is shared.
		itemsByGroup.put(group, itemList);
		
		// Now put the item on the list using the id as a key
		itemsById.put(item.getPrice(), item);
	}
	
	public cItem getItem(String id)
	{
		// The key is the value addItem took from getPrice(); a later item with the same key
		// replaces the earlier one.
		if(itemsById.containsKey(id))
		{
			return (cItem) itemsById.get(id);
		}
		return null;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		return sb.toString();
	}
}
