/*
 * Opens Play Games leaderboard screens and submits scores for the native game. Each public call
 * first asks getClient for a LeaderboardsClient, which checks sign-in through GameHelper and needs
 * the game activity. When either is missing, native hears nativeGameAPIDidNotComplete and the call
 * stops. Otherwise work continues in Play services task callbacks, which either start the
 * leaderboard activity or report the result to native.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Lazily created singleton reached through getInstance; the leaderboard side of AchievementManager.
 */
public class LeadearboardManager{
	static final String TAG = "LeadearboardManager";

	private static LeadearboardManager s_instance	= null;

	public static LeadearboardManager getInstance() 
	{
		// Created on the first call and kept for the process; later calls return the same object.
		if( s_instance == null )
			s_instance	= new LeadearboardManager();
		return s_instance;
	}
	
	private LeadearboardManager()
	{
	}

	public void showAllLeadearboards() 
	{
		LeaderboardsClient client = getClient("showAllLeadearboards");
		// A null client means getClient has already reported the failure to native, so nothing
		// more is done.
		if (client != null)
			startLeadearboardIntent(client.getAllLeaderboardsIntent());
	}

	public void ShowLeadearboard(String leadearboardId) 
	{
		LeaderboardsClient client = getClient("ShowLeadearboard");
		if (client != null)
			startLeadearboardIntent(client.getLeaderboardIntent(leadearboardId));
	}

	/**
	 * Once the task completes, exactly one of nativeGameAPIComplete or nativeGameAPIDidNotComplete
	 * is called.
	 */
	public void submitScore(int score, String leadearboardId) 
	{
		LeaderboardsClient client = getClient("submitScore");
		if (client == null)
			return;
		client.submitScoreImmediate(leadearboardId, score).addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				GameAPIAndroidGLSocialLib.nativeGameAPIComplete();
			} else {
				Log.d(TAG, "submitScore failed");
				GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("submitScore failed");
			}
		});
	}

	/**
	 * Returns null after telling native why, when no one is signed in or there is no activity.
	 */
	private LeaderboardsClient getClient(String operation)
	{
		GameHelper gameHelper	= GameAPIAndroidGLSocialLib.GetGameHelper();
		// Sign-in is checked before the activity, so when neither is present native gets only "No
		// Game Client connected".
		if (gameHelper == null || gameHelper.isSignedIn() == false) {
			GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("No Game Client connected");
			return null;
		}
		Activity gameActivity = GameAPIAndroidGLSocialLib.s_instance.getGameActivity();
		if (gameActivity == null) {
			// Prefixed with the calling operation, for example "submitScore failed because there
			// is no initialized activity!".
			String msgError = operation + " failed because there is no initialized activity!";
			Log.e(TAG, msgError);
			GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(msgError);
			return null;
		}
		return PlayGames.getLeaderboardsClient(gameActivity);
	}

	private void startLeadearboardIntent(Task<Intent> intentTask)
	{
		// Read when the request is made and captured for the callback; callers reach this only
		// after getClient has found an activity.
		final Activity gameActivity = GameAPIAndroidGLSocialLib.s_instance.getGameActivity();
		intentTask.addOnCompleteListener(new OnCompleteListener<Intent>() {
			@Override
			public void onComplete(Task<Intent> task) {
				if (task.isSuccessful()) {
					// The outcome returns through onActivityResult with REQUEST_LEADEARBOARD.
					gameActivity.startActivityForResult(task.getResult(), GameAPIAndroidGLSocialLib.REQUEST_LEADEARBOARD);
				} else {
					Log.d(TAG, "Get Leaderboard Intent failed");
					GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Get Leaderboard Intent failed");
				}
			}
		});
	}
}
