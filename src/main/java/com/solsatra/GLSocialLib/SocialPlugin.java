package com.solsatra.GLSocialLib;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib;

import plugin.PluginListener;

/**
 * Joins the social library to the host activity: PluginManager starts it from OptionalPluginNames,
 * and it hands the activity, resume and activity results to SocialLib and the Facebook bridge.
 */
public class SocialPlugin implements PluginListener
{
	private FacebookAndroidGLSocialLib facebook;

	@Override
	public void onPluginStart(Activity activity, ViewGroup viewGroup)
	{
		SocialLib.Initialize(activity, viewGroup);
		facebook = new FacebookAndroidGLSocialLib(activity, activity.getApplicationContext(), viewGroup);
	}

	@Override
	public void onPreNativeResume()
	{
	}

	@Override
	public void onPostNativeResume()
	{
		SocialLib.onResume();
	}

	@Override
	public void onPreNativePause()
	{
		SocialLib.onPause();
	}

	@Override
	public void onPostNativePause()
	{
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		facebook.onActivityResult(requestCode, resultCode, data);
		return SocialLib.onActivityResult(requestCode, resultCode, data);
	}
}
