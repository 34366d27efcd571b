package com.solsatra.GLSocialLib;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.GLSocialLib.GameAPI.GameAPIAndroidGLSocialLib;

public class SocialLib 
{
	
	private static GameAPIAndroidGLSocialLib gameApi; 

	/**
	 * Must run before onActivityResult or onResume, which use gameApi without a null check.
	 */
	public static void Initialize(final Activity activity, final ViewGroup mainViewGroup)
	{
		gameApi		= new GameAPIAndroidGLSocialLib(activity, mainViewGroup );
	}
	
	//Forwards the request codes handled by the social library to the game API
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("SocialLib::onActivityResult requestCode " + requestCode);
		ConsoleAndroidGLSocialLib.Log_Debug("SocialLib::onActivityResult resultCode " + resultCode);
		// Only these four request codes go to the game API and count as handled. Any other code
		// returns false.
		if (requestCode == GameAPIAndroidGLSocialLib.RC_SIGN_IN) {
			gameApi.onActivityResult(requestCode, resultCode, data);
			return true;
		} else if (requestCode == GameAPIAndroidGLSocialLib.REQUEST_ACHIEVEMENTS) {
			gameApi.onActivityResult(requestCode, resultCode, data);
			return true;
		} else if (requestCode == GameAPIAndroidGLSocialLib.REQUEST_LEADEARBOARD) {
			gameApi.onActivityResult(requestCode, resultCode, data);
			return true;
		} else if (requestCode == GameAPIAndroidGLSocialLib.POST_ON_PAGE) {
			gameApi.onActivityResult(requestCode, resultCode, data);
			return true;
		}
		
		return false;
	}
	
	public static void onResume()
	{
		gameApi.onResume();
	}
	
	public static void onPause()
	{
	}
}
