/*
 * Bridges native game code to Google Play Games services. Static entry points forward achievement,
 * leaderboard, event and player-stats requests to manager objects, and report outcomes back
 * through the native callbacks declared at the end. The constructor must run first because it
 * stores the activity that every static method uses. InitGameAPI then initializes the SDK, creates
 * the GameHelper and the managers on the UI thread, and registers this instance as the helper's
 * sign-in listener. Shared static flags record whether an init, login or resume connect is in
 * progress. onSignInSucceeded and onSignInFailed read them to choose between an auth-change
 * notification plus completion, a plain completion or failure, or no report at all.
 */
package com.solsatra.GLSocialLib.GameAPI;

import static com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib.Log_Debug;
import static com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib.Log_Info;
import static com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib.Log_Major_Error;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GameAPIAndroidGLSocialLib implements GameHelper.GameHelperListener
{		

	/**
	 * Set by SetData and passed unchanged as the byte array in each nativeGameAPICompleteWithData
	 * call here, always with useRawData false; it stays null until SetData runs.
	 */
	private static byte[] mRawData;
	/**
	 * Assigned only by the constructor, so any static entry point called before an instance exists
	 * dereferences null.
	 */
	private static Activity mGameActivity;
	/**
	 * Bit mask tested by HasClient; InitGameAPI ORs CLIENT_GAMES into it, while
	 * SetRequestedClients replaces it whole.
	 */
	protected static int mRequestedClients;

	public static final int CLIENT_GAMES = 0x01;
	/**
	 * Created lazily by GetGameHelper; code that reads mHelper directly does so after IsLoggedIn,
	 * which is false while it is null.
	 */
	protected static GameHelper mHelper;

	private static AchievementManager mAchievementManager;
	private static LeadearboardManager mLeadearboardManager;
	private static PGSEventsManager mEventsManager;

	/**
	 * Request codes matched in onActivityResult against the codes the host activity receives.
	 */
	public static final int REQUEST_ACHIEVEMENTS = 1001;
	public static final int REQUEST_LEADEARBOARD = 1002;
	public static final int POST_ON_PAGE = 1004;
	public static final int OPEN_BROWSER = 1006;
	public static final int RC_SIGN_IN = 9001;
	public static final int FAILED_SIGN_IN = 9001;
	
	/**
	 * Set by InitGameAPI and cleared by the first sign-in callback, which then reports through
	 * nativeGameAPINotifyAuthChanges instead of a plain completion.
	 */
	private static boolean sInitRequestIsCalling = false;
	private static boolean sAuthRequestIsCalling = false;
	/**
	 * Set by ConnectToService; onResume uses it to retry sign-in after an install, and the
	 * callbacks clear it when they report a result.
	 */
	private static boolean sLoginRequestIsCalling = false;
	public static boolean isGameAPILogout = false;
	/**
	 * When true, a sign-in callback only clears it and reports nothing to native code.
	 */
	private static boolean sIsConnectingOnResume;

	/**
	 * Passed to GameHelper.setup as the listener, so the sign-in callbacks arrive on the most
	 * recently constructed instance.
	 */
	public static GameAPIAndroidGLSocialLib s_instance = null;

	/**
	 * Overwrites both statics, so a new instance replaces the previous activity for all static
	 * calls.
	 */
	public GameAPIAndroidGLSocialLib(Activity activity, ViewGroup placeholder)
	{
		Log_Debug("Google: GameAPIAndroidGLSocialLib constructor");
		mGameActivity = activity;
		s_instance = this;
	}

	public Activity getGameActivity(){
		return mGameActivity;
	}

	/**
	 * The flags are raised inside the UI-thread runnable before setup and onStart, so a sign-in
	 * callback triggered by onStart is treated as the init result. The managers are assigned in
	 * that same runnable, so a call made right after this method returns may still find them null.
	 * The activity also starts an Intent for its own class before the setup work.
	 */
	public static void InitGameAPI(boolean enableAutoSignIn, boolean showErrorDialogs)
	{
		Log_Debug("Setting up Game Services & Plus Client");
		Log_Info("GameAPIAndroidGLSocialLib Init PlayGameSdk");

		PlayGamesSdk.initialize(mGameActivity);

		Intent intent = new Intent(mGameActivity, mGameActivity.getClass());

		mGameActivity.startActivity(intent);
		mGameActivity.runOnUiThread(() -> {
			sInitRequestIsCalling = true;
			sAuthRequestIsCalling = true;
			// ORing keeps any bits already set through SetRequestedClients instead of replacing
			// them.
			mRequestedClients = mRequestedClients | CLIENT_GAMES;
			GetGameHelper().setup(s_instance,mRequestedClients);
			GetGameHelper().onStart(mGameActivity,showErrorDialogs);
			mAchievementManager = AchievementManager.getInstance();
			mLeadearboardManager = LeadearboardManager.getInstance();
			mEventsManager = new PGSEventsManager(mGameActivity);
		});
	}

	/**
	 * This method and the similar wrappers below report only failures themselves. Any exception,
	 * including the NullPointerException thrown when InitGameAPI has not yet created the manager,
	 * becomes a "Not logged in!" failure.
	 */
	public static void ShowAchievements() 
	{
		Log_Debug("ShowAchievements");
		try
		{
			mAchievementManager.showAchievements();
		}
		catch (Exception e)
		{
			nativeGameAPIDidNotComplete("Not logged in! Exception: " + e);
		}
	}

	public static void ShowAllLeadearboards() 
	{
		Log_Debug("ShowAllLeaderboards");
		try
		{
			mLeadearboardManager.showAllLeadearboards();
		}
		catch (Exception e)
		{
			nativeGameAPIDidNotComplete("Not logged in! Exception: " + e);
		}
	}

	public static void ShowLeadearboardWithId(String board) 
	{
		Log_Debug("ShowLeadearboardWithId");
		try
		{
			mLeadearboardManager.ShowLeadearboard(board);
		}
		catch (Exception e)
		{
			nativeGameAPIDidNotComplete("Not logged in! Exception: " + e);
		}
	}

	public static void SetAchievement(String achievement, int percent) 
	{
		Log_Debug("SetAchievement");
		try
		{
			mAchievementManager.setAchievement(achievement, percent);
		}
		catch (Exception e)
		{
			nativeGameAPIDidNotComplete("Not logged in! Exception: " + e);
		}
	}

	public static void UnlockAchievement(String achievement)
	{
		Log_Debug("UnlockAchievement");
		try
		{
			mAchievementManager.unlockAchievement(achievement);
		}
		catch (Exception e)
		{
			nativeGameAPIDidNotComplete("Not logged in! Exception: " + e + " " + e.getMessage());
		}
	}

	public static void SubmitScore(String board, int score) 
	{
		Log_Debug("SubmitScore");
		try
		{
			mLeadearboardManager.submitScore(score, board);
		}
		catch (Exception e)
		{
			nativeGameAPIDidNotComplete("Not logged in! Exception: " + e);
		}
	}

	public static void IncrementAchievement(String achievementID, int incrementKey)
	{
		Log_Debug("IncrementAchivement");
		try
		{
			mAchievementManager.incrementAchievement(achievementID, incrementKey);
		}
		catch (Exception e)
		{
			nativeGameAPIDidNotComplete("Not logged in! Exception: " + e);
		}
	}

	public static void ResetAchievements()
	{
		Log_Debug("ResetAchivements");
		try
		{
			// The literal "all" is passed as the achievement id, together with the activity.
			mAchievementManager.resetAchievement("all", mGameActivity);
		}
		catch (Exception e)
		{
			nativeGameAPIDidNotComplete("Not logged in! Exception: " + e);
		}		
	}

	/**
	 * Zero increments are forwarded and only negative ones are rejected. For example ("k", 0)
	 * reaches the manager, while ("  ", 5) fails because the key trims to empty.
	 */
	public static void IncrementMetric(String eventKey, int incrementKey)
	{
		if(mEventsManager == null){
			Log_Debug("IncrementMetric failed: mEventsManager is null");
			nativeGameAPIDidNotComplete("IncrementMetric failed: mEventsManager is null");
			return;
		}

		if(eventKey == null || eventKey.trim().isEmpty() || incrementKey < 0){
			Log_Debug("IncrementMetric failed: invalid parameters");
			nativeGameAPIDidNotComplete("IncrementMetric failed: invalid parameters");
			return;
		}

		mEventsManager.incrementEvent(eventKey,incrementKey);
	}

	public static void LoadMetricsByIds(String[] eventIds)
	{
		if(mEventsManager == null){
			Log_Debug("LoadMetricsByIds failed: mEventsManager is null");
			nativeGameAPIDidNotComplete("LoadMetricsByIds failed: mEventsManager is null");
			return;
		}

		// An empty array is rejected here, so the manager is never asked for zero ids.
		if(eventIds == null || eventIds.length == 0){
			Log_Debug("LoadMetricsByIds failed: empty eventIds");
			nativeGameAPIDidNotComplete("LoadMetricsByIds failed: empty eventIds");
			return;
		}

		mEventsManager.loadEventsByIds(eventIds, false);
	}

	public static void LoadMetrics()
	{
		if(mEventsManager == null){
			Log_Debug("LoadMetrics failed: mEventsManager is null");
			nativeGameAPIDidNotComplete("LoadMetrics failed: mEventsManager is null");
			return;
		}

		mEventsManager.loadAllEvents(false);
	}

	/**
	 * This and the other CLIENT_GAMES stubs only log, so the native caller gets no completion or
	 * failure, except from PostPhotoToWall, which reports failure.
	 */
	public static void GetFriendsData(boolean includeName, boolean includeAvatar, int offset, int limit)
	{
		Log_Debug("GetFriendsData not available for CLIENT_GAMES");
	}

	public static void PostPhotoToWall(String photoURL, String caption)
	{
		Log_Debug("postPhotoToWall() not available for CLIENT_GAMES");
		nativeGameAPIDidNotComplete("PostPhotoToWall");
	}

	public static void PostToWall(String text, String linkURL)
	{
		Log_Debug("postToWall() not available for CLIENT_GAMES");
	}

	public static void sendGameRequestToFriends(String title, String message, String data, String playerGroup)
	{
		Log_Debug("sendGameRequestToFriends not available for CLIENT_GAMES");
	}

	public static void GetFriends(String title) 
	{
		Log_Debug("GetFriends not available for CLIENT_GAMES");
	}

	public static void GetFirstName() 
	{
		Log_Debug("no first name on client_games");
	}

	/**
	 * Needs both a signed-in helper and the CLIENT_GAMES bit; a null or empty player id is
	 * reported as a failure rather than passed through.
	 */
	public static void GetGamerId() 
	{
		Log_Debug("GetGamerId");
		if(IsLoggedIn() && GetGameHelper().HasClient(CLIENT_GAMES))
		{
			String gamerId = mHelper.getPlayerId();
			if(gamerId != null && !gamerId.isEmpty())
			{
				Log_Debug("GetGamerId not empty");
				nativeGameAPICompleteWithData(GetGameHelper().getPlayerId(), false, mRawData);
			}
			else
			{
				nativeGameAPIDidNotComplete("GetPlayerId is empty or NULL !!!");
			}
		} 
		else 
		{
			nativeGameAPIDidNotComplete("GamerId cannot be retrieved!");
		}
	}

	public static void GetPlayerName() 
	{
		if (IsLoggedIn()) 
		{
			String playerName = mHelper.getUserName();
			nativeGameAPICompleteWithData(playerName, false, mRawData);
		} 
		else
		{
			nativeGameAPIDidNotComplete("Not logged in!");
		}
	}

	public static void GetPlayerAvatar() 
	{
		Log_Debug("GetPlayerAvatar");
		if (IsLoggedIn()) 
		{
			nativeGameAPICompleteWithData(mHelper.getAvatarUrl(), false, mRawData);
		}
		else
		{
			nativeGameAPIDidNotComplete("Not connected to Play Games");
		}
	}

	/**
	 * Only the not-signed-in case is reported here; otherwise the ids go to the helper unchanged.
	 */
	public static void GetUserNames(String[] uids) 
	{
		if(IsLoggedIn())
		{
			mHelper.loadPlayerNames(uids);
		}
		else
		{
			nativeGameAPIDidNotComplete("Not logged in!");
		}
	}

	public static void GetUserData(String uid) 
	{
		Log_Debug("GetUserData not available for CLIENT_GAMES");
	}

	public void SetData(byte[] data) 
	{
		mRawData = data;
	}

	/**
	 * Null-safe and never creates the helper, unlike GetGameHelper.
	 */
	public static boolean IsLoggedIn() 
	{
		return (mHelper != null && mHelper.isSignedIn());
	}

	/**
	 * Creates the helper on first use with the stored activity, so it needs the constructor to
	 * have run.
	 */
	public static GameHelper GetGameHelper()
	{
		if(mHelper == null){
			Log_Debug("GameAPIAndroidGLSocialLib create a new GameHelper");
			mHelper = new GameHelper(mGameActivity);
		}		
		return mHelper;
	}

	/**
	 * Missing-manager failures use reason 10 and invalid input uses reason 6, with category 0,
	 * through failGameStatsRequest.
	 */
	public static void SendPlayerProgress(String progressValue) {
		if (mEventsManager == null) {
			failGameStatsRequest(
					"SendPlayerProgress(String) failed: mEventsManager is null",
					10);
			return;
		}
		if (progressValue == null || progressValue.trim().isEmpty()) {
			failGameStatsRequest(
					"SendPlayerProgress(String) failed: empty progress",
					6);
			return;
		}
		mEventsManager.sendPlayerProgress(progressValue);
	}

	/**
	 * The numeric overload does no value check, so any long, including a negative one, is
	 * forwarded.
	 */
	public static void SendPlayerProgress(long progressValue) {
		if (mEventsManager == null) {
			failGameStatsRequest(
					"SendPlayerProgress failed: mEventsManager is null",
					10);
			return;
		}
		mEventsManager.sendPlayerProgress(progressValue);
	}

	public static void SendPlayerGameEvent(String eventName, String propsJson) {
		if (mEventsManager == null) {
			failGameStatsRequest(
					"SendPlayerGameEvent failed: mEventsManager is null",
					10);
			return;
		}
		// Only eventName is validated; propsJson is forwarded as given, even if null.
		if (eventName == null || eventName.trim().isEmpty()) {
			failGameStatsRequest(
					"SendPlayerGameEvent failed: invalid eventName",
					6);
			return;
		}
		// propsJson is forwarded as given.
		mEventsManager.sendPlayerGameEvent(eventName, propsJson);
	}

	public static void SendPlayerGameEvents(String value) {
		if (mEventsManager == null) {
			failGameStatsRequest(
					"SendPlayerGameEvents failed: mEventsManager is null",
					10);
			return;
		}
		if (value == null || value.trim().isEmpty()) {
			failGameStatsRequest(
					"SendPlayerGameEvents failed: empty batch",
					6);
			return;
		}
		mEventsManager.sendPlayerGameEvents(value);
	}

	public static void FetchPlayerStats() {
		if (mEventsManager == null) {
			failGameStatsRequest(
					"FetchPlayerStats failed: mEventsManager is null",
					10);
			return;
		}
		mEventsManager.fetchPlayerStats(false);
	}

	/**
	 * Logs the message and reports it with a fixed category of 0 and the caller's reason code.
	 */
	private static void failGameStatsRequest(String message, int giveupReason) {
		Log_Debug(message);
		nativeGameAPIDidNotCompleteWithError(
				message,
				0,
				giveupReason);
	}

	/**
	 * Connects on the UI thread and reports nothing to native code itself.
	 */
	public static void TryAutoConnectToService()
	{	
		mGameActivity.runOnUiThread(() -> GetGameHelper().connect());
	}

	/**
	 * Completion is reported as soon as signOut returns on the UI thread. On an exception the auth
	 * flag is cleared and the failure is reported instead.
	 */
	public static void DisconnectFromService() 
	{
		Log_Debug("Signing out!!");
		mGameActivity.runOnUiThread(() -> {
			try
			{
				sAuthRequestIsCalling = true;
				GetGameHelper().signOut();
				nativeGameAPIComplete();
			}
			catch(Exception e)
			{
				sAuthRequestIsCalling = false;
				Log_Debug("Sign out Exception: " + e);
				nativeGameAPIDidNotComplete("Sign out Exception: " + e);
			}
		});
	}
	
	public static void ConnectToService() 
	{
		// Both flags are raised before sign-in starts so the listener callbacks and onResume see a
		// login in progress; they are cleared again if starting sign-in throws.
		mGameActivity.runOnUiThread(() -> {
			try
			{
				sAuthRequestIsCalling = true;
				sLoginRequestIsCalling = true;
				GetGameHelper().beginUserInitiatedSignIn();
			}
			catch (Exception e)
			{
				sAuthRequestIsCalling = false;
				sLoginRequestIsCalling = false;
				nativeGameAPIDidNotComplete("Not logged in! Exception: " + e);
			}
		});
	}
					

	/**
	 * Only when a login was requested while the helper was installing does this retry: it clears
	 * mInstalling, restarts sign-in if services are available, or otherwise reports the current
	 * signed-in state through the listener callbacks. The other branch only logs, and drops the
	 * games client if HasClient throws.
	 */
	public void onResume() 
	{
		mGameActivity.runOnUiThread(() -> {
			Log_Debug("Google: onResume");

			if (mHelper == null) 
			{
				Log_Debug("Google: mHelper is null");
			}

			if (sLoginRequestIsCalling && mHelper.mInstalling) 
			{
				mHelper.mInstalling = false;
				// 0 means Google Play services are available
				if (GetGameHelper().isGooglePlayServicesAvailable() == 0) 
				{
					ConnectToService();
				}
				else
				{
					if (IsLoggedIn()) 
					{
						onSignInSucceeded();
					}
					else
					{
						onSignInFailed();
					}
				}
			}
			else
			{
				if (IsLoggedIn()) 
				{
					try 
					{
						if (HasClient(CLIENT_GAMES))
						{
							Log_Debug("Google: onResume - check the player step 4");
						} 
					}
					catch (Exception e) 
					{
						DisconnectGamesClient();					
					}
				}
				else
				{
					Log_Debug(" User was authenticated !!!! but not Login");
				}
			}
		});
	}

	/**
	 * Pure bit test. For example, with mRequestedClients 0x01, HasClient(CLIENT_GAMES) is true;
	 * with 0 it is false.
	 */
	public static boolean HasClient(int clientType) {
		return (mRequestedClients & clientType) != 0;

	}

	/**
	 * DisconnectFromService posts its work with runOnUiThread. Called on the UI thread, as from
	 * onResume or onActivityResult, the sign-out runs between removeClient and addClient. From
	 * another thread it may run after addClient. Either way native code is told of an auth change
	 * without an error.
	 */
	private static void DisconnectGamesClient() 
	{
		GetGameHelper().removeClient(CLIENT_GAMES);
		DisconnectFromService();
		GetGameHelper().addClient(CLIENT_GAMES);
		nativeGameAPINotifyAuthChanges(false, "");
	}
	
	/**
	 * The result arrives asynchronously. The listener stores the code into authCodeResult before
	 * the null check, so after a successful task with a null code GetAuthCode returns null and
	 * native code gets no report.
	 */
	public static void GetAuthorizationToken() 
	{
		Log_Debug("GetAuthorizationToken");

			if (IsLoggedIn() && GetGameHelper().HasClient(CLIENT_GAMES)) 
			{
				try
				{	
					Task<String> result = mHelper.getServerAuthCode();
					if (result != null)
					{
						result.addOnCompleteListener((task) -> {
							if (task.isSuccessful()) 
							{
								String mServerAuthCode = task.getResult();

								authCodeResult = mServerAuthCode;
								if (mServerAuthCode == null) 
								{
									Log_Major_Error("Task is Success but mServerAuthCode is Null !!!!");
									return;
								}

								Log_Debug("mServerAuthCode received");
								nativeGameAPICompleteWithData(mServerAuthCode, false, mRawData);
							}
							else 
							{
								nativeGameAPIDidNotComplete("Failed to get auth code");
							}
						});
					}
					else
					{
						nativeGameAPIDidNotComplete("Need to sign in before get authentication");
					}
				} 
				catch (Exception e)
				{
					nativeGameAPIDidNotComplete("Not logged in! Exception: " + e);
					// A thrown exception also resets the games client, which notifies native code
					// of an auth change.
					DisconnectGamesClient();
				}
			}
			else
			{
				Log_Debug("Authorization Code cannot be retrieved !!!");
				nativeGameAPIDidNotComplete("Authorization Code cannot be retrieved!");
			}

	}

	/**
	 * Blocks on the server auth code task and returns it, or an empty string on any failure.
	 * Tasks.await throws when called on the main thread, which lands in the catch and resets the
	 * games client.
	 */
	public static String GetAccessToken()
	{
		Log_Debug("GetAccessToken is no longer available for Game API, Use API of GetAuthorizationCode");

		String token = "";

		if(IsLoggedIn() && GetGameHelper().HasClient(CLIENT_GAMES))
		{
			try {
				Task<String> result = mHelper.getServerAuthCode();
				if (result != null) {
					token = Tasks.await(result);
					Log_Debug("requestServerSideAsccess result received");
					return token;
				}
				else {
					Log_Major_Error("RequestServerSideAsccess is null !!!");
				}
			}
			catch (Exception e) {
				Log_Major_Error("GetAccessToken failed, Exception: " + e.toString());
				DisconnectGamesClient();
			}
		}
		else
		{
			Log_Debug("GetAccessToken Code cannot be retrieved !!!");
		}
		return token;
	}

	/**
	 * Returns an empty string rather than null when not signed in.
	 */
	public static String GetUid() {
		if (IsLoggedIn())
		{
			return mHelper.getPlayerId();
		}
		Log_Debug("Not logged in!!!");
		return "";
	}

	/**
	 * Returns the last value stored by GetAuthorizationToken's listener, initially an empty
	 * string.
	 */
	public static String GetAuthCode()
	{
		Log_Debug("GetAuthCode");
		return authCodeResult;
	}

	/**
	 * Overwrites the whole mask. Before InitGameAPI the games bit is ORed back in; after it, this
	 * directly changes what HasClient and the id and token methods accept.
	 */
	public static void SetRequestedClients(int mClient) 
	{
		mRequestedClients = mClient;
	}

    /**
     * Achievement and leaderboard screens always report completion first, then reset the games
     * client if a reconnect is required. POST_ON_PAGE maps each result code to a completion or a
     * named failure, and a cancel also sets the canceled state. OPEN_BROWSER retries sign-in like
     * onResume. RC_SIGN_IN hands the result to the helper and marks the request canceled on
     * RESULT_CANCELED.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
		Log_Debug("Google: onActivityResult() requestCode=" + requestCode + " and resultCode=" + resultCode);

		if (requestCode == REQUEST_ACHIEVEMENTS) {
			nativeGameAPIComplete();
			if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) 
			{
				DisconnectGamesClient();
			}
		} 
		else if (requestCode == REQUEST_LEADEARBOARD) {
			nativeGameAPIComplete();
			if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED)
			{
				DisconnectGamesClient();		
			}
		}
		else if (requestCode == POST_ON_PAGE)
		{
			switch(resultCode)
			{
				case Activity.RESULT_OK:
				{
					nativeGameAPIComplete();
					break;
				}
				case Activity.RESULT_CANCELED:
				{
					nativeGameAPISetCanceled();
					nativeGameAPIDidNotComplete("USER CANCELED!");
					break;
				}
				case GamesActivityResultCodes.RESULT_SIGN_IN_FAILED:				
				{
					nativeGameAPIDidNotComplete("RESULT_SIGN_IN_FAILED!");
					break;
				}
				case GamesActivityResultCodes.RESULT_NETWORK_FAILURE:
				{
					nativeGameAPIDidNotComplete("RESULT_NETWORK_FAILURE!");
					break;
				}
				default:
				{
					nativeGameAPIDidNotComplete("UNKNOWN_ERROR!");
					break;
				}
			}				
		} 
		else if (requestCode == OPEN_BROWSER)
		{
			Log_Debug("OPEN_BROWSER: resultCode=" + resultCode);
			if (mHelper == null)
			{
				Log_Debug("Google: mHelper is null");
				onSignInFailed();
			}
			else
			{
				// 0 means Google Play services are available
				if (GetGameHelper().isGooglePlayServicesAvailable() == 0)
				{
					ConnectToService();
				} 
				else
				{
					if (IsLoggedIn() && resultCode == Activity.RESULT_OK)
					{
						onSignInSucceeded();
					} 
					else
					{
						onSignInFailed();
					}
				}
			}
		}
		else if (requestCode == RC_SIGN_IN)
		{	
			if (mHelper == null) 
			{
				Log_Debug("Google: mHelper is null");
			}
			else
			{
				mHelper.onActivityResult(requestCode, resultCode, data);
			}
			
			if (resultCode == Activity.RESULT_CANCELED){
				nativeGameAPISetCanceled();
			}
		} 	
	}

	
	@Override
	public void onSignInFailed() {
        sAuthRequestIsCalling = false;
		Log_Debug("onSignInFailed");

		if (sInitRequestIsCalling) {
			sInitRequestIsCalling = false;
			if (GetGameHelper().hasSignInError()) {
				nativeGameAPINotifyAuthChanges(true, GetGameHelper()
						.getSignInError().toString());
			} else if (GetGameHelper().IsSignInCancelled()) {
				nativeGameAPINotifyAuthChanges(true, "USER CANCELED!");
			}
			nativeGameAPIComplete();
		} else if (!sIsConnectingOnResume) {
			sLoginRequestIsCalling = false;
			nativeGameAPIDidNotComplete("Sign In Failed!");
		} else {
			sIsConnectingOnResume = false;
		}
	}

	@Override
	public void onSignInSucceeded() 
    {
        sAuthRequestIsCalling = false;
		Log_Debug("onSignInSucceeded");
		
		if (sInitRequestIsCalling) 
		{
			sInitRequestIsCalling = false;
			nativeGameAPINotifyAuthChanges(false, "");
			nativeGameAPIComplete();
		} 
		else if (!sIsConnectingOnResume) 
		{
			sLoginRequestIsCalling = false;
			nativeGameAPIComplete();
		} 
		else 
		{
			sIsConnectingOnResume = false;
		}
	}

	public static void SetGameAPILogoutStatus(boolean status) {
		isGameAPILogout = status;
	}

	/**
	 * Implemented on the native side; the static entry points above report their outcomes through
	 * these.
	 */
	public static native void nativeGameAPIComplete();
	public static native void nativeGameAPIDidNotComplete(String message);
	public static native void nativeGameAPIDidNotCompleteWithError(
			String message, int category, int reason);
	public static native void nativeGameAPISetCanceled();
	public static native void nativeGameAPINotifyAuthChanges(boolean errorHappened, String str);
	public static native void nativeGameAPICompleteWithData(String str, boolean useRawData, byte[] dataPtr);
	public static native void nativeGameAPIEventCompleteWithData(String stat_event_data, String stat_response);
	public static native void nativeGameAPIPlayerStatsCompleteWithData(String stat_event_data);
	/**
	 * Written only by GetAuthorizationToken's listener and read by GetAuthCode.
	 */
	public static String authCodeResult ="";	
}
