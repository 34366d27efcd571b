/*
 * Host-app entry points: Initialize must store the Activity and parent view in Utils before any
 * other use, and onActivityResult forwards results to WebViewFileChooser.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

public class GLAdsV3
{
	public static void Initialize(Activity activity, ViewGroup parentView)
	{
		Utils.SetActivity(activity);
		Utils.SetParentView(parentView);
	}
	
    public static boolean onActivityResult(int requestCode, int resultCode, Intent intent)
    {
		return WebViewFileChooser.onActivityResult(requestCode, resultCode, intent);
    }
}
