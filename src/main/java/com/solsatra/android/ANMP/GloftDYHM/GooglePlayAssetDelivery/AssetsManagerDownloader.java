/*
 * Makes sure the app's Play asset packs are installed, using a full-screen Android activity, and
 * then finishes with result 1 on success or 2 on error or exit. A worker thread, started in
 * onStart, runs run(). Every 500 ms it refreshes pack states from the shared AssetPackManager and
 * calls processState. processState is a state machine that goes through a permission check, server
 * lookups, two logo screens, a prepare screen, the download (shown behind an installer video until
 * that ends) and success. View work is posted to a main-looper handler through showLayout. Button
 * clicks, the Back key, the pack-state listener and task callbacks change the same static and
 * instance fields that the worker thread polls.
 */
package com.solsatra.android.ANMP.GloftDYHM.GooglePlayAssetDelivery;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solsatra.android.ANMP.GloftDYHM.DataSharing;
import com.solsatra.android.ANMP.GloftDYHM.FrameworkApplication;
import com.solsatra.android.ANMP.GloftDYHM.R;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.LowProfileListener;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.XPlayer;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.DeviceProfileChecker;
import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.AndroidUtils;
import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.JNIBridge;
import com.solsatra.android.ANMP.GloftDYHM.installer.GlotImp.InstallerTracker;
import com.solsatra.android.ANMP.GloftDYHM.installer.UI.UIManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.assetpacks.model.AssetPackErrorCode;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Runnable so that the activity instance itself is the body of the worker thread
 * started in onStart. run() keeps looping until a finish method clears m_isAlive or the success
 * branch parks the state.
 */
public class AssetsManagerDownloader extends Activity implements Runnable
{
    /**
     * Network categories passed to isNetAlive and stored in mNetUserChoose. NET_ETHERNET has no
     * case in isNetAlive, so asking for it always returns false.
     */
    private static final int NET_WIFI     = 1;    // WIFI
    private static final int NET_CELLULAR = 2;    // MOBILE
    private static final int NET_ETHERNET = 3;    // Ethernet
    private static final int NET_ANY      = 4;    // Generic

    /**
     * Values of downloadState. processState has one branch per handled value. stateCancelQuestion
     * and stateConnectionError have no branch. Setting stateConnectionError also makes run()'s
     * loop condition false, and the success branch relies on that to stop the thread.
     */
    private final int stateInit = 0;
    private final int statePrepare = 1;
    private final int stateLogo = 2;
    private final int stateCode3 = 3;
    private final int stateDownloadAnytime = 4;
    private final int stateDownloadFiles = 5;
    private final int stateSuccess = 6;
    private final int stateCancelQuestion = 7;
    private final int stateConnectionError = 8;
    private final int stateError = 9;
    private final int stateCellConfirm = 10;    // Cell confirmation

    /**
     * Set by showErrorLayout. No processState branch matches it, so the state machine idles here
     * until a button or the pack listener sets a new state.
     */
    private final int stateLogoLayout = 14;

    /**
     * Minimum dwell times for the timed states. isDelayElapsed measures them from the moment
     * setDownloadState last ran.
     */
    private final int delayLong = 2000;  // (ms)
    private final int delayMedium = 2000;// (ms)
    private final int delayShort = 1000; // (ms)

    /**
     * Identifiers stored in mCurrentLayout and passed to showLayout, where each one decides which
     * buttons and texts get set up. Some share a numeric value with a state constant, but the two
     * sets are compared separately.
     */
    public final static int LAYOUT_UNDEFINED = -1;
    public final static int LAYOUT_DOWNLOAD_PREPARE = 1;
    public final static int LAYOUT_LOGO = 14;
    public final static int LAYOUT_SUCCESS_DOWNLOADED = 21;
    public final static int LAYOUT_SD_SPACE_INFO = 18;
    public final static int LAYOUT_DOWNLOAD_ANYTIME = 4;
    public final static int LAYOUT_DOWNLOAD_FILES = 5;
    public final static int LAYOUT_DOWNLOAD_CONNECTION_ERROR = 8;
    public final static int LAYOUT_DOWNLOAD_FILES_CANCEL_QUESTION = 7;
    public final static int LAYOUT_INSTALLER_VIDEO = 30;

    /**
     * Static, so the current layout survives re-creation of the activity within the process.
     * isLayoutActive also needs mLayoutReady, which showLayout clears before posting and sets
     * again when its runnable ends.
     */
    private static int mCurrentLayout = LAYOUT_UNDEFINED;
    private static int mPrevLayout;
    private static boolean mLayoutReady = false;

    /**
     * Set true when run() starts and cleared by onDestroy and by both finish methods. run() stops
     * looping once it is false.
     */
    private static boolean m_isAlive = false;
    /**
     * Guards onStart so that each activity instance starts only one worker thread, even though
     * onStart runs on every return to the foreground.
     */
    private boolean threadStarted = false;
    private boolean trackingStarted = false;

    /**
     * Holds -1 until onCreate calls setDownloadState(stateInit). onResume compares it with
     * stateDownloadAnytime to decide whether to refresh pack states.
     */
    private int downloadState = -1;            // Current step in downloading process

    /**
     * Raw connection code from AndroidUtils.DetectConnectionType. It is refreshed at the top of
     * every processState pass and read by isNetAlive.
     */
    private static int mCurrentNetworkInfo = NET_ANY;

    /**
     * Holds NET_ANY while no cellular decision is pending. The confirmation dialog callback sets
     * it to NET_WIFI or NET_CELLULAR, and the cell-confirm branch waits for that change.
     */
    private static int mNetUserChoose = NET_ANY;
    /**
     * Set by pack-state task callbacks when a request failed with insufficient storage.
     * checkConnectionAndStorage consumes it once and clears it.
     */
    private static boolean mPendingCheckStorage = false;
    /**
     * Point at the views of the current progress layout. showLayout replaces them when
     * LAYOUT_DOWNLOAD_FILES is built, and updateProgress writes to them.
     */
    private static TextView m_currentDownloadedPercentage = null; //  Percentage view
    private static ProgressBar      m_progressbar = null; //  Progress Bar view

    public final static int PERMISSION_REQUEST_WAITING = 0;
    public final static int PERMISSION_REQUEST_ALLOW   = 1;
    public final static int PERMISSION_REQUEST_DENY    = 2;

    /**
     * Set in onCreate when the external files directory cannot be listed. Only then does the init
     * state run the storage warning and permission requests.
     */
    private boolean storageUnavailable = false;
    /**
     * Volatile because dialog click handlers on the main thread write these fields while the
     * worker thread polls them inside showStorageWarning and showStorageDialog.
     */
    private volatile int permissionDialogState = PERMISSION_REQUEST_WAITING;
    private volatile int dialogChoice = 0;
    /**
     * Set once the Retry button has been pressed. After that, showStorageDialog offers the
     * Settings button instead of Retry.
     */
    private boolean rationaleShown = false;

    /**
     * Folder from SUtils.getSDFolder with a trailing slash, set in onCreate. loadNativeAssets
     * removes entries under it.
     */
    public static String DATA_PATH = "";

    private static RelativeLayout mView;
    private DeviceProfileChecker installerHelper;
    private VideoInstaller videoInstaller;
    private InstallerTracker tracker;

    private static String mStrDownloadPercentage;  // Percentage text symbol
    /**
     * Free space and remaining download need, both in MB, computed by checkFreeSpace. The
     * storage-info layout uses them to print the shortfall.
     */
    private static double m_StorageAvailable = 0.0;
    private static double m_needFreeSpace = 0.0;
    private Handler handler;
    /**
     * Weak, so that the static field does not keep a destroyed activity alive. getInstance returns
     * null after onDestroy clears it, and the dialogs build their builders from it.
     */
    private static WeakReference<AssetsManagerDownloader> m_sInstance;
    /**
     * While true, run() only sleeps in 200 ms steps and updateProgress posts nothing.
     */
    private static boolean bIsPaused = false;
    /**
     * Names of packs still being fetched. The listener and run() remove a pack when it finishes,
     * but never the last remaining name, so the list stays non-empty once filled.
     */
    private static List<String> m_assetPackNames;
    /**
     * Maps each required pack name to its install path, or to null while the pack is not
     * installed. Its key set is what requestPackStates asks for and what the pack count in the
     * progress text uses.
     */
    private static HashMap<String, String > asset_directories;
    private static AssetPackManager m_assetPackManager;
    /**
     * Chosen from installerHelper.shouldUseDefaultOptions in the init state. It decides whether
     * registerInitialPacks requires dlc_sd or dlc_hd next to init_pack.
     */
    private static boolean useSD = false;
    private static String DLC_COMMON_PACK_NAME = "dlc_common";
    private static String DLC_SD_PACK_NAME = "dlc_sd";
    private static String DLC_HD_PACK_NAME = "dlc_hd";
    private static String INIT_PACK_NAME = "init_pack";

    /**
     * Sizes here are in KB (bytes / 1024). mDownloadedSize sums finished packs.
     * mTotalProgressDownloaded adds the in-flight bytes of packs still in m_assetPackNames and is
     * clamped to mTotalSize. mPackCounter is the 1-based index under which the next finished
     * pack's path is saved.
     */
    private static long trackingStartTime = 0;
    private static long mTotalSize = 0;
    private static boolean isDownloadedSuccessful = false;
    private static long mDownloadedSize = 0;
    private static long mTotalProgressDownloaded = 0;
    /**
     * Time of the last setDownloadState call. isDelayElapsed subtracts it from the current time.
     */
    private static long mDelayStateStartTime = -1;
    private static int mPackCounter = 1;

    /**
     * Set by initUiManager during the logo state. Once set, showLayout switches layouts through
     * the UI manager instead of setContentView, and the lifecycle methods forward pause, resume,
     * stop and release to it.
     */
    private static boolean s_isUiManInitialized = false;
    private static UIManager s_uiManager = null;
    private ArrayList items;
    private Device device;
    private XPlayer player;
    private String preferredPackName = "";
    private String apiRoot = null;
    private static String mPreferencesName = "MainActivityPrefs";

    /**
     * Updated by printListFile from folder names found in the installed packs, then passed to
     * native code. It stays UNKNOWN when no matching folder exists.
     */
    private static String m_downloadedCompressionType = "UNKNOWN";
    private AssetPackStateUpdateListener stateListener = null;

    /**
     * True from the moment the cellular confirmation dialog is requested until the cell-confirm
     * branch acts on the user's choice.
     */
    private static boolean waitForCellDataConfirmation = false;
    /**
     * Written by onActivityResult on the main thread and polled by the blocking permission
     * requests on the worker thread, hence volatile.
     */
    private static volatile int requestStatus = 0;

    /**
     * Launches the permission activity with request code 700 and blocks the calling thread,
     * polling every 500 ms, until onActivityResult stores a non-zero result code. It is called
     * from processState on the worker thread, which leaves the main thread free to deliver that
     * result.
     */
    private int requestWriteStoragePermission() {
        // Cleared first so that a result left from an earlier request cannot end the wait at once.
        requestStatus = 0;

        Intent permissionIntent = new Intent();
        permissionIntent.setClassName(getPackageName(), "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.PermissionActivity");
        permissionIntent.putExtra("permissionType",Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startActivityForResult(permissionIntent,700);

        while (true) {
            if (requestStatus != 0)
                break;
            try{Thread.sleep(500);}catch(Exception e){}
        }

        return requestStatus;
    }

    /**
     * Same blocking pattern as requestWriteStoragePermission, for the read permission. The caller
     * ignores its return value.
     */
    private int requestReadStoragePermission() {
        requestStatus = 0;

        Intent permissionIntent = new Intent();
        permissionIntent.setClassName(getPackageName(), "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.PermissionActivity");
        permissionIntent.putExtra("permissionType",Manifest.permission.READ_EXTERNAL_STORAGE);
        startActivityForResult(permissionIntent,700);

        while (true) {
            if (requestStatus != 0)
                break;
            try{Thread.sleep(500);}catch(Exception e){}
        }

        return requestStatus;
    }

    private void setProgressBarVisible(int resId, boolean visible) {
        // A view that is missing from the current layout, or has another type, makes the lookup
        // throw. The catch swallows this so that layout setup carries on.
        try{
            ProgressBar btnGroup = findViewById(resId);
            btnGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        }catch(Exception e2){}
    }

    private void setButtonGroupVisible(int resId, boolean visible) {
        try{
            // Hides or shows the button's parent FrameLayout rather than the button itself, so any
            // frame drawn around it goes with it.
            FrameLayout btnGroup = (FrameLayout)((Button)findViewById(resId)).getParent();
            btnGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        }catch(Exception e2){}
    }

    // mCurrentNetworkInfo holds the connection type from AndroidUtils.DetectConnectionType()
    public static boolean isNetAlive(int net_type)
    {
        // Checks the stored code against the codes grouped under each category. NET_ANY accepts
        // any Wi-Fi or cellular code plus code 5. For example, code 7 makes NET_CELLULAR and
        // NET_ANY true and NET_WIFI false.
        switch (net_type) {
            case NET_WIFI:
                return mCurrentNetworkInfo == 1 || mCurrentNetworkInfo == 6 || mCurrentNetworkInfo == 3 || mCurrentNetworkInfo == 8;
            case NET_CELLULAR:
                return mCurrentNetworkInfo == 2 || mCurrentNetworkInfo == 7;
            case NET_ANY:
                return isNetAlive(NET_WIFI) || isNetAlive(NET_CELLULAR) || mCurrentNetworkInfo == 5;
            default:
                return false;
        }
    }

    public static boolean isAllowBackgroundMusic()
    {
        // False only while the installer video layout is current.
        return mCurrentLayout != LAYOUT_INSTALLER_VIDEO;
    }

    public static String getProcessName(Context context)
    {
        // Matches this process's pid against the running app processes. Returns null when the list
        // is null or has no entry with that pid.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null)
        {
            for (ActivityManager.RunningAppProcessInfo info : processes)
            {
                if (info.pid == pid)
                    return info.processName;
            }
        }
        return null;
    }

    private static void removePack(String code)
    {
        // Every manager call in this class locks on the shared manager object, so calls from the
        // worker thread and the main thread are serialized. The result of the removal is ignored.
        synchronized (m_assetPackManager)
        {
            m_assetPackManager.removePack(code).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                }
            });
        }
    }

    private static void DownloadPack(List<String> code)
    {
        synchronized (m_assetPackManager)
        {
            // Asks Play to download the listed packs. Progress comes back through the state
            // listener and through the getPackStates calls polled in run().
            m_assetPackManager.fetch(code);
        }
    }

    private static void cancelDownload(List<String> code)
    {
        synchronized (m_assetPackManager)
        {
            m_assetPackManager.cancel(code);
        }
    }

    private void processState()
    {
        // Runs one step of the state machine on each call: a branch checks its state, may wait for
        // a delay or for its layout to be ready, then advances through setDownloadState and
        // returns. It is called every 500 ms from run() and once from onResume. The connection
        // code is refreshed first so that every branch sees the current network.
        updateCurrentNetworkInfo();

        if(downloadState == stateInit)
        {
            // The init branch runs on the worker thread. It may block in dialogs, permission
            // requests and server lookups before the packs are registered.
            requestStatus = 0;
            if(storageUnavailable && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                // permissionDialogState leaves WAITING here and never returns to it, so the
                // storage warning appears at most once per activity instance even when the init
                // branch is repeated.
                if(permissionDialogState == PERMISSION_REQUEST_WAITING)
                {
                    permissionDialogState = PERMISSION_REQUEST_ALLOW;
                    rationaleShown = false;
                    showStorageWarning();
                }

                int result = requestWriteStoragePermission();

                if (result == PERMISSION_REQUEST_DENY)
                {
                    dialogChoice = 0;
                    int messageId = R.string.permission_rationale_message;
                    // True when the user has denied the permission but can still be asked. False
                    // after a permanent denial, and in that case the settings message is used
                    // instead.
                    boolean hasBeenDenied = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if(!hasBeenDenied)
                        messageId = R.string.permission_settings_message;

                    showStorageDialog(SUtils.getApplicationContext().getString(R.string.permission_denied_title), SUtils.getApplicationContext().getString(messageId), hasBeenDenied);

                    // dialogChoice 1 means Exit or Back was pressed. Choice 2 means Retry or
                    // Settings was pressed, and the init branch then runs again on the next pass.
                    if(dialogChoice == 1)
                        finishWithError();

                    // stateInit has no case in setDownloadState, so this call only resets the
                    // delay timer and keeps the state at init. The next pass repeats the
                    // permission request.
                    if(dialogChoice == 2)
                        setDownloadState(stateInit);

                    return;
                }

                // On Android 8.0 and later, the read permission is requested separately once write
                // access was granted.
                if (result == PERMISSION_REQUEST_ALLOW && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    requestReadStoragePermission();
            }

            // Both lookups block until the server answers. apiRoot is fetched only when a
            // non-empty preferred pack name came back.
            preferredPackName = fetchPreferredPackName();
            if (!TextUtils.isEmpty(preferredPackName)) {
                apiRoot = fetchApiRoot(preferredPackName);
            }

            useSD = installerHelper.shouldUseDefaultOptions();
            // Either jumps straight to stateSuccess when every required pack is already installed,
            // or requests pack states and moves to statePrepare.
            registerInitialPacks();
            return;
        }

        if(downloadState == statePrepare)
        {
            // Keeps the first logo showing for more than 2 s, then advances only once the logo
            // layout has actually been built on the main thread.
            if(isDelayElapsed(delayLong))
            {
                if(isLayoutActive(LAYOUT_LOGO))
                    setDownloadState(stateLogo);
            }
            return;
        }

        if(downloadState == stateLogo)
        {
            // After a second delay of more than 2 s, builds the UI manager's layout once. It then
            // queries each pending pack, which starts a fetch for any pack whose status is above
            // COMPLETED, and shows the prepare screen.
            if(isDelayElapsed(delayMedium))
            {
                initUiManager();
                for(String packName : m_assetPackNames)
                    watchPackState(packName);
                setDownloadState(stateDownloadAnytime);
            }
            return;
        }

        if(downloadState == stateDownloadAnytime)
        {
            if(isDelayElapsed(delayShort))
            {
                if(isLayoutActive(LAYOUT_DOWNLOAD_PREPARE))
                {
                    // checkConnectionAndStorage returns true when it has already shown an error or
                    // handled a pending storage check. Nothing more happens on such a pass.
                    if(!checkConnectionAndStorage())
                    {
                        checkFreeSpace();
                        // checkFreeSpace moves the state to stateLogoLayout through
                        // showErrorLayout when space is short. The state check stops the download
                        // from being started in that case.
                        if(downloadState != stateDownloadAnytime)
                            return;
                        synchronized (m_assetPackManager) {
                            // Issues the first packStatesTask. run() reads it once it is complete
                            // and keeps replacing it while in stateDownloadFiles.
                            packStatesTask = m_assetPackManager.getPackStates(m_assetPackNames);
                        }
                        setDownloadState(stateDownloadFiles);
                        return;
                    }
                }
            }
            return;
        }

        if(downloadState == stateDownloadFiles)
        {
            // isDownloadedSuccessful is set by the requestPackStates callback when every pack in
            // asset_directories reported COMPLETED.
            if(isDownloadedSuccessful)
            {
                setDownloadState(stateSuccess);
                return;
            }

            if(isLayoutActive(LAYOUT_INSTALLER_VIDEO))
            {
                // When the video ends, the progress layout is shown without changing state. The
                // next pass then takes the LAYOUT_DOWNLOAD_FILES branch.
                if(VideoInstaller.isVideoComplete())
                {
                    showLayout(R.layout.installer_download, LAYOUT_DOWNLOAD_FILES);
                    return;
                }

                // Guarded because mTotalSize stays 0 until a pack-state reply sets it. For
                // example, 51200 of 204800 KB passes 25 to the video overlay.
                if(mTotalSize > 0)
                    VideoInstaller.setDownloadPercentage(mTotalProgressDownloaded * 100.0f / mTotalSize);
                VideoInstaller.updateText();
                return;
            }

            if(isLayoutActive(LAYOUT_DOWNLOAD_FILES))
            {
                if(isDownloadedSuccessful)
                {
                    setDownloadState(stateSuccess);
                    return;
                }
                else
                {
                    // Pushes the latest total computed in run() to the progress bar and percentage
                    // text.
                    updateProgress(mTotalProgressDownloaded);
                    return;
                }
            }
            return;
        }

        if(downloadState == stateCellConfirm)
        {
            if(isLayoutActive(LAYOUT_DOWNLOAD_PREPARE))
            {
                // On the first pass with the prepare layout, shows Play's confirmation dialog and
                // sets the wait flag. Later passes poll mNetUserChoose, which the dialog callback
                // sets.
                if(!waitForCellDataConfirmation)
                {
                    waitForCellDataConfirmation = true;
                    showCellularConfirmation();
                    return;
                }
                else
                {
                    if(mNetUserChoose != NET_ANY)
                    {
                        // The user chose to wait for Wi-Fi. Without Wi-Fi the connection error
                        // screen is shown, whose wording then mentions Wi-Fi being unavailable.
                        if(mNetUserChoose == NET_WIFI && !isNetAlive(NET_WIFI))
                        {
                            showErrorLayout(LAYOUT_DOWNLOAD_CONNECTION_ERROR);
                        }
                        else
                        {
                            setDownloadState(stateDownloadAnytime);
                        }

                        // Cleared only after a choice has been acted on, so that the pack
                        // listener's DOWNLOADING case can resume from a connection error again.
                        waitForCellDataConfirmation = false;
                    }
                }
            }
            return;
        }

        if(downloadState == stateSuccess)
        {
            if(trackingStarted) {
                    // Example: 204800 KB finished 100 s after tracking started gives time_spent
                    // 100 and download_speed 2.0, which is the size divided by 1024, per second.
                    int time_spent = (int) (System.currentTimeMillis() - trackingStartTime) / 1000;
                    float download_speed = (mTotalSize / 1024) / ((System.currentTimeMillis() - trackingStartTime) / 1000f);
                    Map data = new HashMap<>();
                    data.put("user_space", m_StorageAvailable);
                    data.put("download_size", (float) mTotalSize);
                    data.put("uncompressed_size", (float) mTotalSize);
                    data.put("remaining_size", 0.f);
                    data.put("download_speed", download_speed);
                    data.put("time_spent", (int) time_spent);
                    tracker.reportStatus(3, data);
                    trackingStarted = false;
            }

            // Setting stateConnectionError makes run()'s loop condition false, so the worker
            // thread exits after this pass. The native library is then loaded, and
            // loadNativeAssets hands the pack paths to it and finishes the activity.
            setDownloadState(stateConnectionError);
            System.loadLibrary("disney_kingdom");
            loadNativeAssets();
            return;
        }

        if(downloadState == stateError)
        {
            finishWithError();
            return;
        }
    }

    private void setDownloadState(int state)
    {
        // Restarts the delay timer and posts the layout for the states that have one, then stores
        // the state. The layout appears later on the main thread, which is why callers also check
        // isLayoutActive.
        mDelayStateStartTime = System.currentTimeMillis();

        switch(state)
        {
            case statePrepare:
                showLayout(R.layout.installer_logo, LAYOUT_LOGO);
                break;

            case stateLogo:
                    // Show logo
                    showLayout(R.layout.installer_logo, LAYOUT_LOGO);
                    // Posted after showLayout's runnable on the same main-looper handler, so it
                    // runs once the logo layout is in place. It paints the backgrounds white and
                    // loads a drawable looked up by name. Any missing view is ignored.
                    handler.post( new Runnable()
                    {
                        public void run()
                        {
                            try
                            {
                                LinearLayout layout = findViewById(R.id.logo_layout);
                                layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                FrameLayout frame = findViewById(R.id.logo_frame);
                                frame.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                ImageView logo = findViewById(R.id.logo_image);

                                int drawableId = getResources().getIdentifier("disney_logo", "drawable", SUtils.getApplicationContext().getPackageName());
                                logo.setImageResource(drawableId);
                            }
                            catch(Exception e){ }
                        }
                    });
                    break;

            case stateDownloadAnytime:
                showLayout(R.layout.installer_download, LAYOUT_DOWNLOAD_PREPARE);
                break;

            case stateDownloadFiles:
                // The video plays first. Once VideoInstaller reports it complete, later entries
                // into this state go straight to the progress layout.
                if(!VideoInstaller.isVideoComplete())
                {
                    showLayout(R.layout.installer_video, LAYOUT_INSTALLER_VIDEO);
                }
                else
                {
                    showLayout(R.layout.installer_download, LAYOUT_DOWNLOAD_FILES);
                }
                break;

            case stateCellConfirm:
                showLayout(R.layout.installer_download, LAYOUT_DOWNLOAD_PREPARE);
                break;
        }

        downloadState = state;
    }

    private void showErrorLayout(final int errLayout)
    {
        // Parks the machine in stateLogoLayout before posting the dialog layout, so processState
        // stops advancing while the error is shown.
        setDownloadState(stateLogoLayout);
        showLayout(R.layout.installer_dialog, errLayout);
    }

    public boolean isLayoutActive(int requestedLayout)
    {
        // True only when this layout is current and its showLayout runnable has finished.
        return ( mCurrentLayout == requestedLayout ) && mLayoutReady;
    }

    public void setItems(ArrayList items)
    {
        this.items = items;
    }

    public static void updateCurrentNetworkInfo()
    {
        // Called at the start of every processState pass, so isNetAlive sees a code that is at
        // most one pass old.
        mCurrentNetworkInfo = AndroidUtils.DetectConnectionType();
    }

    private boolean checkConnectionAndStorage()
    {
        // Returns true when the current pass must stop. That happens with no network, where it
        // reports and shows the connection error, or with a pending insufficient-storage flag,
        // where it runs checkFreeSpace and clears the flag. Returns false when the download may go
        // on.
        if(!isNetAlive(NET_ANY))
        {
            tracker.reportErrorIds(266539, "connection error");
            showErrorLayout(LAYOUT_DOWNLOAD_CONNECTION_ERROR);
            return true;
        }

        if(mPendingCheckStorage)
        {
            checkFreeSpace();
            mPendingCheckStorage = false;
            return true;
        }

        return false;
    }

    private void checkFreeSpace()
    {
        // GetDiskFreeSpace on the app's external files directory, divided by 1024 twice, gives the
        // value compared against the need in MB below.
        m_StorageAvailable = (double) (AndroidUtils.GetDiskFreeSpace(SUtils.getApplicationContext().getExternalFilesDir(null).getAbsolutePath())) / (1024.0 * 1024.0);
        // Written back into the shared total, so a later reply from requestPackStates replaces
        // this assumed size.
        if(mTotalSize == 0)
            mTotalSize = 1024*1024;// assume 1 GB (size is in KB)
        // Integer division from KB to MB. For example, 1048576 KB total with nothing downloaded
        // gives 1024 MB needed, so at least 1224 MB must be free to avoid the storage screen.
        m_needFreeSpace = (mTotalSize - mTotalProgressDownloaded) / 1024;

        if((m_needFreeSpace + 200.0) > m_StorageAvailable)// at least 200 MB should be available
        {
            tracker.reportErrorIds(266539, "storage error");
            showErrorLayout(LAYOUT_SD_SPACE_INFO);
        }
    }

    private void initUiManager()
    {
        // Builds the UI manager's layout once, on the main thread. The flag is set right after
        // posting, so later showLayout calls already route through switchLayout.
        if(!s_isUiManInitialized && s_uiManager != null)
        {
            handler.post( new Runnable()
            {
                public void run()
                {
                    s_uiManager.buildLayout();
                }
            });
            s_isUiManInitialized = true;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent reply)
    {
        // 700 is the request code used by both permission requests. Storing the result code
        // releases whichever one is waiting.
        if ( requestCode == 700 )
        {
            requestStatus = resultCode;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Sets up the shared manager, the placeholder spinner view and the helpers, then enters
        // stateInit. All blocking work happens later on the thread started by onStart.
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Fails when the external files dir cannot be listed
        try{
            // Throws when the external files directory or its listing is null. That marks storage
            // as unavailable and triggers the permission flow in the init state.
            int fileCount = (SUtils.getApplicationContext().getExternalFilesDir(null)).listFiles().length;
        }
        catch(Exception e)
        {
            storageUnavailable = true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(SUtils.getApplicationContext());
            String packageName = SUtils.getApplicationContext().getPackageName();
            try {
                // The suffix is applied whenever the process name differs from the package name,
                // including when the ActivityManager lookup returns null. setDataDirectorySuffix
                // throws once a WebView is already in use in the process; Throwable is caught for
                // that case.
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(packageName + ".webview");
                }
            }
            catch (Throwable throwable)
            {
            }

        }

        SUtils.setActivity(this);
        FrameworkApplication.getContext(this);

        
        // The statics below are rebuilt on every onCreate, so a new instance starts with empty
        // pack lists and directories.
        m_assetPackManager = AssetPackManagerFactory.getInstance(SUtils.getApplicationContext());
        m_assetPackNames = new ArrayList();
        asset_directories = new HashMap();

        // Every view change is posted through this handler because processState runs on the worker
        // thread.
        handler = new Handler(Looper.getMainLooper());

        RelativeLayout.LayoutParams params;

        // Create common view with progress bar
        mView = new RelativeLayout(this);
        // Set up the params
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // Initialize UiManager
        s_uiManager = new UIManager(this);
        // Force creation of WeakReference
        m_sInstance = new WeakReference(this);

        String videoPath = "android.resource://" + getPackageName() + "/" + R.raw.installer_video;
        Uri uri = Uri.parse(videoPath);
        videoInstaller = new VideoInstaller(uri);
        // Must be set before DeviceProfileChecker gets its config folder and before
        // loadNativeAssets builds paths from it.
        DATA_PATH = SUtils.getSDFolder() + "/";

        installerHelper = new DeviceProfileChecker(this, mView);
        installerHelper.setConfigDir(DATA_PATH);

        // Create progress bar
        m_progressbar = new ProgressBar(this,
                null,
                android.R.attr.progressBarStyleLarge);
        // A centered large spinner on black is shown until the first layout from setDownloadState
        // replaces the content view.
        mView.addView(m_progressbar, params);
        // Set backgroundColor to black.
        mView.setBackgroundColor(Color.parseColor("#000000"));

        setContentView(mView);
        // Activate IMMERSIVE LOW PROFILE MODE
        LowProfileListener.ActivateImmersiveMode(this);
        // Start with the init state
        setDownloadState(stateInit);


        //init tracker
        tracker = new InstallerTracker();

        // The starting report uses whatever mTotalSize and m_StorageAvailable hold at this point,
        // which is 0 on a fresh process.
        Map data = new HashMap<>();
        data.put("download_size", (float) mTotalSize);
        data.put("uncompressed_size", 0.f);
        data.put("user_space", (float) m_StorageAvailable);
        data.put("remaining_size", 0.f);
        data.put("download_speed", 0.f);
        data.put("time_spent", 0);
        tracker.reportStatus(0, data);

        try
        {
            // Creates the data folder if needed and puts an empty .nomedia file in it. Failures
            // are ignored.
            String path = SUtils.getSDFolder()+"/";
            File newFolder = new File(path);
            if (!newFolder.exists())
                newFolder.mkdirs();

            File newFile = new File(path+"/.nomedia");
            if(!newFile.exists())
                newFile.createNewFile();
        }catch(Exception e)
        {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returns true to consume every key except volume and camera, which go on to the system.
        LowProfileListener.onKeyDown(this, keyCode);
        if ( keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_CAMERA )
            return false;
        else
            return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Back, or key code 97, acts only on the first press, not on repeats. The action depends
        // on the current layout.
        if( (keyCode == KeyEvent.KEYCODE_BACK || keyCode ==97) &&  event.getRepeatCount()==0)
        {
            handleBackPressed();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_CAMERA )
            return false;
        else
            return true;
    }

    private void handleBackPressed()
    {
        // On the cancelled screen, Back does nothing but show a message. Only the OK button
        // leaves.
        if(mCurrentLayout == LAYOUT_DOWNLOAD_ANYTIME)
        {
            SUtils.ShowMessageFromID("CAN_GO_BACK", 300);
            return;
        }

        // Back on the connection error screen acts like Retry.
        if(mCurrentLayout == LAYOUT_DOWNLOAD_CONNECTION_ERROR)
        {
            handleButtonClick(R.id.button_positive);
            return;
        }

        // Back during the download opens the cancel question instead of leaving.
        if(mCurrentLayout == LAYOUT_DOWNLOAD_FILES)
        {
            showLayout(R.layout.installer_dialog, LAYOUT_DOWNLOAD_FILES_CANCEL_QUESTION);
            return;
        }

        // Back on the cancel question acts like its negative button, which resumes through
        // stateDownloadAnytime.
        if(mCurrentLayout == LAYOUT_DOWNLOAD_FILES_CANCEL_QUESTION)
        {
            handleButtonClick(R.id.button_negative);
            return;
        }

        // Back on the storage screen acts like OK, which cancels the download.
        if(mCurrentLayout == LAYOUT_SD_SPACE_INFO)
        {
            handleButtonClick(R.id.button_positive);
            return;
        }

        if (mCurrentLayout == LAYOUT_INSTALLER_VIDEO)
        {
            // The video can be stopped only once VideoInstaller allows skipping. Otherwise a
            // message is shown.
            if (VideoInstaller.isUserCanSkip()) {
                VideoInstaller.stop();
            }
            else
                SUtils.ShowMessageFromID("CAN_GO_BACK", 300);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pausing stops the worker's work and progress posts. The pack listener is unregistered
        // until onResume registers the same object again.
        bIsPaused = true;
        m_assetPackManager.unregisterListener(getStateListener());
        if(s_isUiManInitialized && s_uiManager != null)
            s_uiManager.pause();

        VideoInstaller.pause();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        bIsPaused = false;
        if(s_isUiManInitialized && s_uiManager != null)
            s_uiManager.resume();

        // getStateListener returns the same object each time, so this registration pairs with the
        // unregistration in onPause.
        m_assetPackManager.registerListener(getStateListener());

        if(isLayoutActive(LAYOUT_INSTALLER_VIDEO))
        {
                VideoInstaller.play();
        }

        // Once past the logo, requests all pack states again and runs one processState step right
        // away on the main thread, so the screen catches up without waiting for the worker's next
        // pass.
        if(downloadState >= stateDownloadAnytime)
        {
            requestPackStates();
            synchronized (m_assetPackManager)
            {
                packStatesTask = m_assetPackManager.getPackStates(m_assetPackNames);
            }

            processState();
        }

    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Starts the worker thread only once per instance, even though onStart runs on every
        // return to the foreground.
        if ( !this.threadStarted )
        {
            this.threadStarted = true;
            Thread thisThread = new Thread(this);
            thisThread.start();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        if(s_isUiManInitialized && s_uiManager != null)
            s_uiManager.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if (hasFocus)
            LowProfileListener.ActivateImmersiveMode(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Stops the run loop, removes every listener on the shared manager, and clears the weak
        // reference, after which getInstance returns null.
        m_isAlive = false;

        m_assetPackManager.clearListeners();

        m_sInstance.clear();

        if(s_isUiManInitialized && s_uiManager != null)
            s_uiManager.release();

        // Reset so that a later instance builds the UI manager's layout again in its logo state.
        s_isUiManInitialized = false;
    }

    public ArrayList getItems()
    {
        return items;
    }
    
    /**
     * Asks the server for its pack list and blocks the calling thread until the session is active.
     * The first entry is the default, and a later entry with preferred set to "true" replaces it
     * and ends the scan. A name is returned only when the chosen entry's status is "active";
     * otherwise the error is reported and "" is returned.
     */
    public String fetchPreferredPackName() {
        device = new Device();
        player = new XPlayer(device);
        player.requestDataCenters();

        // Polls every 50 ms until XPlayer reports an active session.
        while (!player.isSessionActive()) {
            sleepMillis(50);
        }
        if (XPlayer.getWHTTP().response == null) {
            tracker.reportError(266538, 0);
            return "";
        }

        int response_code = XPlayer.getLastErrorCode();
        String str_pack_name = null;
        if (response_code == 0) {
            boolean isActive;
            try
            {
                JSONArray locator_packs = new JSONArray(XPlayer.getWHTTP().response);
                String str_status = null;
                for(int i = 0; i < locator_packs.length(); i++)
                {
                    JSONObject obj = locator_packs.getJSONObject(i);
                    // Example: for entries a (active, preferred false) and b (inactive, preferred
                    // "true"), b replaces a and the loop stops. b's status is not "active", so the
                    // method returns "".
                    if(str_pack_name == null)
                    {
                        str_pack_name = obj.getString("name");
                        str_status = obj.getString("status");
                        String str_preferred = obj.getString("preferred");
                    }
                    else
                    {
                        String str_preferred = obj.getString("preferred");
                        if(str_preferred.equals("true"))
                        {
                            str_pack_name = obj.getString("name");
                            str_status = obj.getString("status");
                            str_preferred = obj.getString("preferred");
                            if(str_pack_name != null) // last found is the preferred.
                                break;
                        }
                    }
                }

                // With an empty array, str_status stays null. The exception from this line is
                // caught and handled like a parse failure.
                isActive = str_status.equals("active");
            }
            catch (Exception e)
            {
                tracker.reportError(266538, 0);
                return "";
            }

            if (isActive && str_pack_name != null) {
                return str_pack_name;
            }
        }

        tracker.reportError(266538, 0);
        return "";
    }

    private void sleepMillis(long millis) {
        try {
            // Interruptions and any other exception are only printed, so callers keep running
            // after a shortened sleep.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for URLs of the given pack and blocks until XPlayer reports an OK status. It
     * returns the ecomm_api_root field of the first object, or "" after reporting an error. A
     * non-empty second URL field also updates installerHelper's host and a shared value.
     */
    public String fetchApiRoot(String packName) {
        device = new Device();
        player = new XPlayer(device);
        player.requestDataCenterUrls(packName);

        while (!player.isStatusOk()) {
            sleepMillis(50);
        }
        if (XPlayer.getWHTTP().response == null) {
            tracker.reportError(266538, 1);
            return "";
        }

        int response_code = XPlayer.getLastErrorCode();
        String str_api_root = null;
        if (response_code == 0) {
            try
            {
                // The response is wrapped in brackets so that a single JSON object parses as a
                // one-element array.
                String response = '['+XPlayer.getWHTTP().response+']';
                JSONArray locator_packs = new JSONArray(response);
                if(locator_packs.length() > 0) {
                    JSONObject obj = locator_packs.getJSONObject(0);
                    str_api_root = obj.getString("ecomm_api_root");
                    String pandoraUrl = obj.getString("pandora");
                    if (!TextUtils.isEmpty(pandoraUrl))
                    {
                        installerHelper.setLocateHost(pandoraUrl);
                        DataSharing.setSharedValue("PANDORA_URL", pandoraUrl);
                    }
                }
            }
            catch (Exception e)
            {
                tracker.reportError(266538, 1);
                return "";
            }

            if (str_api_root != null) {
                return str_api_root;
            }
        }

        tracker.reportError(266538, 1);
        return "";
    }

    @Override
    public void run()
    {
        // The stall timer starts now, so a first restart can happen 15 s after the thread begins
        // if no progress is seen.
        long lastChangeTime = System.currentTimeMillis();
        long lastDownloadProgress = 0;
        long lastRequestPackStates = 0;
        boolean checkStates = false;
        // Prepares a Looper for this thread. The loop below never calls Looper.loop.
        Looper.prepare();
        m_isAlive = true;
        boolean restartDownload = false;

        // Repeats until a finish method clears m_isAlive or the success branch sets
        // stateConnectionError.
        while (downloadState != stateConnectionError && (m_isAlive))
        {
            long pass_time = System.currentTimeMillis();
            if(!bIsPaused)
            {

                // Throttles pack-state reads and processState to one run every 500 ms, although
                // the loop itself turns faster.
                checkStates = lastRequestPackStates == 0 || (System.currentTimeMillis() - lastRequestPackStates) >= 500;
                if(checkStates)
                    lastRequestPackStates = System.currentTimeMillis();

                // True once 15 s have passed since the progress total last grew.
                restartDownload = lastChangeTime == 0 || (System.currentTimeMillis() - lastChangeTime) >= 15000;

                if(downloadState == stateDownloadFiles && checkStates)
                {
                    boolean checkpointPending = false;

                    // Reads the previous packStatesTask only once it is complete and the network
                    // and storage checks pass. A failed read either runs the free-space check or
                    // shows the connection error.
                    if(!checkConnectionAndStorage() && packStatesTask != null && packStatesTask.isComplete())
                    {
                        packStates = null;
                        try
                        {
                            packStates = (AssetPackStates) packStatesTask.getResult();
                        }
                        catch (RuntimeExecutionException e)
                        {
                            if (e.getMessage().contains("insufficient storage"))
                                checkFreeSpace();
                            else {
                                tracker.reportErrorIds(266539, "unknown error");
                                showErrorLayout(LAYOUT_DOWNLOAD_CONNECTION_ERROR);
                            }
                        }
                        catch(Exception e)
                        {
                            showErrorLayout(LAYOUT_DOWNLOAD_CONNECTION_ERROR);
                        }

                        if (packStates != null) {
                            // Starts from the KB of packs already finished, then adds the
                            // in-flight bytes of packs still being fetched.
                            mTotalProgressDownloaded = mDownloadedSize;
                            for (Map.Entry<String, AssetPackState> entry : packStates.packStates().entrySet()) {
                                AssetPackState assetPackState = entry.getValue();
                                if (assetPackState != null) {
                                    int status = assetPackState.status();
                                    // checkpointPending is set again for each entry, so after the
                                    // loop it reflects the last pack visited. A COMPLETED last
                                    // pack makes the code below re-request all pack states.
                                    if (status == AssetPackStatus.COMPLETED)
                                        checkpointPending = true;
                                    else if ((status == AssetPackStatus.CANCELED) ||
                                            (status == AssetPackStatus.FAILED && assetPackState.errorCode() == AssetPackErrorCode.INTERNAL_ERROR)) {
                                        checkpointPending = false;
                                        checkFreeSpace();
                                    } else {
                                        if (m_assetPackNames.contains(assetPackState.name())) {
                                            // Example: 10240 KB finished plus 5 MB (5242880 bytes)
                                            // in flight gives 10240 + 5120 = 15360 KB.
                                            mTotalProgressDownloaded += assetPackState.bytesDownloaded() / 1024;
                                        }
                                        checkpointPending = false;
                                    }

                                    // A pack in any status above COMPLETED is queried again, and
                                    // watchPackState starts a fetch for it.
                                    if (status > AssetPackStatus.COMPLETED) {
                                        watchPackState(assetPackState.name());
                                    }
                                }
                                else
                                    checkpointPending = false;
                            }
                        }
                        // Any growth resets the stall timer. If there is no growth for 15 s, every
                        // remaining pack is cancelled and fetched again, and both the timer and
                        // the baseline are reset.
                        if (mTotalProgressDownloaded > lastDownloadProgress) {
                            lastDownloadProgress = mTotalProgressDownloaded;
                            lastChangeTime = System.currentTimeMillis();
                        }

                        // No progress for 15 seconds: restart the download
                        else if (restartDownload) {
                            cancelDownload(m_assetPackNames);
                            DownloadPack(m_assetPackNames);
                            lastChangeTime = System.currentTimeMillis();
                            lastDownloadProgress = 0;
                        }

                        // Capped so that the percentage shown never passes 100 when byte counts
                        // run ahead of the reported total.
                        if (mTotalProgressDownloaded > mTotalSize) {
                            mTotalProgressDownloaded = mTotalSize;
                        }

                        synchronized(m_assetPackManager)
                        {
                            // Issues the next state query, which a later pass reads once it is
                            // complete.
                            packStatesTask = m_assetPackManager.getPackStates(m_assetPackNames);
                        }
                    }

                    // Re-requests all pack states while the total is unknown, after a completion,
                    // when the counter has passed the number of packs, or when no pending names
                    // remain.
                    if (mTotalSize <= 0 || checkpointPending || mPackCounter > asset_directories.size() || m_assetPackNames.size() <= 0)
                        requestPackStates();
                }

                if(checkStates)
                    processState();

                // Sleeps 50 ms on an instant pass, otherwise 50 / dt ms with integer division. For
                // example, dt 10 gives 5 ms, and any dt above 50 gives 0.
                long dt = System.currentTimeMillis() - pass_time;
                if(dt == 0)
                    sleepMillis(50);
                else
                    sleepMillis(50 / dt);
            }
            else
            {
                sleepMillis(200);
            }

        }
    }

    private boolean isDelayElapsed(long requiredDelay)
    {
        // Count delay
        long current = System.currentTimeMillis();
        long elapsed = current - mDelayStateStartTime;

        // Strictly greater, so a 2000 ms delay needs at least 2001 ms since the last
        // setDownloadState.
        return elapsed > requiredDelay;

    }

    private static String getAbsoluteAssetPath(String directoryName)
    {
        // Returns null while the pack has no location, which leaves its asset_directories entry
        // null and marks it as still required.
        synchronized (m_assetPackManager)
        {
            AssetPackLocation assetPackLocation = m_assetPackManager.getPackLocation(directoryName);

            if (assetPackLocation == null) {
                return null;
            }

            return assetPackLocation.path();
        }
    }

    public AssetsManagerDownloader()
    {

    }

    public static AssetsManagerDownloader getInstance()
    {
        // Returns null once onDestroy has cleared the reference. The dialog builders depend on it
        // being set.
        return m_sInstance.get();
    }

    private AssetPackStateUpdateListener getStateListener()
    {
        // Created lazily and kept, so that onPause unregisters the same object that onResume
        // registered.
        if(stateListener == null)
            stateListener = new AssetPackStateUpdateListener()
            {
                @Override
                public void onStateUpdate(AssetPackState assetPackState)
                {
                    int status = assetPackState.status();

                    switch (status)
                    {
                        case AssetPackStatus.PENDING:
                        case AssetPackStatus.TRANSFERRING:
                            // A pack at 100% transfer leaves the pending list, unless it is the
                            // last name.
                            if(assetPackState.transferProgressPercentage() >= 100 && m_assetPackNames.size() > 1)
                                m_assetPackNames.remove(assetPackState.name());
                            break;

                        case AssetPackStatus.DOWNLOADING:
                            // While the connection error screen is shown and no cellular choice is
                            // pending, an active download returns to the prepare state. This needs
                            // a network, and Wi-Fi as well if the user chose to wait for it.
                            if(!waitForCellDataConfirmation && mCurrentLayout == LAYOUT_DOWNLOAD_CONNECTION_ERROR)
                            {
                                if(isNetAlive(NET_ANY) && (mNetUserChoose != NET_WIFI || isNetAlive(NET_WIFI)) )
                                    setDownloadState(stateDownloadAnytime);
                            }

                            break;

                        case AssetPackStatus.CANCELED:
                            // A cancelled pack is cancelled again and removed from the device.
                            cancelDownload(Arrays.asList(assetPackState.name()));
                            removePack(assetPackState.name());
                            break;

                        case AssetPackStatus.WAITING_FOR_WIFI:
                        case AssetPackStatus.REQUIRES_USER_CONFIRMATION:
                            // Play needs the user's consent to use mobile data. The cell-confirm
                            // state shows the dialog only when this happens during the prepare or
                            // download states.
                            if(downloadState == stateDownloadAnytime || downloadState == stateDownloadFiles)
                            {
                                setDownloadState(stateCellConfirm);
                            }

                            break;

                        case AssetPackStatus.COMPLETED:
                            // Records the install path, saves it under the current counter index,
                            // adds the pack's KB to the finished total and advances the counter.
                            // It also resets the network choice for the next pack.
                            asset_directories.put(assetPackState.name(), getAbsoluteAssetPath(assetPackState.name()));
                            savePackPath(mPackCounter, getAbsoluteAssetPath(assetPackState.name()));
                            if(m_assetPackNames.size() > 1)
                                m_assetPackNames.remove(assetPackState.name());
                            addDownloadedSize(assetPackState.bytesDownloaded() / 1024);

                            mNetUserChoose = NET_ANY;
                            mPackCounter++;
                            break;

                    }
                }
            };

        return stateListener;
    }

    private static String statusToText(int pack_status)
    {
        // Load pack status
        String status;
        // Play status codes without a case here map to "NONE".
        switch (pack_status)
        {
            case AssetPackStatus.UNKNOWN:
                status = "UNKNOWN";
                break;
            case AssetPackStatus.PENDING:
                status = "PENDING";
                break;
            case AssetPackStatus.DOWNLOADING:
                status = "DOWNLOADING";
                break;
            case AssetPackStatus.TRANSFERRING:
                status = "TRANSFERRING";
                break;
            case AssetPackStatus.COMPLETED:
                status = "COMPLETED";
                break;
            case AssetPackStatus.FAILED:
                status = "FAILED";
                break;
            case AssetPackStatus.CANCELED:
                status = "CANCELED";
                break;
            case AssetPackStatus.WAITING_FOR_WIFI:
                status = "WAITING_FOR_WIFI";
                break;
            default:
                status = "NONE";
        }

        return status;
    }

    /**
     * Posts a dialog built on the current instance and blocks the calling worker thread, polling
     * every 100 ms, until a button or Back sets dialogChoice. The caller resets dialogChoice to 0
     * first, otherwise an earlier choice would end the wait at once.
     */
    private void showStorageDialog(final String title, final String message, final boolean positiveButton)
    {
        handler.post( new Runnable()
        {
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder( AssetsManagerDownloader.getInstance());

                builder.setTitle( title ).setMessage( message ).setCancelable( true ).setNegativeButton( R.string.permission_button_exit,
                        new DialogInterface.OnClickListener() {
                            public void onClick( DialogInterface dialog, int id ) {
                                dialogChoice = 1;
                            }
                        }).setOnKeyListener(new Dialog.OnKeyListener()
                {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialogChoice = 1;
                            return true;
                        }
                        return false;
                    }
                });

                // Retry is offered only when the system says a rationale may be shown and Retry
                // has not yet been used. Otherwise the button opens the app's settings.
                if(positiveButton && !rationaleShown)
                    builder.setPositiveButton( R.string.permission_button_retry, new DialogInterface.OnClickListener()
                    {
                        public void onClick( DialogInterface dialog, int id )
                        {
                            dialogChoice = 2;
                            rationaleShown = true;
                        }
                    });
                else
                {
                    builder.setPositiveButton( R.string.permission_button_settings, new DialogInterface.OnClickListener() {
                        public void onClick( DialogInterface dialog, int id )
                        {
                            dialogChoice = 2;

                            try {
                                // Opens this app's details page. If that intent cannot be started,
                                // the general application settings screen is tried instead.
                                Intent settingApplication = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                settingApplication.setData(Uri.parse("package:" + SUtils.getApplicationContext().getPackageName()));
                                settingApplication.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(settingApplication);
                            }catch(Exception e)
                            {
                                Intent settingApplication = new Intent("android.settings.APPLICATION_SETTINGS");
                                settingApplication.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(settingApplication);
                            }
                        }
                    } );
                }

                Dialog dialog = builder.create();
                // The Builder's setCancelable(true) is overridden here, so only the buttons and
                // the Back key handler close the dialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } );

        while(dialogChoice == 0)
        {
            try{
                Thread.sleep(100);
            }catch(Exception e){}
        }
    }

    private void showStorageWarning()
    {
        // Shows a one-button warning and blocks the worker thread until that button sets
        // permissionDialogState to DENY. The caller has just set it to ALLOW, so the wait lasts
        // until the click.
        handler.post( new Runnable()
        {
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder( AssetsManagerDownloader.getInstance());

                builder.setTitle( R.string.storage_warning_title ).setMessage( R.string.storage_warning_message ).setNegativeButton( R.string.storage_warning_button,
                        new DialogInterface.OnClickListener() {
                            public void onClick( DialogInterface dialog, int id ) {
                                permissionDialogState = PERMISSION_REQUEST_DENY;
                            }
                        });

                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } );

        while(permissionDialogState != PERMISSION_REQUEST_DENY)
        {
            try{
                Thread.sleep(100);
            }catch(Exception e){}
        }
    }

    private void showCellularConfirmation()
    {
        // Reset before posting, so the cell-confirm branch waits until the Play dialog's result
        // arrives.
        mNetUserChoose = NET_ANY;
        handler.post(new Runnable() {
            public void run() {
                m_assetPackManager.showConfirmationDialog(AssetsManagerDownloader.getInstance()).addOnSuccessListener(new OnSuccessListener<Integer>() {
                    @Override
                    public void onSuccess(Integer resultCode) {
                        // Any result other than RESULT_OK leaves NET_WIFI, which means waiting for
                        // Wi-Fi. RESULT_OK allows mobile data.
                        mNetUserChoose = NET_WIFI;

                        if ( resultCode == Activity.RESULT_OK )
                        {
                            mNetUserChoose = NET_CELLULAR;
                        }
                        else if ( resultCode == Activity.RESULT_CANCELED )
                        {
                            mNetUserChoose = NET_WIFI;
                        }
                    }
                });
            }
        });
    }

    private static void printListFile(String path) {
        // Walks the folder tree and sets the compression type from folder names. "astc" and "dxt"
        // replace any earlier value, while "etc" is taken only while the type is still UNKNOWN.
        // For example, etc then astc gives ASTC, and astc then etc stays ASTC.
        File f = new File(path);
        File[] files = f.listFiles();
        if (files == null) return;

        for (File file : files) {
            String name = file.getName();
            if (name.equals("etc") && m_downloadedCompressionType.equals("UNKNOWN"))
                m_downloadedCompressionType = "ETC";
            if (name.equals("astc"))
                m_downloadedCompressionType = "ASTC";
            if (name.equals("dxt"))
                m_downloadedCompressionType = "DXT";

            if (file.isDirectory()) {
                printListFile(file.getAbsolutePath());
            }
        }

    }

    private void loadNativeAssets()
    {
        // Passes each installed pack's assets folder to native code after scanning it for the
        // compression type. The type is sent once all folders have been scanned.
        for(String key : asset_directories.keySet()) {
            printListFile(asset_directories.get(key) + "/assets");
            JNIBridge.NativeSetNativeLibsPath(asset_directories.get(key) + "/assets");
        }

        JNIBridge.NativeDownloadedCompressionType(m_downloadedCompressionType);

        // When a DLC folder exists under DATA_PATH, that folder and the listed entries beside it
        // are removed before finishing.
        if(new File(DATA_PATH+"/DLC/").exists())
        {
            SUtils.removeDirectoryRecursively(DATA_PATH + "/config");
            SUtils.removeDirectoryRecursively(DATA_PATH + "/fake_friends");
            SUtils.removeDirectoryRecursively(DATA_PATH + "/fml_config");
            SUtils.removeDirectoryRecursively(DATA_PATH + "/pn");
            SUtils.removeDirectoryRecursively(DATA_PATH + "/video");
            SUtils.removeDirectoryRecursively(DATA_PATH + "/maintenance_message.dat");
            SUtils.removeDirectoryRecursively(DATA_PATH + "/DLC");
        }

        finishWithSuccess();
    }

    private void finishWithSuccess()
    {
        // Clearing m_isAlive ends the worker loop. Result 1 means success and result 2 means error
        // or exit.
        m_isAlive = false;
        setResult(1);
        finish();
    }

    private void finishWithError()
    {
        m_isAlive = false;
        setResult(2);
        finish();
    }

    /**
     * Preference keys. Each path is stored under the key name plus its 1-based index, and the
     * count key holds the last index written.
     */
    private static final String ASSET_KEY = "gamepad_pack";
    private static final String ASSET_SIZE = "gamepad_packcount";

    private void savePackPath(int index, String path) {
        // Example: index 2 writes the path under gamepad_pack2 and sets gamepad_packcount to 2.
        AndroidUtils.SavePreferenceString(ASSET_KEY + String.valueOf(index), mPreferencesName, path);
        AndroidUtils.SavePreferenceInt(ASSET_SIZE, mPreferencesName, index);
    }

    private void registerInitialPacks()
    {
            // Records init_pack and either dlc_sd or dlc_hd with their current paths. Packs not
            // yet installed get null.
            asset_directories.put(INIT_PACK_NAME, getAbsoluteAssetPath(INIT_PACK_NAME));
            if(useSD)
            {
                asset_directories.put(DLC_SD_PACK_NAME, getAbsoluteAssetPath(DLC_SD_PACK_NAME));
            }
            else
            {
                asset_directories.put(DLC_HD_PACK_NAME, getAbsoluteAssetPath(DLC_HD_PACK_NAME));
            }

        // When every required pack already has a path, the paths are saved and the download states
        // are skipped entirely.
        if(checkAndSavePackPaths())
        {
            setDownloadState(stateSuccess);
            return;
        }

        requestPackStates();
        setDownloadState(statePrepare);
    }

    private boolean checkAndSavePackPaths()
    {
        // Saves the non-null paths under indices 1, 2, ... in HashMap iteration order. It returns
        // false if any entry is null, but the other paths are still saved.
        int i = 1;
        Iterator it = asset_directories.keySet().iterator();
        boolean res = true;
        while(it.hasNext())
        {
            String key = (String) it.next();
            if (asset_directories.get(key) == null) {
                res = false;
                continue;
            }
            savePackPath(i, asset_directories.get(key));
            i++;
        }

        return res;
    }

    private void addDownloadedSize(long sz)
    {
        mDownloadedSize += sz;
    }

    // Request the states of all packs in asset_directories.
    private void  requestPackStates()
    {
        // Skips the call while an earlier request is still running, so overlapping calls do not
        // reset the counters twice.
        if(packStatesRequest != null && !packStatesRequest.isComplete())
            return;

        // The callback rebuilds the total, the finished size and the counter from scratch, so they
        // are cleared here first.
        mDownloadedSize = 0;
        mPackCounter = 1;
        mTotalSize = 0;

        List<String>        code_array = new ArrayList<>();
        List<Boolean>       complete_array = new ArrayList<>();

        Iterator it = asset_directories.keySet().iterator();
        while(it.hasNext())
        {
            String name = (String)it.next();
            code_array.add(name);
            complete_array.add(false);
        }

        // The listener is built once and reused. It keeps the code_array and complete_array of the
        // call that created it, and later calls build new lists that only feed getPackStates.
        if(packStatesListener == null)
            packStatesListener = new OnCompleteListener<AssetPackStates>()
            {
                @Override
                public void onComplete(Task<AssetPackStates> task)
                {
                    AssetPackStates assetPackStates;
                    try
                    {
                        assetPackStates = task.getResult();
                    }
                    catch (RuntimeExecutionException e)
                    {
                        // A storage failure is handed to checkConnectionAndStorage through
                        // mPendingCheckStorage. Other failures leave all totals at their reset
                        // values until the next request.
                        if (e.getMessage().contains("insufficient storage"))
                            mPendingCheckStorage = true;
                        return;
                    }
                    catch(Exception e)
                    {
                        return;
                    }

                    // Total size (KB) of all requested packs.
                    mTotalSize = assetPackStates.totalBytes() / 1024;
                    Map<String, AssetPackState> packStates = assetPackStates.packStates();
                    for(Map.Entry<String, AssetPackState> entry : packStates.entrySet())
                    {
                        AssetPackState pack = entry.getValue();
                        if(pack == null)
                            continue;

                        long downloadProgress = pack.bytesDownloaded() / 1024;
                        long totalSize = pack.totalBytesToDownload();

                        if(pack.status() == AssetPackStatus.COMPLETED)
                        {
                            // A finished pack gets its path recorded and saved under the next
                            // index, and its KB is added to the finished total.
                            asset_directories.put(pack.name(), getAbsoluteAssetPath(pack.name()));
                            savePackPath(mPackCounter, getAbsoluteAssetPath(pack.name()));
                            addDownloadedSize(downloadProgress);
                            mNetUserChoose = AssetsManagerDownloader.NET_ANY;
                            int index = code_array.indexOf(pack.name());
                            if(index >= 0 && index < code_array.size())
                                complete_array.set(index, true);
                            mPackCounter++;

                        }
                        else if(downloadState <= statePrepare || m_assetPackNames.isEmpty())
                        {
                            m_assetPackNames.add(pack.name());
                        }
                    }

                    isDownloadedSuccessful = false;
                    // True only when every name captured in complete_array was reported COMPLETED.
                    // A pack missing from the reply keeps it false.
                    isDownloadedSuccessful = !complete_array.contains(false);
                }
            };

        synchronized (m_assetPackManager)
        {
            packStatesRequest = m_assetPackManager.getPackStates(code_array);
            packStatesRequest.addOnCompleteListener(packStatesListener);
        }
    }

    /**
     * packStatesRequest belongs to requestPackStates, and packStatesTask is the one run() polls.
     * packStates holds the last reply run() read.
     */
    private OnCompleteListener<AssetPackStates> packStatesListener = null;
    private Task<AssetPackStates> packStatesRequest = null;
    private Task<AssetPackStates> packStatesTask;
    private AssetPackStates packStates;
    private void watchPackState(final String packName)
    {
            // Queries one pack. If its status is above COMPLETED, it adds the pack's size to the
            // free-space need and starts a fetch for it. The tracking start report is sent only
            // for the first such pack, because trackingStartTime is set then.
            OnCompleteListener<AssetPackStates> stateListener = new OnCompleteListener<AssetPackStates>() {
                @Override
                public void onComplete(Task<AssetPackStates> task)
                {
                    AssetPackStates states = null;
                    try
                    {
                        states = task.getResult();
                    }
                    catch (RuntimeExecutionException e)
                    {
                        // Storage failures are deferred to checkConnectionAndStorage. Other
                        // failures are reported with the exception message.
                        if (e.getMessage().contains("insufficient storage"))
                            mPendingCheckStorage = true;
                        return;
                    }
                    catch(Exception e)
                    {
                        tracker.reportErrorIds(266539, e.getMessage());
                        return;
                    }

                    AssetPackState packState = states.packStates().get(packName);
                    if (packState == null) {
                        return;
                    }

                    long totalBytesDownloaded = packState.bytesDownloaded();
                    long totalBytes = packState.totalBytesToDownload();

                    if(packState.status() > AssetPackStatus.COMPLETED)
                    {
                        // Integer division to whole MB. For example, 52428800 bytes adds 50, and a
                        // pack under 1 MB adds 0.
                        m_needFreeSpace += (double) (totalBytes / (1024 * 1024));
                        DownloadPack(Collections.singletonList(packName));
                        if (trackingStarted || trackingStartTime > 0)
                            return;

                        trackingStartTime = System.currentTimeMillis();

                        double storageAvailable = (double) (AndroidUtils.GetDiskFreeSpace(SUtils.getApplicationContext().getExternalFilesDir(null).getAbsolutePath())) / (1024.0 * 1024.0);
                        Map data = new HashMap<>();
                        data.put("download_size", (float) mTotalSize);
                        data.put("uncompressed_size", (float) mPackCounter);
                        data.put("user_space", (float) storageAvailable);
                        data.put("remaining_size", mTotalSize - (float) mTotalProgressDownloaded);
                        data.put("download_speed", 0.f);
                        data.put("time_spent", 0);
                        tracker.reportStatus(1, data);
                        trackingStarted = true;
                    }
                }
            };

        synchronized (m_assetPackManager)
        {
            m_assetPackManager.getPackStates(Collections.singletonList(packName)).addOnCompleteListener(stateListener);
        }
    }

    public void showLayout(final int layout_id, final int LAYOUT_STATE)
    {
        // Clears the button list and the ready flag at once, so isLayoutActive is false until the
        // posted runnable has built the new layout.
        final Context ctx = SUtils.getApplicationContext();
        setItems(new ArrayList());
        getItems().clear();
        mLayoutReady = false;

        handler.post(new Runnable() {
            public void run() {
                try {

                    // Pauses the video when leaving its layout. The video is resumed only by
                    // onResume or by showing its layout again.
                    if(mCurrentLayout == LAYOUT_INSTALLER_VIDEO)
                        VideoInstaller.pause();

                    // Check if we have UiManagerInitialized
                    if(!s_isUiManInitialized || s_uiManager == null)
                    {
                        setContentView(layout_id);
                    }
                    else
                    {
                        mView = s_uiManager.switchLayout(mView, layout_id, LAYOUT_STATE);
                    }

                    // mPrevLayout changes only on a real switch, so re-showing the same layout
                    // keeps the earlier previous layout.
                    if(LAYOUT_STATE != mCurrentLayout)
                    {
                        mPrevLayout = mCurrentLayout;
                        mCurrentLayout = LAYOUT_STATE;
                    }

                    // Add buttons.
                    switch (LAYOUT_STATE) {
                        case LAYOUT_DOWNLOAD_PREPARE: {
                            setButtonGroupVisible(R.id.button_positive, false);
                            setButtonGroupVisible(R.id.button_negative, false);
                            setButtonGroupVisible(R.id.button_extra, false);
                            setProgressBarVisible(R.id.progress_bar, false);
                            TextView info = findViewById(R.id.info_text);
                            info.setVisibility(View.GONE);
                        }
                        break;
                        case LAYOUT_SD_SPACE_INFO: {
                            Button car = findViewById(R.id.button_positive);
                            getItems().add(car);
                            car.setText(getString(R.string.button_ok, ctx));

                            setButtonGroupVisible(R.id.button_extra, false);
                            setButtonGroupVisible(R.id.button_negative, false);
                            setProgressBarVisible(R.id.progress_bar, false);


                            // Shortfall in whole MB, at least 1. For example, a need of 1024 MB
                            // with 1100 MB free gives 124.
                            long need = (long) ((m_needFreeSpace + 200.0) - m_StorageAvailable);
                            if(need == 0)
                                need = 1;
                            String text = getString(R.string.not_enough_space_message, ctx);
                            TextView tv = findViewById(R.id.info_text);
                            tv.setText(text.replace("{SIZE}", String.valueOf(need)));
                            tv.setVisibility(View.VISIBLE);
                        }break;
                        case LAYOUT_INSTALLER_VIDEO:
                            // Without a video installer, the progress layout is shown instead.
                            if(videoInstaller != null)
                            {
                                VideoInstaller.initLayout();
                                videoInstaller.prepareVideo();
                                VideoInstaller.play();
                            }else
                                showLayout(R.layout.installer_download, LAYOUT_DOWNLOAD_FILES);
                            break;

                        case LAYOUT_DOWNLOAD_ANYTIME: {
                            Button cancel = findViewById(R.id.button_positive);
                            TextView info_tv = findViewById(R.id.info_text);
                            getItems().add(cancel);
                            setButtonGroupVisible(R.id.button_negative, false);
                            setButtonGroupVisible(R.id.button_extra, false);
                            setProgressBarVisible(R.id.progress_bar, false);
                            info_tv.setText(R.string.download_anytime_message);
                            info_tv.setVisibility(View.VISIBLE);
                            cancel.setText(getString(R.string.button_ok, ctx));
                        }
                        break;

                        case LAYOUT_DOWNLOAD_FILES:

                            // Initialize needed views
                            setButtonGroupVisible(R.id.button_positive, false);
                            setButtonGroupVisible(R.id.button_negative, false);
                            setButtonGroupVisible(R.id.button_extra, false);
                            setProgressBarVisible(R.id.progress_bar, true);
                            m_currentDownloadedPercentage = findViewById(R.id.progress_text);
                            m_progressbar = findViewById(R.id.progress_bar);
                            mStrDownloadPercentage = SUtils.getActivity().getString(R.string.download_percentage);
                            // The max is kept one above the total, so a total of 0 still gives a
                            // valid range of 1.
                            m_progressbar.setMax((int) (mTotalSize + 1));
                            updateProgress(mTotalProgressDownloaded);
                            break;

                        case LAYOUT_DOWNLOAD_FILES_CANCEL_QUESTION: {
                            getItems().add((Button) findViewById(R.id.button_positive));
                            getItems().add((Button) findViewById(R.id.button_negative));
                            setButtonGroupVisible(R.id.button_extra, false);

                            setProgressBarVisible(R.id.progress_bar, false);

                            TextView info_t = findViewById(R.id.info_text);
                            info_t.setText(getString(R.string.cancel_question_message, ctx));
                            info_t.setVisibility(View.VISIBLE);
                        }
                        break;

                        case LAYOUT_DOWNLOAD_CONNECTION_ERROR: {
                            Button retryB = findViewById(R.id.button_positive);
                            Button cancelB = findViewById(R.id.button_negative);
                            TextView dialog = findViewById(R.id.info_text);

                            getItems().add(retryB);
                            getItems().add(cancelB);

                            setButtonGroupVisible(R.id.button_extra, false);
                            setProgressBarVisible(R.id.progress_bar, false);

                            String message;
                            // With no network and nothing downloaded, a no-connection text with
                            // Retry and Cancel labels is used. Otherwise the text names Wi-Fi only
                            // when the user chose to wait for it and Wi-Fi is down.
                            if(!isNetAlive(NET_ANY) && mTotalProgressDownloaded == 0)
                            {
                                message = getString(R.string.no_connection_message, ctx);
                                retryB.setText(getString(R.string.button_retry, ctx));
                                cancelB.setText(getString(R.string.button_cancel, ctx));
                            }
                            else
                                message = (mNetUserChoose == NET_WIFI && !isNetAlive(NET_WIFI))
                                        ? getString(R.string.wifi_unavailable_message, ctx)
                                        : getString(R.string.connection_error_message, ctx);

                            dialog.setText(message);
                            dialog.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    // Apply listener for all added items
                    Iterator it = getItems().iterator();
                    while (it.hasNext()) {
                        Button btn = (Button) it.next();
                        btn.setOnClickListener(buttonClickListener);
                    }
                } catch (Exception e) {
                }

                // Set even after an exception in the setup above, so that processState does not
                // wait forever on a partly built layout.
                mLayoutReady = true;
            }
        });
    }

    public void updateProgress(final long progress)
    {
        // Skipped while paused. The next call after onResume shows the current value.
        if(!bIsPaused)
        {
            handler.post(new Runnable()
            {
                public void run()
                {
                    try {
                        if(m_progressbar != null)
                        {

                            // Raises the max when the total has grown since the layout was built.
                            if (m_progressbar.getMax() < mTotalSize)
                                m_progressbar.setMax((int) (mTotalSize + 1));

                            m_progressbar.setProgress((int) progress);

                            // Example: 51200 of 204800 KB gives 25. A counter of 3 with 2 packs
                            // shows (2/2). While the total is 0, the division throws and the catch
                            // leaves the text as it was.
                            long progressVal = (progress * 100) / mTotalSize;
                            int currentPack = (mPackCounter > asset_directories.size() ? asset_directories.size() : mPackCounter);
                            String str = AssetsManagerDownloader.mStrDownloadPercentage.replace("{SIZE}", String.valueOf(progressVal)) + " - (" +currentPack+"/"+asset_directories.size() + ")";
                            m_currentDownloadedPercentage.setText(str);
                        }
                    }catch(Exception e){}
                }
            });
        }
    }

    public void handleButtonClick(final int id)
    {
        // Handles a click according to the current layout rather than the state, since the same
        // ids serve different screens.
        if(mCurrentLayout == LAYOUT_DOWNLOAD_FILES_CANCEL_QUESTION)
        {
            // Confirm cancelling the download
            if(id == R.id.button_positive)
                try{
                    Map data = new HashMap<>();
                    // Reports the cancel. Speed is downloaded KB divided by 1024, per second since
                    // tracking started, for example 102400 KB after 50 s gives 2.0.
                    int time_spent = (int) (System.currentTimeMillis() - trackingStartTime) / 1000;
                    float download_speed = (mTotalProgressDownloaded / 1024) / ((System.currentTimeMillis() - trackingStartTime) / 1000f);
                    data.put("download_size", mTotalProgressDownloaded);
                    data.put("remaining_size", (float) mTotalSize - mTotalProgressDownloaded);
                    data.put("user_space", m_StorageAvailable);
                    data.put("uncompressed_size", (float) mTotalSize);
                    data.put("download_speed", download_speed);
                    data.put("time_spent", time_spent);
                    tracker.reportStatus(2, data);

                    cancelDownload(m_assetPackNames);
                    // Parks the state in stateCancelQuestion, which has no processState branch, so
                    // nothing advances until the OK button finishes with result 2.
                    setDownloadState(stateCancelQuestion);
                    showLayout(R.layout.installer_download, LAYOUT_DOWNLOAD_ANYTIME);
                }
                catch(Exception e){}
            else
            {
                if(id == R.id.button_negative)
                {
                    setDownloadState(stateDownloadAnytime);
                    return;
                }
            }
        }
        else if(mCurrentLayout == LAYOUT_DOWNLOAD_CONNECTION_ERROR)
        {
            if(id == R.id.button_positive)
            {
                // Retry resets the network choice and returns to the prepare state, which checks
                // the connection and storage again.
                mNetUserChoose = NET_ANY;
                setDownloadState(stateDownloadAnytime);
                return;
            }

            if(id == R.id.button_negative)
                try{
                // Cancel on the connection error screen leads to the cancel question.
                showLayout(R.layout.installer_download, LAYOUT_DOWNLOAD_FILES_CANCEL_QUESTION);
            }catch(Exception e){}
        }
        else if(mCurrentLayout == LAYOUT_DOWNLOAD_ANYTIME)
        {
            if(id == R.id.button_positive) {
                // OK on the cancelled screen finishes with result 2.
                finishWithError();
            }
        }
        else if(mCurrentLayout == LAYOUT_SD_SPACE_INFO)
        {
            if(id == R.id.button_positive)
            {
                // OK on the storage screen cancels all pending packs and shows the cancelled
                // screen.
                cancelDownload(m_assetPackNames);
                setDownloadState(stateCancelQuestion);
                showLayout(R.layout.installer_download, LAYOUT_DOWNLOAD_ANYTIME);
            }
            return;
        }

    }

    // Listener for the layout buttons
    public View.OnClickListener buttonClickListener = new View.OnClickListener()
    {
        // Attached by showLayout to every button in the item list. It reads the id and routes it
        // to handleButtonClick, which acts according to the current layout.
        @Override
        public void onClick(View v) {
            int id;
            try{
                Button button = (Button)v;
                id = button.getId();
            }
            catch(Exception e){
                ImageButton button = (ImageButton)v;
                id = button.getId();
            }

            handleButtonClick(id);
        }
    };

}
