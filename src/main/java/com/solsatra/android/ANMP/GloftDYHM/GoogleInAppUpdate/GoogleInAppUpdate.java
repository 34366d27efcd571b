package com.solsatra.android.ANMP.GloftDYHM.GoogleInAppUpdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.JNIBridge;
import com.solsatra.android.ANMP.GloftDYHM.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Static wrapper around the Play in-app update flow. Init must run first, because every other path
 * reads updateManager, updateTask or activity.
 */
public class GoogleInAppUpdate {

    static AppUpdateManager updateManager; // Store the instance of the AppUpdateManager.
    /**
     * This is fetched once in Init and reused by every CheckUpdate, so later checks act on that
     * first result rather than querying again.
     */
    static Task<AppUpdateInfo> updateTask;
    static InstallStateUpdatedListener installListener;
    private static Activity activity;
    /**
     * TriggerUpdate sets this. OnResume reports a cancelled immediate update only after an update
     * has been asked for.
     */
    private static boolean updateTriggered = false;
    private static int updateType;
    private static int updateRequestCode = 1;

    private static AlertDialog completeUpdateDialog;

    /**
     * Any outcome other than an allowed available update, or one already running, falls back to
     * JNIBridge.NativeShowDefaultNVS. That includes a failed info task.
     */
    private static void CheckFromGoogle() {
        if (updateTask.isSuccessful()) {
            AppUpdateInfo appUpdateInfo = updateTask.getResult();

            int updateStatus = appUpdateInfo.updateAvailability();

            if (updateStatus == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                try {
                    // The listener is registered before the flow starts, so a DOWNLOADED state
                    // raised by the flow is not missed.
                    updateManager.registerListener(installListener);
                    updateManager.startUpdateFlowForResult(appUpdateInfo, updateType, activity, updateRequestCode);
                } catch (Exception e) {
                    // Issue getting update info
                }
            } else if (updateStatus == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // An update is already in progress, nothing to do here
            } else {
                JNIBridge.NativeShowDefaultNVS();
            }
        } else {
            JNIBridge.NativeShowDefaultNVS();
        }
    }

    /**
     * act is not stored; the activity given to Init is the one used. Each call unregisters the
     * previous installListener before replacing it.
     */
    public static void CheckUpdate(final Activity act, int updateRQCode) {
        updateRequestCode = updateRQCode;
        CleanUp();
        installListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
                if(state.installStatus() == InstallStatus.DOWNLOADED) {
                    PopupForCompleteUpdate();
                }
            }};

        updateTask.addOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                // The dialog is built here, before the flow starts, so PopupForCompleteUpdate
                // normally finds it ready.
                SetupPopup();


                CheckFromGoogle();
            }
        });
    }

    public static void CleanUp() {
        if (installListener != null)
            updateManager.unregisterListener(installListener);
    }

    public static void Init(Activity act) {
        activity = act;
        updateManager = AppUpdateManagerFactory.create(act.getApplicationContext());
        updateTask = updateManager.getAppUpdateInfo();
    }

    /**
     * Runs on every resume. It resumes a developer-triggered update that is still running, or
     * shows the install prompt if the update has already downloaded.
     */
    public static void OnResume(){
        updateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {

            try {
                //Say there is an in-progress update to complete
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    if(appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        PopupForCompleteUpdate();
                    } else {
                        updateManager.registerListener(installListener);
                        updateManager.startUpdateFlowForResult(appUpdateInfo, updateType, activity, updateRequestCode);
                    }
                } else if(updateTriggered && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateType == AppUpdateType.IMMEDIATE) {
                    //user cancelled mid update
                    JNIBridge.NativeShowDefaultNVS();
                }
            } catch (Exception e) {
                // Issue occurred
            }
        });
    }

    //Gets called when the state of install has changed to downloaded. This will trigger a popup so the user can either trigger the app install now or later.
    private static void PopupForCompleteUpdate() {
        // Covers a DOWNLOADED state that arrives before CheckUpdate's completion listener has
        // built the dialog.
        if(completeUpdateDialog == null)
            SetupPopup();

        completeUpdateDialog.show();
    }

    private static void SetupPopup() {
        //Create Alert for Update
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        //Here we setup all the text for the dialog.
        builder.setTitle(R.string.update_downloaded_title)
                .setMessage(R.string.update_downloaded_message)
                .setPositiveButton(R.string.update_install_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // completeUpdate installs the downloaded update, and CleanUp then stops
                        // further DOWNLOADED callbacks.
                        updateManager.completeUpdate();
                        CleanUp();  //After the update is completed we do no need the listener anymore
                    }
                })
                .setNegativeButton(R.string.update_later_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        completeUpdateDialog.dismiss();
                    }
                });

        completeUpdateDialog = builder.create();
    }

    /**
     * true selects IMMEDIATE and false selects FLEXIBLE. The type must be set before CheckUpdate,
     * because CheckFromGoogle reads it.
     */
    public static void TriggerUpdate(boolean forceFlexible) {
        updateTriggered = true;
        if(forceFlexible)
            updateType = AppUpdateType.IMMEDIATE;
        else
            updateType = AppUpdateType.FLEXIBLE;

        CheckUpdate(activity, updateRequestCode);
    }
}
