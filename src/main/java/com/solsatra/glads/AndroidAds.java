/*
 * Stores the long handle it is given and starts OmSDK analytics on construction; Release does
 * nothing.
 */
package com.solsatra.glads;

public class AndroidAds 
{
	long parent;
	public AndroidAds(long iParent)
	{
		parent = iParent;
		OmSDK.StartAnalytics();
	}
	public void Release()
	{
	}
}
