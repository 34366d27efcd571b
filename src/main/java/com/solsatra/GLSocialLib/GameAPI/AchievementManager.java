/*
 * Wraps the Play Games achievements client behind a lazily created singleton. Every public
 * operation except resetAchievement follows the same path: it fails fast with
 * nativeGameAPIDidNotComplete when no signed-in GameHelper exists, then needs the game activity
 * from GameAPIAndroidGLSocialLib.s_instance, then issues an asynchronous client call whose
 * completion listener reports back. unlockAchievement, setAchievement and incrementAchievement
 * report nativeGameAPIComplete or nativeGameAPIDidNotComplete once per call, while
 * showAchievements reports only failures.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class AchievementManager{
	static final String TAG = "AchievementManager";

	private static AchievementManager s_instance	= null;

	/**
	 * Created on the first call and reused afterwards; the private constructor keeps other code
	 * from making more instances.
	 */
	public static AchievementManager getInstance() 
	{
		if( s_instance == null )
			s_instance	= new AchievementManager();
		return s_instance;
	}
	
	private AchievementManager()
	{
	}
	
	/**
	 * Failures report nativeGameAPIDidNotComplete. A successful open reports nothing here; the
	 * outcome returns through onActivityResult with request code REQUEST_ACHIEVEMENTS.
	 */
	public void showAchievements() 
	{
		GameHelper gameHelper	= GameAPIAndroidGLSocialLib.GetGameHelper();
		
		// A missing helper and a signed-out player are treated alike, and no client call is made.
		if (gameHelper == null || gameHelper.isSignedIn() == false) {
			GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
			return;
		}
		
		final Activity gameActivity = GameAPIAndroidGLSocialLib.s_instance.getGameActivity();
		
		// The activity builds the client and, being final, is also captured by the listener that
		// later launches the achievements screen.
		if (gameActivity != null) {
			AchievementsClient achievementsClient = PlayGames.getAchievementsClient(gameActivity);
			Task<Intent> intentTask = achievementsClient.getAchievementsIntent();

			intentTask.addOnCompleteListener(new OnCompleteListener<Intent>() {
				@Override
				public void onComplete(Task<Intent> task) {
					if (task.isSuccessful()) {
						// REQUEST_ACHIEVEMENTS is one of the codes SocialLib.onActivityResult
						// forwards to the game API, which is how the screen's outcome comes back.
						gameActivity.startActivityForResult(task.getResult(), GameAPIAndroidGLSocialLib.REQUEST_ACHIEVEMENTS);
					} else {
						Log.d(TAG, "Get Achievements Intent failed");
						GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Get Achievements Intent failed");
					}
				}
			});
		}else{
			String msgError = "Achievements cannot be shown because there is no initialized activity!";
			GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(msgError);
			Log.e(TAG, msgError);
		}
	}
	
	public void unlockAchievement(String achievementId) 
	{
		GameHelper gameHelper	= GameAPIAndroidGLSocialLib.GetGameHelper();
		
		if (gameHelper == null || gameHelper.isSignedIn() == false) {
			GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
			return;
		}

		final Activity gameActivity = GameAPIAndroidGLSocialLib.s_instance.getGameActivity();

		if (gameActivity != null) {
			AchievementsClient achievementsClient = PlayGames.getAchievementsClient(gameActivity);
			// The immediate variant's task finishes when the unlock call finishes, so the native
			// side hears that call's result.
			Task<Void> voidTask = achievementsClient.unlockImmediate(achievementId);
			voidTask.addOnCompleteListener(new OnCompleteListener<Void>() {
				@Override
				public void onComplete(Task<Void> task) {
					if (task.isSuccessful()) {
						Log.d(TAG, "Unlock achievement successful");
						GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
					} else {
						Log.d(TAG, "Unlock achievement failed");
						GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Unlock achievement failed");
					}
				}
			});
		}else{
			String msgError = "Cannot unlock achievement because there is no initialized activity!";
			GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(msgError);
			Log.e(TAG, msgError);
		}
	}
	public void resetAchievement(String achievementId, Activity gameActivity) 
	{
		
	}
	public void setAchievement(final String achievementId,final int Nbr) 
	{
		GameHelper gameHelper	= GameAPIAndroidGLSocialLib.GetGameHelper();

		// The failure text here, "Client not connected", differs from the "No Game Client
		// connected" used by the show and unlock paths.
		if (gameHelper == null || gameHelper.isSignedIn() == false) {
			GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Client not connected");
			return;
		}
		
		final Activity gameActivity = GameAPIAndroidGLSocialLib.s_instance.getGameActivity();
		
		if (gameActivity != null) {
			AchievementsClient achievementsClient = PlayGames.getAchievementsClient(gameActivity);
			
			// Sets the step count to Nbr rather than adding to it: with 3 steps done,
			// setAchievement(id, 5) leaves 5, while incrementAchievement(id, 5) would leave 8.
			achievementsClient.setStepsImmediate(achievementId,Nbr).addOnCompleteListener(new OnCompleteListener<Boolean>()
			{

				@Override
				public void onComplete(Task<Boolean> task) 
				{

					// Only task success is checked; the Boolean result is not read.
					if (task.isSuccessful())
					{
						GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
					}
					else
					{
						// Unlike the other failure paths, this one logs the task's exception with
						// its stack trace.
						Log.e(TAG, "setAchievement failed", task.getException());
						GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("setAchievement failed");
					}
				}
				
			});
		}else{
			String msgError = "setAchievement failed because there is no initialized activity!";
			Log.e(TAG, msgError);
			GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(msgError);
		}
	}
	
	public void incrementAchievement(String achievementId,final int Nbr) 
	{
		GameHelper gameHelper	= GameAPIAndroidGLSocialLib.GetGameHelper();
		
		if (gameHelper == null || gameHelper.isSignedIn() == false) {
			GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Client not connected");
			return;
		}
		
		final Activity gameActivity = GameAPIAndroidGLSocialLib.s_instance.getGameActivity();
		
		if (gameActivity != null) {
			AchievementsClient achievementsClient = PlayGames.getAchievementsClient(gameActivity);
			
			// Adds Nbr steps to the current count; as with setAchievement, the task's Boolean
			// result is ignored.
			achievementsClient.incrementImmediate(achievementId,Nbr).addOnCompleteListener(new OnCompleteListener<Boolean>() {
				@Override
				public void onComplete(final Task<Boolean> task) {
					if (task.isSuccessful()) {
						GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
					} else {
						Log.d(TAG,"incrementAchievement  failed");
						GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("incrementAchievement  failed");
					}
				}
			});
		}else{
			String msgError = "incrementAchievement failed because there is no initialized activity!";
			GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(msgError);
			Log.e(TAG, msgError);
		}
	}
}
