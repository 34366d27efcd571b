/*
 * About 500 ms after Initialize, a throwaway WebView reads the default user agent string through
 * Utils, which is passed to native code unless Release has cleared the native pointer first.
 */
package com.solsatra.glads;

import android.webkit.WebView;

public class UserAgent
{
	long parent;
	
	public UserAgent(long ios)  
	{
		synchronized (this)
		{
			parent = ios;
		}
	}

	public void Initialize()
	{
		Utils.PostOnMainThreadDelayed(new Runnable() { 
			public void run() 
	        {
				try
				{
					WebView wv = new WebView(Utils.GetContext());
					String userAgent = wv.getSettings().getUserAgentString();
					OnUserAgentReceived(userAgent);
				} 
				catch (UnsatisfiedLinkError e)
				{
					e.printStackTrace();
				}
				catch (Exception e) 
				{
					e.printStackTrace();	
				}
	        }}, 500);
	}
	
	void OnUserAgentReceived(final String userAgent)
	{
		// Locks on the same monitor as Release, so a pointer cleared by Release is never used;
		// zero means released.
		synchronized (this)
		{
			if (parent != 0)
				NativeOnUserAgentReceived(parent, userAgent);
		} 
	}


	
	public void Release()
	{
		synchronized (this)
		{
			parent = 0;
		}
	}

	
	public static native void NativeOnUserAgentReceived(long nativePtr, String userAgent );

}
