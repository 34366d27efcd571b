/*
 * Connects native game code to the Facebook Android SDK: natives call the static methods here,
 * which start logins, share or game-request dialogs, or Graph API requests, and most outcomes
 * return asynchronously through the four native callbacks, while a few getters return values
 * directly. The constructor must run first, because static methods reach the activity through
 * s_instance. Init must run before any login or dialog, because it creates the CallbackManager
 * that LoginManager and the dialogs register with and that onActivityResult forwards into. Every
 * Graph request goes through StartGraphApiRequest and one shared callback that hands the response
 * to HandleGraphApiResponse. Work that touches the SDK's UI is posted with runOnUiThread.
 */
package com.solsatra.GLSocialLib.facebook;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultRegistryOwner;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAndroidGLSocialLib
{
    /**
     * Hosts the dialogs and login flows and provides runOnUiThread; static methods reach it only
     * through s_instance.
     */
    private Activity m_activity = null;
    /**
     * Set by the most recent constructor call; every static method that touches the activity
     * dereferences it, so calling one before construction throws NullPointerException.
     */
    private static FacebookAndroidGLSocialLib s_instance = null;

    /**
     * Static although assigned per instance, so each new constructor overwrites it; LoginInternal
     * reads it to query the UI mode service.
     */
    private static Context m_context = null;

    private RelativeLayout m_frameLayout = null;

    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final int SHARE_REQUEST_CODE = 64207;
    public static final int LIKE_REQUEST_CODE = 64209;
    public static final int REQUEST_REQUEST_CODE = 64210;

    /**
     * Path fragments are joined by plain concatenation, e.g. "me" + "/friends" gives "me/friends";
     * K_GAPI_IDS_PATH is a query prefix, so "?ids=" + "1,2" gives "?ids=1,2".
     */
    private static final String K_GAPI_ME_PATH = "me";
    private static final String K_GAPI_FEED_PATH = "/feed";
    private static final String K_GAPI_LIKES_PATH = "/likes";
    private static final String K_GAPI_FRIENDS_PATH = "/friends";
    private static final String K_GAPI_PHOTOS_PATH = "/photos";
    private static final String K_GAPI_VIDEOS_PATH = "/videos";
    private static final String K_GAPI_APP_REQUESTS = "me/apprequests";
    private static final String K_GAPI_IDS_PATH = "?ids=";


    /**
     * Field names are joined with commas into the single "fields" request parameter, e.g.
     * "id,name".
     */
    private static final String K_GAPI_ID_FIELD = "id";
    private static final String K_GAPI_FIELDS = "fields";
    private static final String K_GAPI_NAME_FIELD = "name";
    private static final String K_GAPI_LIKES_FIELD = "likes";
    private static final String K_GAPI_FROM_FIELD = "from";
    private static final String K_GAPI_WEBSITE_FIELD = "website";
    private static final String K_GAPI_DATA_FIELD = "data";
    private static final String K_GAPI_LINK_FIELD = "link";
    private static final String K_GAPI_COVER_FIELD = "cover";
    private static final String K_GAPI_TITLE_FIELD = "title";
    private static final String K_GAPI_OFFSET_FIELD = "offset";
    private static final String K_GAPI_LIMIT_FIELD = "limit";
    private static final String K_GAPI_MESSAGE_FIELD = "message";
    private static final String K_GAPI_PICTURE_FIELD = "picture";
    private static final String K_GAPI_CAPTION_FIELD = "caption";
    private static final String K_GAPI_COMMENTS_FIELD = "comments";
    private static final String K_GAPI_PRIVACY_FIELD = "privacy";
    private static final String K_GAPI_CATEGORY_FIELD = "category";
    private static final String K_GAPI_APPLICATION_FIELD = "application";
    private static final String K_GAPI_CAN_POST_FIELD = "can_post";
    private static final String K_GAPI_CONTENT_TYPE_FIELD = "contentType";
    private static final String K_GAPI_DESCRIPTION_FIELD = "description";
    private static final String K_GAPI_CREATED_TIME_FIELD = "created_time";
    private static final String K_GAPI_PUBLISH_TIME_FIELD = "publish_time";
    private static final String K_GAPI_FIRST_NAME_FIELD = "first_name";
    private static final String K_GAPI_LAST_NAME_FIELD = "last_name";
    private static final String K_GAPI_TALKING_ABOUT_COUNT_FIELD = "talking_about_count";


    private static final String K_USER_FRIENDS_PERMISSION = "user_friends";

    /**
     * Null until Init creates it; the login, share and game-request callbacks are registered
     * against it, and onActivityResult feeds activity results into it.
     */
    private static CallbackManager s_callbackManager = null;

    /**
     * Selects which GraphRequest construction StartGraphApiRequest uses and therefore the HTTP
     * method.
     */
    private enum GAPI_OPERATION
    {
        GET,
        POST,
        DELETE
    }

    /**
     * Stores the host objects and makes this the singleton for the static API; it does no SDK
     * setup, which is left to Init.
     */
    public FacebookAndroidGLSocialLib(Activity activity, Context context, ViewGroup viewGroup)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: In constructor");
        m_activity = activity;
        m_context = context;
        // The cast throws ClassCastException unless the supplied ViewGroup is a RelativeLayout.
        m_frameLayout = (RelativeLayout)viewGroup;
        s_instance = this;
    }

    /**
     * Implemented on the native side; nativeOnFBDataLoad receives Graph JSON text but also plain
     * status strings such as "approved" or "Logged out successfully", so the native side has to
     * know which request it is waiting on.
     */
    public static native void nativeOnFBDataLoad(String responseJSON);
    public static native void nativeOnFBFailWithError(String errorDescription);
    public static native void nativeOnFBDialogDidComplete();
    public static native void nativeOnFBDialogDidNotComplete();

    /**
     * Each callback is created lazily once and reused for every later registration, so all dialogs
     * of one kind report through the same object.
     */
    private static FacebookCallback<LoginResult> s_loginCallback = null;
    private static FacebookCallback<Sharer.Result> s_shareCallback = null;
    private static FacebookCallback<GameRequestDialog.Result> s_gameRequestCallback = null;
    private static GraphRequest.Callback s_requestCallback = null;

    /**
     * Builds an empty link content only to ask whether the native share dialog can show; web or
     * automatic modes are not considered, and this runs on the calling thread.
     */
    public static boolean CanPresentShareDialog()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: CanPresentShareDialog");

        ShareContent linkContent = new ShareLinkContent.Builder().build();
        final ShareDialog shareDialog = new ShareDialog(s_instance.m_activity);
        return shareDialog.canShow(linkContent, ShareDialog.Mode.NATIVE);
    }

    /**
     * The request id itself is used as the Graph path, and the result arrives through
     * HandleGraphApiResponse.
     */
    public static void DeleteGameRequest(String gameRequestId)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: DeleteGameRequest");
        StartGraphApiRequest(gameRequestId, null, GAPI_OPERATION.DELETE);
    }

    /**
     * Posted to the UI thread, so it runs after Init has already moved on; the completion handler
     * runs later again, once the SDK has an answer.
     */
    private static void FetchDeferredAppLinkData()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: FetchDeferredAppLinkData");
        s_instance.m_activity.runOnUiThread(
                new Runnable()
                {
                    public void run()
                    {
                        AppLinkData.fetchDeferredAppLinkData(s_instance.m_activity,
                                new AppLinkData.CompletionHandler()
                                {
                                    @Override
                                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData)
                                    {
                                        // Null means the SDK found no deferred link for this
                                        // install.
                                        if (appLinkData != null)
                                        {
                                            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: onDeferredAppLinkDataFetched has appLinkData");
                                            String refIds = appLinkData.getTargetUri().toString();
                                        }
                                        else
                                        {
                                            // There is no deferred app link data, nothing to do here
                                            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: onDeferredAppLinkDataFetched no appLinkData");
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Returns an empty string instead of null when nobody is logged in, so callers can test
     * isEmpty.
     */
    public static String GetAccessToken()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: GetAccessToken");
        String accessToken = new String("");

        AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        if (currentAccessToken != null)
        {
            accessToken = AccessToken.getCurrentAccessToken().getToken();
        }
        return accessToken;
    }

    /**
     * A GET on "me/apprequests"; the JSON reply reaches nativeOnFBDataLoad.
     */
    public static void GetGameRequests()
    {
        // Get current open game requests

        String path =  K_GAPI_APP_REQUESTS;
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: GetUserGameRequests");

        StartGraphApiRequest(path, null, GAPI_OPERATION.GET);
    }

    /**
     * Uses the same empty-string convention as GetAccessToken when there is no current token.
     */
    public static String GetUid()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: GetUid");
        String uid = new String("");

        AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        if (currentAccessToken == null)
            return uid;

        uid = currentAccessToken.getUserId();
        return uid;
    }

    /**
     * Checks run in order: missing response, SDK error, missing JSON body, then success, and
     * exactly one native callback fires for each response.
     */
    private static void HandleGraphApiResponse(GraphResponse response)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: HandleGraphApiResponse");

        if (response == null)
        {
            nativeOnFBFailWithError("FacebookAndroidGLSocialLib: GraphApi response is null");
            return;
        }

        FacebookRequestError fbError = response.getError();
        if (fbError != null)
        {
            // The developer-facing message is preferred; if it is null the user-facing message is
            // used, and string concatenation turns a null there into the text "null".
            if (fbError.getErrorMessage() != null)
                nativeOnFBFailWithError("FacebookAndroidGLSocialLib: " + fbError.getErrorMessage());
            else
                nativeOnFBFailWithError("FacebookAndroidGLSocialLib: " + fbError.getErrorUserMessage());
            return;
        }

        // A response with no error but no JSON object body is still reported as a failure rather
        // than as data.
        JSONObject jsonObj = response.getJSONObject();
        if (jsonObj == null)
        {
            nativeOnFBFailWithError("FacebookAndroidGLSocialLib: GraphApi JSON object is null");
            return;
        }

        nativeOnFBDataLoad(jsonObj.toString());
    }

    /**
     * Linear scan of the declined set of the current token; it dereferences the token directly, so
     * callers must first make sure one exists.
     */
    private static boolean HasDeclinedPermission(String permission)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: HasDeclinedPermission");
        Set<String> extendedPermissions = AccessToken.getCurrentAccessToken().getDeclinedPermissions();

        for (String p : extendedPermissions)
        {
            if (permission.equals(p))
                return true;
        }
        return false;
    }

    /**
     * Same scan over the granted set, with the same precondition of a non-null current token.
     */
    private static boolean HasGrantedPermission(String permission)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: HasGrantedPermission");
        Set<String> extendedPermissions = AccessToken.getCurrentAccessToken().getPermissions();

        for (String p : extendedPermissions)
        {
            if (permission.equals(p))
                return true;
        }
        return false;
    }

    /**
     * Reports asynchronously as text through nativeOnFBDataLoad, or through
     * nativeOnFBFailWithError when there is no token.
     */
    public static void HasPermission(String permission)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: HasPermission");
        String result = "";

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null)
        {
            result = "Active session null";
            nativeOnFBFailWithError(result);
            return;
        }

        boolean hasPermission = HasGrantedPermission(permission);
        // Data-access expiry only matters for a granted permission: granted and not expired gives
        // "approved", granted but expired gives "expired", declined gives "declined", and anything
        // else gives "not asked".
        if (hasPermission && !accessToken.isDataAccessExpired())
        {
            result = "approved";
        }
        else if (hasPermission)
        {
            result = "expired";
        }
        else if (HasDeclinedPermission(permission))
        {
            result = "declined";
        }
        else
        {
            result = "not asked";
        }

        nativeOnFBDataLoad(result);
    }


    /**
     * Synchronous variant that returns a code instead of calling natives: -1 with no token, 1
     * granted, 0 declined, 2 never asked; unlike HasPermission it ignores data-access expiry.
     */
    public static int HasPermissionInternal(String permission)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: HasPermissionInternal");
        int result = -1;

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null)
        {
            return result;
        }

        if (HasGrantedPermission(permission))
        {
            result = 1;
        }
        else if (HasDeclinedPermission(permission))
        {
            result = 0;
        }
        else
        {
            result = 2;
        }
        return result;
    }


    /**
     * Order matters: the CallbackManager must exist before any Register call, and fullyInitialize
     * runs before the cached token is read; calling Init again replaces the CallbackManager, and
     * later registrations then use the new one.
     */
    public static void Init()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Init");

        FacebookSdk.setAutoInitEnabled(true);
        FetchDeferredAppLinkData();
        s_callbackManager = CallbackManager.Factory.create();
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.fullyInitialize();


        // Check if can do silent login
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Only the presence of a cached token is checked here, not its expiry, so "Can do silent
        // login" does not guarantee valid data access.
        if (accessToken != null)
        {
            nativeOnFBDataLoad("Init Finished - Can do silent login");
        }
        else
        {
            nativeOnFBDataLoad("Init Finished - Can't do silent login");
        }
    }

    /**
     * True whenever a token object is cached, regardless of expiry.
     */
    public static boolean IsLoggedIn()
    {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Splits on commas with no trimming, so "email, public_profile" yields " public_profile" with
     * a leading space, and an empty string yields one empty permission.
     */
    public static void Login(String permissions)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Login");
        String[] permissionArray = permissions.split(",");

        // Arrays.asList gives a fixed-size view backed by the array, which is enough because the
        // list is only read.
        List<String> permissionList = Arrays.asList(permissionArray);
        LoginInternal(permissionList);

    }

    /**
     * On the UI thread the login callback is registered before the login starts, so the outcome
     * reaches nativeOnFBDialogDidComplete, DidNotComplete or FailWithError.
     */
    private static void LoginInternal(final List<String> permissions)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: LoginInternal");

        s_instance.m_activity.runOnUiThread(
                new Runnable()
                {
                    public void run()
                    {
                        RegisterLoginResponse();

                        // Reads the static m_context, so it depends on a constructor having run.
                        final boolean isConnectedTv = ((UiModeManager)m_context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
                        if (isConnectedTv)
                        {
                            // LoginManager is a process-wide singleton, so this behavior remains
                            // for later logins; on other devices the current behavior is left as
                            // it is.
                            LoginManager.getInstance().setLoginBehavior(LoginBehavior.DEVICE_AUTH);
                        }
                        // The cast requires the activity to be an ActivityResultRegistryOwner and
                        // throws ClassCastException otherwise.
                        LoginManager.getInstance().logInWithReadPermissions((ActivityResultRegistryOwner)s_instance.m_activity, s_callbackManager, permissions);

                    }
                });
    }

    /**
     * The success string is sent right after logOut returns, with no separate confirmation from
     * the SDK.
     */
    public static void Logout()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Logout");
        s_instance.m_activity.runOnUiThread(
                new Runnable()
                {
                    public void run()
                    {
                        LoginManager.getInstance().logOut();
                        nativeOnFBDataLoad("Logged out successfully");
                    }
                });
    }

    /**
     * Builds the path "me/namespace:action", e.g. namespace "game" and action "win" give
     * "me/game:win", and sends one parameter, key=data, as a POST.
     */
    public static void PostOpenGraphAction(String namespace, String action, String data, String key)

    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostOpenGraphAction");
        String objectName = namespace + ":" + action;
        String path = K_GAPI_ME_PATH + "/" + objectName;
        Bundle params = new Bundle();
        params.putString(key, data);

        StartGraphApiRequest(path, params, GAPI_OPERATION.POST);
    }

    /**
     * The JPEG bytes are decoded to a Bitmap sent as the "picture" parameter together with the
     * caption as "message"; a null array throws NullPointerException on its length.
     */
    public static void PostPhotoToWallWithoutDialog(byte[] jpegData, String caption)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostPhotoToWallWithoutDialog");

        String path = K_GAPI_ME_PATH + K_GAPI_PHOTOS_PATH;

        Bitmap image = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);

        // BitmapFactory returns null for bytes it cannot decode; that case is only logged here.
        if (image == null)
        {
            ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Bitmap is nil");
        }

        Bundle params = new Bundle();
        params.putParcelable(K_GAPI_PICTURE_FIELD, image);
        params.putString(K_GAPI_MESSAGE_FIELD, caption);

        StartGraphApiRequest(path, params, GAPI_OPERATION.POST);
    }

    /**
     * With fallbackToWebDialog true the SDK may choose any share mode; with false only the native
     * app dialog is requested.
     */
    public static void PostToWall(String shareLink, boolean fallbackToWebDialog)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWall");
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: link: " + shareLink);

        ShareContent sharedContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareLink)).build();
        ShareDialog.Mode mode = fallbackToWebDialog ? ShareDialog.Mode.AUTOMATIC : ShareDialog.Mode.NATIVE;
        ShareInternal(sharedContent, mode);
    }

    /**
     * Registers the login callback first, so the result of the reauthorization flow reaches the
     * natives just as a normal login does.
     */
    public static void ReauthorizePermissions()
    {

        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: ReauthorizePermissions");
        s_instance.m_activity.runOnUiThread(
                new Runnable()
                {
                    public void run()
                    {
                        RegisterLoginResponse();
                        final LoginManager accessManager = LoginManager.getInstance();
                        accessManager.reauthorizeDataAccess(s_instance.m_activity);
                    }
                });
    }

    /**
     * Each call gets a new dialog, so the shared callback has to be registered on that dialog
     * every time before it is shown.
     */
    private static void RegisterGameRequestResponse(final GameRequestDialog gameRequestDialog)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RegisterGameRequestResponse");
        if (s_gameRequestCallback == null)
        {
            s_gameRequestCallback = new FacebookCallback<GameRequestDialog.Result>()
            {
                @Override
                public void onCancel()
                {
                    nativeOnFBDialogDidNotComplete();
                }

                @Override
                public void onError(FacebookException error)
                {
                    String message = "FacebookAndroidGLSocialLib: RegisterGameRequestResponse with error:" + error.toString();
                    nativeOnFBFailWithError(message);
                }

                @Override
                public void onSuccess(GameRequestDialog.Result result)
                {
                    try
                    {
                        List<String> to = result.getRequestRecipients();

                        JSONArray toArray = new JSONArray();
                        for (String s : to)
                        {
                            toArray.put(s);
                        }
                        JSONObject jsonResult = new JSONObject();
                        jsonResult.put("to", toArray);

                        nativeOnFBDataLoad(jsonResult.toString());
                    }
                    catch (JSONException error)
                    {
                        String message = "FacebookAndroidGLSocialLib: RegisterGameRequestResponse with error:" + error.toString();
                        nativeOnFBFailWithError(message);
                    }
                }
            };
        }
        gameRequestDialog.registerCallback(s_callbackManager, s_gameRequestCallback);
    }

    /**
     * Re-registers on the LoginManager singleton each time, so a new CallbackManager from a
     * repeated Init is picked up.
     */
    private static void RegisterLoginResponse()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RegisterLoginResponse");
        if (s_loginCallback == null)
        {
            s_loginCallback = new FacebookCallback<LoginResult>()
            {
                @Override
                public void onCancel()
                {
                    nativeOnFBDialogDidNotComplete();
                }

                @Override
                public void onError(FacebookException error)
                {
                    String message = "FacebookAndroidGLSocialLib: RegisterLoginResponse with error:" + error.toString();
                    nativeOnFBFailWithError(message);
                }

                @Override
                public void onSuccess(LoginResult result)
                {
                    nativeOnFBDialogDidComplete();
                }
            };
        }
        LoginManager.getInstance().registerCallback(s_callbackManager, s_loginCallback);
    }

    /**
     * Same pattern as the game-request callback: the shared callback is attached to each new share
     * dialog.
     */
    private static void RegisterShareResponse(final ShareDialog shareDialog)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RegisterShareResponse");
        if (s_shareCallback == null)
        {
            s_shareCallback = new FacebookCallback<Sharer.Result>()
            {
                public void onCancel()
                {
                    nativeOnFBDialogDidNotComplete();
                }

                public void onError(FacebookException error)
                {
                    String message = "FacebookAndroidGLSocialLib: RegisterShareResponse with error:" +  error.toString();
                    nativeOnFBFailWithError(message);
                }

                public void onSuccess(Sharer.Result result)
                {
                    nativeOnFBDialogDidComplete();
                }
            };
        }
        shareDialog.registerCallback(s_callbackManager, s_shareCallback);
    }

    /**
     * Uses the application id from the current token as the Graph path, so the reply describes the
     * app object; without a token it fails at once.
     */
    public static void RequestAppDetails()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestAppDetails");

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null)
        {
            String error = "FacebookAndroidGLSocialLib: Access token invalid";
            nativeOnFBFailWithError(error);
            return;
        }

        String appId = accessToken.getApplicationId();
        StartGraphApiRequest(appId, null, GAPI_OPERATION.GET);
    }

    /**
     * No network call: the id is read from the token and returned through nativeOnFBDataLoad on
     * the calling thread.
     */
    public static void RequestAppId()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestAppId");

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null)
        {
            String error = "FacebookAndroidGLSocialLib: Access token invalid";
            nativeOnFBFailWithError(error);
            return;
        }

        String appId = accessToken.getApplicationId();
        nativeOnFBDataLoad(appId);
    }

    /**
     * A GET on "me" restricted to the cover field.
     */
    public static void RequestCoverImage()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestCoverImage");

        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, K_GAPI_COVER_FIELD);

        StartGraphApiRequest(K_GAPI_ME_PATH, params, GAPI_OPERATION.GET);
    }

    /**
     * Requests the likes edge of the given id with ten page fields joined into one comma list.
     */
    public static void RequestFriendLikes(String id)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestFriendLikes");

        String path = id + K_GAPI_LIKES_PATH;
        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, K_GAPI_CAN_POST_FIELD + "," + K_GAPI_CREATED_TIME_FIELD + "," + K_GAPI_COVER_FIELD + "," + K_GAPI_DESCRIPTION_FIELD + "," +
                K_GAPI_ID_FIELD + "," + K_GAPI_LINK_FIELD + "," + K_GAPI_NAME_FIELD + "," + K_GAPI_TALKING_ABOUT_COUNT_FIELD + "," + K_GAPI_WEBSITE_FIELD + "," + K_GAPI_CATEGORY_FIELD);

        StartGraphApiRequest(path, params, GAPI_OPERATION.GET);
    }

    /**
     * The picture field carries modifiers, e.g. pictureSize 100 gives
     * "picture.type(square).height(100).width(100)"; offset and limit page through "me/friends".
     */
    public static void RequestFriendsData(int offset, int limit, int pictureSize)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestFriendsData(III)");

        String pictureParams = K_GAPI_PICTURE_FIELD + ".type(square)";
        pictureParams = pictureParams + ".height(" + Integer.toString(pictureSize) + ").width(" + Integer.toString(pictureSize) + ")";

        String fields = K_GAPI_ID_FIELD + "," + K_GAPI_NAME_FIELD + "," + K_GAPI_FIRST_NAME_FIELD + "," + K_GAPI_LAST_NAME_FIELD + "," + pictureParams;

        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, fields);
        params.putString(K_GAPI_OFFSET_FIELD, Integer.toString(offset));
        params.putString(K_GAPI_LIMIT_FIELD, Integer.toString(limit));

        StartGraphApiRequest(K_GAPI_ME_PATH + K_GAPI_FRIENDS_PATH, params, GAPI_OPERATION.GET);
    }

    /**
     * Queries several objects at once; the path has no node before the query, e.g. ids "1,2" gives
     * "?ids=1,2", with the same field list as the paged variant.
     */
    public static void RequestFriendsData(String ids, int pictureSize)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestFriendsData(SI)");

        String path = K_GAPI_IDS_PATH + ids;

        String pictureParams = K_GAPI_PICTURE_FIELD + ".type(square)";
        pictureParams = pictureParams + ".height(" + Integer.toString(pictureSize) + ").width(" + Integer.toString(pictureSize) + ")";

        String fields = K_GAPI_ID_FIELD + "," + K_GAPI_NAME_FIELD + "," + K_GAPI_FIRST_NAME_FIELD + "," + K_GAPI_LAST_NAME_FIELD + "," + pictureParams;

        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, fields);

        StartGraphApiRequest(path, params, GAPI_OPERATION.GET);
    }

    /**
     * Only ids are requested, with a limit and no offset, so just the first page is returned.
     */
    public static void RequestFriendsIDs(int limit)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestFriendsIDs");

        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, K_GAPI_ID_FIELD);
        params.putString(K_GAPI_LIMIT_FIELD, Integer.toString(limit));

        StartGraphApiRequest(K_GAPI_ME_PATH + K_GAPI_FRIENDS_PATH, params, GAPI_OPERATION.GET);
    }

    /**
     * Uses the "?ids=" form like RequestFriendsData(String, int), but asks only for id and name.
     */
    public static void RequestFriendsName(String ids)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestFriendsName");

        String path = K_GAPI_IDS_PATH + ids;

        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, K_GAPI_ID_FIELD + "," + K_GAPI_NAME_FIELD);

        StartGraphApiRequest(path, params, GAPI_OPERATION.GET);
    }

    /**
     * A GET on "me" for the full, first and last name.
     */
    public static void RequestName()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestName");

        Bundle params = new Bundle();
        params.putString(K_GAPI_FIELDS, K_GAPI_NAME_FIELD + "," + K_GAPI_FIRST_NAME_FIELD  + "," + K_GAPI_LAST_NAME_FIELD);

        StartGraphApiRequest(K_GAPI_ME_PATH, params, GAPI_OPERATION.GET);
    }

    /**
     * Works exactly like Login: both split the comma list and go through LoginInternal with read
     * permissions.
     */
    public static void RequestPermissions(String permissions)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestPermissions");
        String[] permissionArray = permissions.split(",");
        List<String> permissionList = Arrays.asList(permissionArray);
        LoginInternal(permissionList);
    }

    /**
     * The argument is inserted verbatim as the type modifier, e.g. "large" gives
     * "picture.type(large)".
     */
    public static void RequestPicture(String pictureSize)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: RequestPicture");

        Bundle params = new Bundle();
        String pictureParams = K_GAPI_PICTURE_FIELD + ".type(" + pictureSize + ")";
        params.putString(K_GAPI_FIELDS, pictureParams);

        StartGraphApiRequest(K_GAPI_ME_PATH, params, GAPI_OPERATION.GET);
    }

    /**
     * An empty "to" switches from explicit recipients to the APP_NON_USERS filter; data is set
     * only when non-empty, and a null string argument throws NullPointerException on isEmpty.
     */
    public static void SendGameRequest(String to, String message, String title, String data, String actionType)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: SendGameRequest");

        GameRequestContent.Builder gameRequestContentBuilder = new GameRequestContent.Builder()
                .setMessage(message)
                .setTitle(title);

        if (!to.isEmpty())
        {

            // Split without trimming, the same as Login, so spaces after commas stay in the
            // recipient ids.
            String[] toSplit = to.split(",");
            List<String> recipients = Arrays.asList(toSplit);
            gameRequestContentBuilder.setRecipients(recipients);
        }
        else
        {
            gameRequestContentBuilder.setFilters(GameRequestContent.Filters.APP_NON_USERS);
        }

        if (!data.isEmpty())
        {
            gameRequestContentBuilder.setData(data);
        }

        GameRequestContent gameRequestContent = gameRequestContentBuilder.build();
        SendGameRequestInternal(gameRequestContent);
    }

    /**
     * The dialog is built, registered and shown on the UI thread, in that order, so the callback
     * is in place before the dialog can finish.
     */
    private static void SendGameRequestInternal(final GameRequestContent gameRequestContent)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: SendGameRequestInternal");

        s_instance.m_activity.runOnUiThread(
                new Runnable()
                {
                    public void run()
                    {
                        final GameRequestDialog gameRequestDialog = new GameRequestDialog(s_instance.m_activity);
                        RegisterGameRequestResponse(gameRequestDialog);
                        gameRequestDialog.show(gameRequestContent);
                    }
                });
    }

    /**
     * Mirrors SendGameRequestInternal: a new ShareDialog per call, registered before it is shown
     * in the requested mode.
     */
    private static void ShareInternal(final ShareContent shareContent, final ShareDialog.Mode mode)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: ShareInternal");

        s_instance.m_activity.runOnUiThread(
                new Runnable()
                {
                    public void run()
                    {
                        final ShareDialog sharedDialog = new ShareDialog(s_instance.m_activity);
                        RegisterShareResponse(sharedDialog);
                        sharedDialog.show(shareContent, mode);
                    }
                });
    }

    /**
     * Every request uses the current token and runs asynchronously; its result comes back only
     * through the shared callback and HandleGraphApiResponse.
     */
    private static void StartGraphApiRequest(String path, Bundle params, GAPI_OPERATION operation)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: StartGraphApiRequest");

        // A single callback is shared between all graph API requests
        if (s_requestCallback == null)
        {
            // Created once and reused, so concurrent requests cannot be told apart by their
            // callback; responses arrive in completion order.
            s_requestCallback = new GraphRequest.Callback()
            {
                public void onCompleted(GraphResponse response)
                {
                    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: StartGraphApiRequest - onCompleted");
                    HandleGraphApiResponse(response);
                }
            };
        }
        GraphRequest request = null;

        switch (operation)
        {
            case GET:
                request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), path, s_requestCallback);
                break;
            case POST:
                // POST uses the constructor with null parameters, because the parameters are set
                // below for every operation.
                request = new GraphRequest(AccessToken.getCurrentAccessToken(), path, null, HttpMethod.POST, s_requestCallback);
                break;
            case DELETE:
                request = GraphRequest.newDeleteObjectRequest(AccessToken.getCurrentAccessToken(), path, s_requestCallback);
                break;
            // The enum has only three constants, so this branch exists only to satisfy the switch
            // and falls back to GET.
            default:
                request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), path, s_requestCallback);
                break;
        }

        // With null params the request keeps whatever parameters its factory set.
        if (params != null)
        {
            request.setParameters(params);
        }
        request.executeAsync();
    }

    /**
     * Validation runs in order, existence, then title, then opening the file, and each failure
     * reports an error and returns before any request is made.
     */
    public static void UploadVideo(String videoUrl, String title, String description, String contentType, String privacy)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: UploadVideo");

        File file = new File(videoUrl);
        if (!file.exists())
        {
            // File does not exist!

            nativeOnFBFailWithError("File does not exist!");
            return;
        }

        if (title.isEmpty())
        {
            // Title param not defined!

            nativeOnFBFailWithError("Title must be defined!");
            return;
        }

        ParcelFileDescriptor videoFD = null;
        try
        {
            videoFD = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        catch (FileNotFoundException e)
        {
            nativeOnFBFailWithError("File not found!");
            return;
        }

        Bundle params = new Bundle();
        // The descriptor is keyed by the file's name, e.g. "/data/clip.mp4" gives the key
        // "clip.mp4"; the description is always sent, even when empty.
        params.putParcelable(file.getName(), videoFD);
        params.putString(K_GAPI_TITLE_FIELD, title);
        params.putString(K_GAPI_DESCRIPTION_FIELD, description);

        // Privacy and content type are sent only when non-empty, so empty strings leave the Graph
        // defaults in place.
        if (!privacy.isEmpty())
        {
            params.putString(K_GAPI_PRIVACY_FIELD, privacy);
        }
        if (!contentType.isEmpty())
        {
            params.putString(K_GAPI_CONTENT_TYPE_FIELD, contentType);
        }

        StartGraphApiRequest(K_GAPI_ME_PATH + K_GAPI_VIDEOS_PATH, params, GAPI_OPERATION.POST);
    }

    /**
     * The host activity must forward its onActivityResult here, or results from login and dialogs
     * never reach the registered callbacks; before Init the result is logged and dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: onActivityResult");

        if (s_callbackManager != null)
        {
            s_callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        else
        {
            // Callback Manager should always be defined for this to work
            ConsoleAndroidGLSocialLib.Log_Fatal_Error("FacebookAndroidGLSocialLib: CallbackManager is invalid and onActivityResult can't be handled");
        }
    }

}
