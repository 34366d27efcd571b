/*
 * Wraps Play Games sign-in for one activity. setup() records the listener and client bitmask,
 * onStart() creates the sign-in client and checks for an existing authentication, and connect() or
 * beginUserInitiatedSignIn() start an interactive sign-in. Each authentication answer flows
 * through handleAuthenticationResult into getCurrentPlayer, which loads the player id, name and
 * avatar; success reaches the listener via succeedSignIn, and failures via notifyListener(false)
 * or giveUp. Resolution activities report back through onActivityResult with RC_RESOLVE, and a
 * cancellation count is kept in private shared preferences. loadPlayerNames fetches display names
 * one by one and hands a JSON array to the native GameAPI callbacks.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.util.Log;

import com.solsatra.android.ANMP.GloftDYHM.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameHelper {
    /**
     * Bit flags for the requested-clients mask; CLIENT_GAMES is the only non-zero flag defined
     * here.
     */
    public static final int CLIENT_GAMES = 0x1;
    public static final int CLIENT_NONE = 0x0;
    static final int MAX_SIGN_IN_ATTEMPTS = 1;
    /**
     * Request code given to startResolutionForResult; onActivityResult ignores every other code.
     */
    static final int RC_RESOLVE = 9002;
    /**
     * Request code handed to the Play services error dialog in beginUserInitiatedSignIn;
     * onActivityResult does not look for it.
     */
    static final int RC_UNUSED = 9003;
    static final String TAG = "GameHelper";
    private boolean mSetupDone;
    private boolean mConnecting;
    public boolean mInstalling;
    /**
     * True between launching a resolution activity and receiving its RC_RESOLVE result; it stops
     * resolveConnectionResult from launching a second one.
     */
    boolean mExpectingResolution;
    /**
     * Set when a resolution comes back RESULT_CANCELED, and cleared when a user-initiated sign-in
     * begins.
     */
    boolean mSignInCancelled;
    Activity mActivity;
    Context mAppContext;
    GamesSignInClient mGamesSignInClient;
    int mRequestedClients;
    boolean mConnectOnStart;
    boolean mUserInitiatedSignIn;
    /**
     * Pending connection result that resolveConnectionResult acts on; when it is non-null,
     * beginUserInitiatedSignIn resolves it instead of calling connect.
     */
    ConnectionResult mConnectionResult;
    SignInFailureReason mSignInFailureReason;
    boolean mShowErrorDialogs;
    private String mPlayerId;
    private String mUserName;
    private String mAvatarUrl;
    /**
     * Becomes true only in succeedSignIn, after both player lookups succeed, whereas
     * isAuthenticated holds the raw Play Games authentication answer.
     */
    private boolean isSignIned;
    private boolean isAuthenticated;
    GameHelperListener mListener;
    /**
     * Name of the private preferences file, with the key below holding the stored sign-in
     * cancellation count.
     */
    private final String GAMEHELPER_SHARED_PREFS = "GAMEHELPER_SHARED_PREFS";
    private final String KEY_SIGN_IN_CANCELLATIONS = "KEY_SIGN_IN_CANCELLATIONS";

    /**
     * Callbacks fired by notifyListener; a failure can be reported from several steps of the
     * sign-in chain.
     */
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    /**
     * Pairs a Play services error code with the activity result code of a failed resolution;
     * NO_ACTIVITY_RESULT_CODE marks a failure that had no activity result.
     */
    public static class SignInFailureReason {
        public static final int NO_ACTIVITY_RESULT_CODE = -100;
        int mServiceErrorCode;
        int mActivityResultCode;

        public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
            mServiceErrorCode = serviceErrorCode;
            mActivityResultCode = activityResultCode;
        }

        public SignInFailureReason(int serviceErrorCode) {
            // Used by resolveConnectionResult when the result has no resolution, so no activity
            // ever ran.
            this(serviceErrorCode, NO_ACTIVITY_RESULT_CODE);
        }

        public int getServiceErrorCode() {
            return mServiceErrorCode;
        }

        public int getActivityResultCode() {
            return mActivityResultCode;
        }

        @Override
        public String toString() {
            // With the -100 marker the activity part is left out, giving
            // "SignInFailureReason(serviceErrorCode:X)"; otherwise ",activityResultCode:Y" is
            // appended, with X and Y named by GameHelperUtils.
            return "SignInFailureReason(serviceErrorCode:"
                    + GameHelperUtils.errorCodeToString(mServiceErrorCode)
                    + ((mActivityResultCode == NO_ACTIVITY_RESULT_CODE) ? ")"
                            : ",activityResultCode:" + GameHelperUtils
                                    .activityResponseCodeToString(mActivityResultCode) + ")");
        }
    }

    /**
     * Leaves the helper unconfigured, so setup() must follow before onStart. The activity must be
     * non-null because getApplicationContext is called on it. Connect-on-start begins as true.
     */
    public GameHelper(Activity activity) {
        mSetupDone = false;
        mConnecting = false;
        mInstalling = false;
        mExpectingResolution = false;
        mSignInCancelled = false;
        mAppContext = null;
        mGamesSignInClient = null;
        mRequestedClients = CLIENT_NONE;
        mConnectOnStart = true;
        mUserInitiatedSignIn = false;
        mConnectionResult = null;
        mSignInFailureReason = null;
        mShowErrorDialogs = false;
        mPlayerId = null;
        mUserName = null;
        mAvatarUrl = null;
        isSignIned = false;
        isAuthenticated = false;
        mListener = null;
        mActivity = activity;
        mAppContext = activity.getApplicationContext();
    }

    public boolean IsSignInCancelled() {
        return mSignInCancelled;
    }

    public void addClient(int clientToAdd) {
        // OR-ing keeps earlier flags, so adding CLIENT_GAMES twice leaves the mask at 1.
        mRequestedClients |= clientToAdd;
    }

    public void removeClient(int clientToRemove) {
        if (HasClient(clientToRemove)) {
            // Clears only the given bits. With mask 1, removeClient(1) gives 1 & ~1 = 0; a flag
            // that is not present leaves the mask untouched.
            mRequestedClients &= ~clientToRemove;
        }
    }

    public boolean HasClient(int client) {
        // True if any bit of the argument is set in the mask, so a combined argument matches when
        // just one of its flags was requested.
        return (client & mRequestedClients) != 0;
    }

    /** Sets the connect-on-start flag of this helper. */
    public void setConnectOnStart(boolean connectOnStart) {
        Log.d(TAG, "GameHelper: Forcing mConnectOnStart=" + connectOnStart);
        mConnectOnStart = connectOnStart;
    }

    public boolean isSignedIn() {
        return isSignIned;
    }

    public void setup(GameHelperListener listener, int clientsToUse) {
        // A second call throws, so the listener and client mask are fixed once; assertConfigured
        // relies on mSetupDone.
        if (mSetupDone) {
            String error = "GameHelper: you cannot call GameHelper.setup() more than once!";
            Log.e(TAG, "*** GameHelper ERROR: " + error);
            throw new IllegalStateException(error);
        }

        mRequestedClients = clientsToUse;

        Log.d(TAG, "GameHelper: Setup: requested clients: " + mRequestedClients);

        mListener = listener;
        mSetupDone = true;
    }

    /**
     * Called at the start of onStart; it throws IllegalStateException until setup() has run.
     */
    void assertConfigured(String operation) {
        if (!mSetupDone) {
            String error = "GameHelper error: Operation attempted without setup: " + operation
                    + ". The setup() method must be called before attempting any other operation.";
            Log.e(TAG, "*** GameHelper ERROR: " + error);
            throw new IllegalStateException(error);
        }
    }

   /** Starts a user-initiated sign-in, or shows the Play services error dialog if they are unavailable.
    */
    public void beginUserInitiatedSignIn() {
        Log.d(TAG, "GameHelper: beginUserInitiatedSignIn: resetting attempt count.");
        // Clear the earlier cancellation so IsSignInCancelled reflects only this attempt.
        mSignInCancelled = false;

        int error = isGooglePlayServicesAvailable();
        if (error != ConnectionResult.SUCCESS) {
            Log.d(TAG, "Google: Google Play services not available. Show error dialog.");
            // Marks that the user was sent to install or update Play services; the public flag is
            // not cleared in this method.
            mInstalling = true;
            if (mActivity == null) {
                Log.d(TAG, "GameHelper: Google: No Activity. Can't show failure dialog!");
                return;
            }

            // The dialog can be null when Play services offer none for this error code, hence the
            // check before show.
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(
                    error, mActivity, RC_UNUSED, null);
            if (errorDialog != null) {
                errorDialog.show();
            }
            // Drop any pending result so the next attempt, after installing, starts a new sign-in
            // instead of resolving an old one.
            mConnectionResult = null;
        } else {
            mConnectOnStart = true;
            Log.d(TAG, "GameHelper: Starting USER-INITIATED sign-in flow.");

            // listen for the next sign-in succeed or fail event
            mUserInitiatedSignIn = true;

            // A stored connection result means an earlier attempt is waiting for resolution, so it
            // is continued rather than restarted.
            if (mConnectionResult != null) {
                Log.d(TAG, "GameHelper: beginUserInitiatedSignIn: continuing pending sign-in flow.");
                mConnecting = true;
                resolveConnectionResult();
            } else {
                Log.d(TAG, "GameHelper: beginUserInitiatedSignIn: starting new sign-in flow.");
                mConnecting = true;
                connect();
            }
        }
    }

    public Task getServerAuthCode() {
        // Only works after an authentication callback from onStart or connect set isAuthenticated;
        // otherwise callers get null instead of a Task. Access is requested for the id in
        // R.string.Q0 without forcing a token refresh.
        if (isAuthenticated) {
            return mGamesSignInClient.requestServerSideAccess(
                    mActivity.getString(R.string.Q0),
                    /* forceRefreshToken= */ false);

        }

        return null;
    }

    public void onStart(Activity act, boolean connectOnStart) {
        // The activity and context are replaced on each start, so later dialogs and Play Games
        // clients use the current activity.
        mActivity = act;
        mAppContext = act.getApplicationContext();
        Log.d(TAG, "GameHelper: onStart");
        assertConfigured("onStart");

        // connect and getServerAuthCode use this client, so onStart must run before them.
        mGamesSignInClient = PlayGames.getGamesSignInClient(mActivity);
        mGamesSignInClient.isAuthenticated().addOnCompleteListener(task -> {
            // A failed task counts as not authenticated; getResult is only reached when the task
            // succeeded, through short-circuit evaluation.
            isAuthenticated = task.isSuccessful() && task.getResult().isAuthenticated();
            Log.d(TAG, "isAuthenticated " + isAuthenticated);
            handleAuthenticationResult(isAuthenticated);
        });

        mConnecting = true;
    }


    /**
     * Reuses an existing authentication by going straight to the player lookup; otherwise it runs
     * an interactive signIn whose outcome takes the same path.
     */
    public void connect() {
        if (isAuthenticated) {
            Log.d(TAG, "GameHelper: Already connected.");
            handleAuthenticationResult(isAuthenticated);
            return;
        }
        Log.d(TAG, "GameHelper: Starting connection.");

        mConnecting = true;

        mGamesSignInClient.signIn().addOnCompleteListener(task -> {
            isAuthenticated = task.isSuccessful() && task.getResult().isAuthenticated();

            handleAuthenticationResult(isAuthenticated);
        });
    }


    /**
     * A failure stops the chain and tells the listener; a success continues into getCurrentPlayer,
     * which decides the final result.
     */
    private void handleAuthenticationResult(Boolean isSuccess ) {
        Log.d(TAG, "GameHelper: Authentication result: " + isSuccess);

        if (!isSuccess) {
            mConnecting = false;
            notifyListener(false);
            return;
        }

        getCurrentPlayer();
    }


    /**
     * Starts two independent player lookups, and either one failing or returning null reports a
     * failure. Success needs both: the nested listener runs only after the player request
     * succeeded, and it calls succeedSignIn only if the id request also succeeded.
     */
    public void getCurrentPlayer() {
        Log.d(TAG, "getCurrentPlayer");

        Task<String> playerIdTask = PlayGames.getPlayersClient(mActivity).getCurrentPlayerId();
        playerIdTask.addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.d(TAG, "Failed to get current player id");
                notifyListener(false);
                return;
            }

            // Access the result of the Task
            String playerId = task.getResult();
            if (playerId == null) {
                Log.d(TAG, "Current player id is null");
                notifyListener(false);
                return;
            }

            Log.d(TAG, String.format("Player id : %s", playerId));
            mPlayerId = playerId;
        });

        PlayGames.getPlayersClient(mActivity).getCurrentPlayer().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.d(TAG, "Failed to get current player");
                notifyListener(false);
                return;
            }

            // Access the result of the Task
            Player player = task.getResult();
            if (player == null) {
                Log.d(TAG, "Current player is null");
                notifyListener(false);
                return;
            }

            Log.d(TAG, String.format("Player : %s", player));
            Log.d(TAG, String.format("Player Legacy id: %s", player.getPlayerId()));
            Log.d(TAG, String.format("Player name : %s", player.getDisplayName()));
            Log.d(TAG, String.format("Player avatar : %s", player.getIconImageUrl()));
            mUserName = player.getDisplayName();
            mAvatarUrl = player.getIconImageUrl();

            // Registered on the already-started id task, so it fires once that task is done, even
            // if the id finished first; this waits for both results before succeeding.
            playerIdTask.addOnCompleteListener(idTask -> {
                if (idTask.isSuccessful() && idTask.getResult() != null) {
                    succeedSignIn();
                }
            });
        });
    }

    /**
     * Only logs; giveUp calls it, but no connection is closed.
     */
    public void disconnect() {
        Log.w(TAG, "!!! TODO: GameHelper WARNING: disconnect() called.");
    }


    public String getUserName() {
        return mUserName;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getPlayerId() {
        return mPlayerId;
    }

    /** Sign-out is not implemented; this only logs. */
    public void signOut() {
        Log.d(TAG, "signOut has no Implementation");
    }

    /**
     * Handles only RC_RESOLVE results, and only while a connection is in progress. RESULT_OK and
     * reconnect-required retry connect, a cancel resets the flags and stores the count, and any
     * other code ends in giveUp.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        Log.d(TAG, "GameHelper: onActivityResult: req="
                + (requestCode == RC_RESOLVE ? "RC_RESOLVE" : String.valueOf(requestCode))
                + ", resp=" + GameHelperUtils.activityResponseCodeToString(responseCode));
        if (requestCode != RC_RESOLVE) {
            Log.d(TAG, "GameHelper: onActivityResult: request code not meant for us. Ignoring.");
            return;
        }

        // no longer expecting a resolution
        mExpectingResolution = false;

        if (!mConnecting) {
            Log.d(TAG, "GameHelper: onActivityResult: ignoring because we are not connecting.");
            return;
        }

        if (responseCode == Activity.RESULT_OK) {
            Log.d(TAG, "GameHelper: onAR: Resolution was RESULT_OK, so connecting current client again.");
            connect();
        } else if (responseCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
            Log.d(TAG, "GameHelper: onAR: Resolution was RECONNECT_REQUIRED, so reconnecting.");
            connect();
        } else if (responseCode == Activity.RESULT_CANCELED) {
            Log.d(TAG, "GameHelper: onAR: Got a cancellation result, so disconnecting.");
            mSignInCancelled = true;
            // Cancelling turns off connect-on-start and clears the pending result, so the next
            // start does not retry on its own.
            mConnectOnStart = false;
            mUserInitiatedSignIn = false; // these were set to true by beginUserInitiatedSignIn
            mSignInFailureReason = null; // cancelling is not a failure!
            mConnecting = false;
            mConnectionResult = null;

            // String concatenation evaluates left to right, so the old stored count is read before
            // markSignInAttempts writes 1, logging for example "0 --> 1".
            Log.d(TAG, "GameHelper: onAR: # of cancellations " + getSignInAttempts() + " --> "
                        + markSignInAttempts() + ", max " + MAX_SIGN_IN_ATTEMPTS);

            notifyListener(false);
        } else {
            // whatever the reason, we were not able to connect
            Log.d(TAG, "GameHelper: onAR: responseCode="
                    + GameHelperUtils.activityResponseCodeToString(responseCode) + ", so giving up.");
            giveUp(new SignInFailureReason(mConnectionResult.getErrorCode(), responseCode));
        }
    }

    public boolean hasSignInError() {
        return mSignInFailureReason != null;
    }

    public SignInFailureReason getSignInError() {
        return mSignInFailureReason;
    }

    /**
     * Stores a sign-in cancellation count of 1.
     * @return the stored count, always 1.
     */
    int markSignInAttempts() {
        SharedPreferences.Editor spe = mAppContext.getSharedPreferences(
                GAMEHELPER_SHARED_PREFS, Context.MODE_PRIVATE).edit();
        int newResult = 1;
        spe.putInt(KEY_SIGN_IN_CANCELLATIONS, newResult);
        // commit writes synchronously, so getSignInAttempts sees the new value as soon as this
        // returns.
        spe.commit();
        return newResult;
    }

    /**
     * Called from succeedSignIn, so a completed sign-in sets the stored count back to 0.
     */
    void resetSignInAttempts() {
        SharedPreferences.Editor spe = mAppContext.getSharedPreferences(
                GAMEHELPER_SHARED_PREFS, Context.MODE_PRIVATE).edit();
        spe.putInt(KEY_SIGN_IN_CANCELLATIONS, 0);
        spe.commit();
    }

    int getSignInAttempts() {
        // Returns 0 when the key has never been written.
        return mAppContext.getSharedPreferences(
                GAMEHELPER_SHARED_PREFS, Context.MODE_PRIVATE).getInt(KEY_SIGN_IN_CANCELLATIONS, 0);
    }

    /**
     * Needs a non-null mConnectionResult, which is read without a check.
     */
    void resolveConnectionResult() {
        if (mExpectingResolution) {
            Log.d(TAG, "GameHelper: We're already expecting the result of a previous resolution.");
            return;
        }

        Log.d(TAG, "GameHelper: resolveConnectionResult: trying to resolve result: " + mConnectionResult);
        // A result with a resolution launches an activity whose answer comes back through
        // onActivityResult; without one there is nothing to retry, so the attempt ends in giveUp.
        if (mConnectionResult.hasResolution()) {
            Log.d(TAG, "GameHelper: Result has resolution. Starting it.");
            try {
                // the outcome arrives in onActivityResult with RC_RESOLVE
                mExpectingResolution = true;
                mConnectionResult.startResolutionForResult(mActivity, RC_RESOLVE);
            } catch (IntentSender.SendIntentException e) {
                Log.d(TAG, "GameHelper: SendIntentException, so connecting again.");
                // If the resolution intent cannot be sent, a plain connect is tried instead.
                connect();
            }
        } else {
            Log.d(TAG, "GameHelper: resolveConnectionResult: result has no resolution. Giving up.");
            giveUp(new SignInFailureReason(mConnectionResult.getErrorCode()));
        }
    }

    /**
     * Order matters: the reason is stored before showFailureDialog, which reads it, and
     * mConnecting is cleared before the listener hears of the failure.
     */
    void giveUp(SignInFailureReason reason) {
        mConnectOnStart = false;
        disconnect();
        mSignInFailureReason = reason;
        if (mSignInFailureReason.mActivityResultCode == GamesActivityResultCodes.RESULT_APP_MISCONFIGURED) {
            GameHelperUtils.printMisconfiguredDebugInfo(mAppContext);
        }
        // Service error code 30 skips the dialog, but the listener is still notified below.
        if (mSignInFailureReason.getServiceErrorCode() != 30) {
            showFailureDialog();
        }
        mConnecting = false;
        notifyListener(false);
    }

    public int isGooglePlayServicesAvailable() {
        int error = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mAppContext);
        Log.d(TAG, "Google: isGooglePlayServicesAvailable returned " + error);
        return error;
    }

    /**
     * The log tells a failure with a stored reason apart from one without; with no listener set,
     * the result is only logged.
     */
    void notifyListener(boolean success) {
        Log.d(TAG, "GameHelper: Notifying LISTENER of sign-in "
                + (success ? "SUCCESS"
                        : mSignInFailureReason != null ? "FAILURE (error)" : "FAILURE (no error)"));

        if (mListener != null) {
            if (success) {
                mListener.onSignInSucceeded();
            } else {
                mListener.onSignInFailed();
            }
        }
    }

    /**
     * Resets the flags that beginUserInitiatedSignIn() set. It also resets the stored cancellation
     * count to 0.
     */
    void succeedSignIn() {
        Log.d(TAG, "GameHelper: succeedSignIn");
        // Flags are set first, then the stored count is reset, then the listener is called, so its
        // callback already sees isSignedIn true and no sign-in error.
        mSignInFailureReason = null;
        mConnectOnStart = true;
        mUserInitiatedSignIn = false; // these were set to true by beginUserInitiatedSignIn
        isSignIned = true;
        mConnecting = false;
        resetSignInAttempts();
        notifyListener(true);
    }

    /**
     * ids must hold at least one entry, since the first id is read at once. Names are fetched one
     * after another, each request started from the previous one's callback.
     */
    public void loadPlayerNames(String[] ids) {
        HashMap<String, String> map = new HashMap<String, String>();
        loadPlayerNamesRecursive(ids, 0, map);
    }

    /**
     * Loads the id at index and records its name, or "" when the load fails or gives null, then
     * moves to the next index; the last index emits the result. Duplicate ids share one map key,
     * so the JSON holds one entry per distinct id.
     */
    private void loadPlayerNamesRecursive(String[] ids, int index, Map<String, String> results) {
        String id = ids[index];

        PlayGames.getPlayersClient(mActivity).loadPlayer(id).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                AnnotatedData<Player> player = task.getResult();
                if (player != null && player.get() != null) {
                    results.put(id, player.get().getDisplayName());
                } else {
                    Log.d(TAG, "Requested player is null");
                    results.put(id, "");
                }
            } else  {
                Log.d(TAG, "Failed to load requested player name");
                results.put(id, "");
            }

            if (index == ids.length - 1) { // End of recursion
                loadPlayerNamesResult(results);
                return;
            }

            loadPlayerNamesRecursive(ids, index + 1, results);
        });
    }

    private void loadPlayerNamesResult( Map<String, String> results){
        JSONArray jsonPlayers = new JSONArray();

        // Follows HashMap iteration order, so the array order need not match the requested order.
        for (Map.Entry<String, String> entry : results.entrySet()) {
            JSONObject jsonPlayer = new JSONObject();
            try {
                jsonPlayer.put("id", entry.getKey());
                jsonPlayer.put("name", entry.getValue());

                jsonPlayers.put(jsonPlayer);
            } catch (Exception ex) {
                // A failure reports an error instead of the data, so no partial array is sent.
                GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(
                        "Failed while constructing json string: " + ex);
                return;
            }
        }
        GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData(jsonPlayers.toString(), false, null);
    }


    public void showFailureDialog() {
        // Nothing is shown without a stored reason; with one, a dialog appears only when
        // mShowErrorDialogs is true.
        if (mSignInFailureReason != null) {
            int errorCode = mSignInFailureReason.getServiceErrorCode();
            int actResp = mSignInFailureReason.getActivityResultCode();

            if (mShowErrorDialogs) {
                showFailureDialog(mActivity, actResp, errorCode);
            } else {
                Log.d(TAG, "GameHelper: Not showing error dialog because mShowErrorDialogs==false. "
                        + "Error was: " + mSignInFailureReason);
            }
        }
    }

    static Dialog makeSimpleDialog(Activity activity, String text) {
        // The OK button has no listener, so pressing it just dismisses the dialog.
        return (new AlertDialog.Builder(activity)).setMessage(text)
                .setNeutralButton(android.R.string.ok, null).create();
    }

    public Dialog makeSimpleDialog(String text) {
        // Returns null rather than build a dialog with no activity to own it.
        if (mActivity == null) {
            Log.e(TAG, "*** GameHelper ERROR: *** makeSimpleDialog failed: no current Activity!");
            return null;
        }
        return makeSimpleDialog(mActivity, text);
    }

    static Dialog makeSimpleDialog(Activity activity, String title, String text) {
        return (new AlertDialog.Builder(activity))
                .setMessage(text)
                .setTitle(title)
                .setNeutralButton(android.R.string.ok, null)
                .create();
    }

    public Dialog makeSimpleDialog(String title, String text) {
        if (mActivity == null) {
            Log.e(TAG, "*** GameHelper ERROR: *** makeSimpleDialog failed: no current Activity!");
            return null;
        }
        return makeSimpleDialog(mActivity, title, text);
    }

    public static void showFailureDialog(Activity activity, int actResp, int errorCode) {
        if (activity == null) {
            Log.e(TAG, "*** GameHelper ERROR: *** No Activity. Can't show failure dialog!");
            return;
        }

        Dialog errorDialog = null;

        // Three Games result codes get a message from GameHelperUtils.getString by index. Every
        // other code uses the Play services error dialog for errorCode, or, when none exists, a
        // generic message followed by the error code's name.
        switch (actResp) {
            case GamesActivityResultCodes.RESULT_APP_MISCONFIGURED:
                errorDialog = makeSimpleDialog(activity, GameHelperUtils.getString(activity, 2));
                break;
            // Error related to accounts
            case GamesActivityResultCodes.RESULT_SIGN_IN_FAILED:
                errorDialog = makeSimpleDialog(activity, GameHelperUtils.getString(activity, 1));
                break;
            case GamesActivityResultCodes.RESULT_LICENSE_FAILED:
                errorDialog = makeSimpleDialog(activity, GameHelperUtils.getString(activity, 3));
                break;
            default:
                errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, activity, 1006, null);
                if (errorDialog == null) {
                    // get fallback dialog
                    Log.e(TAG, "*** GameHelper ERROR: No standard error dialog available. Making fallback dialog.");
                    errorDialog = makeSimpleDialog(activity,
                            GameHelperUtils.getString(activity, 0)
                                    + " " + GameHelperUtils.errorCodeToString(errorCode));
                }
        } // switch

        // Every branch leaves a dialog here, since the fallback replaces a null Play services
        // dialog.
        errorDialog.show();
    }
} // class GameHelper
