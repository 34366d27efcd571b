/*
 * Runs runtime permission requests for a plugin host as blocking calls meant for a worker thread,
 * with dialogs posted to the UI thread. requestPermission checks the permission and may show an
 * explanation dialog. It then starts PermissionActivity for result and sleep-polls the volatile
 * activityResult until onActivityResult fills it. On denial it shows a dialog whose button choice,
 * polled through dialogChoice, decides whether to stop, ask again or open app settings.
 * Per-permission flags kept through SUtils under "permissions" keys tell a first request from a
 * "never ask again" state. A separate non-blocking path explains and opens the exact-alarm
 * settings, and onPluginStart must run first to set the shared activity.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftDYHM.R;

import plugin.PluginListener;

public class PermissionPlugin implements PluginListener
{
    /**
     * Host activity stored by onPluginStart; nearly every method dereferences it, so none may run
     * before the plugin has started.
     */
    private static Activity activity = null;
    /**
     * Set true on the UI thread by the explanation dialog's button and polled by
     * showExplanationMessage on the worker thread; volatile makes that write visible across
     * threads.
     */
    private static volatile boolean explanationDismissed = false;
    /**
     * 0 while the permissions dialog is unanswered; 1 ends the request with result 0, 2 asks the
     * system again, and 3 opens app settings and ends with result 0.
     */
    private static volatile int dialogChoice = 0;
    /**
     * 0 while waiting; otherwise the result code PermissionActivity returned, stored by
     * onActivityResult for request 700.
     */
    private static volatile int activityResult = 0;

    /**
     * True only while the firstTimeAskingFor_ key for this permission's alias still yields the -1
     * default passed to the lookup; any exception reports false.
     */
    public static boolean IsFirstTimeAskingForPermission(String permission)
    {
        try
        {
            return SUtils.getPreferenceInt("firstTimeAskingFor_" + PermissionPlugin.GetAliasOfPermission(permission), -1, "permissions") == -1;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * The first call writes 1 and any later call writes 0 if the value is nonzero, so the stored
     * value goes -1, 1, 0, 0. After the first call IsFirstTimeAskingForPermission reports false
     * either way.
     */
    public static void SetAskedForPermission(String permission)
    {
        try
        {
            String strKey = "firstTimeAskingFor_" + PermissionPlugin.GetAliasOfPermission(permission);

            if (SUtils.getPreferenceInt(strKey, -1, "permissions") == -1)
            {
                SUtils.setPreference(strKey, 1, "permissions");
            }
            else if (SUtils.getPreferenceInt(strKey, 0, "permissions") != 0)
            {
                SUtils.setPreference(strKey, 0, "permissions");
            }
        }
        catch (Exception e)
        {
            // Do nothing
        }
    }

    /**
     * A false rationale flag after a denial means the system will no longer show its dialog, but
     * that flag is also false before the first request, so the first-time check overrides it. On
     * API 30 and up the result is true only when the denied flag was recorded by
     * requestPermission. For example, the very first call for CAMERA returns false whatever the
     * rationale flag says.
     */
    public static boolean IsNeverAskAgainTicked(String permission)
    {
        boolean result = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

        if (IsFirstTimeAskingForPermission(permission) || (Build.VERSION.SDK_INT >= 30 && !IsPermissionDenied(permission)))
        {
            result = false;
        }

        return result;
    }

    public static boolean IsPermissionDenied(String permission)
    {
        // Starts true, so a failing lookup reports the permission as denied.
        boolean result = true;

        try
        {
            int deniedValue = SUtils.getPreferenceInt("deniedPermissionFor_" + PermissionPlugin.GetAliasOfPermission(permission), -1, "permissions");
            // Only -1 (never set) and 0 (cleared) mean not denied; 1 as written by
            // SetPermissionDenied(true) leaves the result true.
            if (deniedValue == -1 || deniedValue == 0)
            {
                result = false;
            }
        }
        catch (Exception e)
        {
            // Do nothing
        }

        return result;
    }

    /**
     * Net effect: the flag ends at 1 when denied is true and at 0 when it is false. With denied
     * false and no prior value, 1 is written first and then replaced by 0.
     */
    public static void SetPermissionDenied(String permission, boolean denied)
    {
        try
        {
            String strKey = "deniedPermissionFor_" + PermissionPlugin.GetAliasOfPermission(permission);

            int deniedValue = SUtils.getPreferenceInt(strKey, -1, "permissions");
            if (deniedValue == -1 || deniedValue == 0)
            {
                SUtils.setPreference(strKey, 1, "permissions");
            }

            if (!denied)
            {
                if (SUtils.getPreferenceInt(strKey, 0, "permissions") != 0)
                {
                    SUtils.setPreference(strKey, 0, "permissions");
                }
            }
        }
        catch (Exception e)
        {
            // Do nothing
        }
    }

    /**
     * Maps a permission to the suffix used in preference keys. Any permission not listed,
     * including SCHEDULE_EXACT_ALARM, gets "Storage", so the exact-alarm counter key becomes
     * "explanationShowTimes_Storage". A null permission throws here, which the try blocks in the
     * flag methods catch.
     */
    public static String GetAliasOfPermission(String permission)
    {
        String result = "Storage";

        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            result = "Storage";
        }
        else if (permission.equals(Manifest.permission.GET_ACCOUNTS))
        {
            result = "Contacts";
        }
        else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            result = "Location";
        }
        else if (permission.equals(Manifest.permission.SEND_SMS))
        {
            result = "Sms";
        }
        else if (permission.equals(Manifest.permission.RECORD_AUDIO))
        {
            result = "Microphone";
        }
        else if (permission.equals(Manifest.permission.READ_PHONE_STATE))
        {
            result = "Phone";
        }
        else if (permission.equals(Manifest.permission.CAMERA))
        {
            result = "Camera";
        }
        else if (permission.equals(Manifest.permission.POST_NOTIFICATIONS))
        {
            result = "Notification";
        }
        
        return result;
    }

    /**
     * Each of these checks one fixed permission through AndroidUtils; the notification check below
     * uses AndroidUtils.AreNotificationsEnabled instead of a permission string.
     */
    public static boolean isStoragePermissionEnabled()
    {
        return AndroidUtils.isPermissionEnabled(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isLocationPermissionEnabled()
    {
        return AndroidUtils.isPermissionEnabled(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean isSMSPermissionEnabled()
    {
        return AndroidUtils.isPermissionEnabled(Manifest.permission.SEND_SMS);
    }

    public static boolean isMicrophonePermissionEnabled()
    {
        return AndroidUtils.isPermissionEnabled(Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isPhonePermissionEnabled()
    {
        return AndroidUtils.isPermissionEnabled(Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean isCameraPermissionEnabled()
    {
        return AndroidUtils.isPermissionEnabled(Manifest.permission.CAMERA);
    }

    public static boolean isNotificationPermissionEnabled()
    {
        return AndroidUtils.AreNotificationsEnabled();
    }

    /**
     * Each blocking request passes its string ids in the order title, retry title, rationale,
     * denied message, explanation, and returns requestPermission's 1 or 0. It blocks, so it must
     * run off the UI thread.
     */
    public static int requestStoragePermission(boolean alwaysShowMessages)
    {
        return requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                R.string.T1,
                R.string.S1,
                R.string.R1,
                R.string.P1,
                R.string.Q1,
                alwaysShowMessages
        );
    }

    /**
     * Each async variant starts a new thread for the same request and drops its result.
     */
    public static void requestStoragePermissionAsync(boolean alwaysShowMessages)
    {
        requestPermissionAsync(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                R.string.T1,
                R.string.S1,
                R.string.R1,
                R.string.P1,
                R.string.Q1,
                alwaysShowMessages
        );
    }

    public static int requestContactsPermission(boolean alwaysShowMessages)
    {
        return requestPermission(Manifest.permission.GET_ACCOUNTS,
            R.string.p1,
            R.string.o1,
            R.string.n1,
            R.string.l1,
            R.string.m1,
            alwaysShowMessages
        );
    }

    public static void requestContactsPermissionAsync(boolean alwaysShowMessages)
    {
        requestPermissionAsync(Manifest.permission.GET_ACCOUNTS,
            R.string.p1,
            R.string.o1,
            R.string.n1,
            R.string.l1,
            R.string.m1,
            alwaysShowMessages
        );
    }

    public static int requestLocationPermission(boolean alwaysShowMessages)
    {
        return requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
            R.string.u1,
            R.string.t1,
            R.string.s1,
            R.string.q1,
            R.string.r1,
            alwaysShowMessages
        );
    }

    public static void requestLocationPermissionAsync(boolean alwaysShowMessages)
    {
        requestPermissionAsync(Manifest.permission.ACCESS_COARSE_LOCATION,
            R.string.u1,
            R.string.t1,
            R.string.s1,
            R.string.q1,
            R.string.r1,
            alwaysShowMessages
        );
    }

    public static int requestSMSPermission(boolean alwaysShowMessages)
    {
        return requestPermission(Manifest.permission.SEND_SMS,
            R.string.O1,
            R.string.N1,
            R.string.M1,
            R.string.K1,
            R.string.L1,
            alwaysShowMessages
        );
    }

    public static void requestSMSPermissionAsync(boolean alwaysShowMessages)
    {
        requestPermissionAsync(Manifest.permission.SEND_SMS,
            R.string.O1,
            R.string.N1,
            R.string.M1,
            R.string.K1,
            R.string.L1,
            alwaysShowMessages
        );
    }

    public static int requestMicrophonePermission(boolean alwaysShowMessages)
    {
        return requestPermission(Manifest.permission.RECORD_AUDIO,
            R.string.z1,
            R.string.y1,
            R.string.x1,
            R.string.v1,
            R.string.w1,
            alwaysShowMessages
        );
    }

    public static void requestMicrophonePermissionAsync(boolean alwaysShowMessages)
    {
        requestPermissionAsync(Manifest.permission.RECORD_AUDIO,
            R.string.z1,
            R.string.y1,
            R.string.x1,
            R.string.v1,
            R.string.w1,
            alwaysShowMessages
        );
    }

    public static int requestPhonePermission(boolean alwaysShowMessages)
    {
        return requestPermission(Manifest.permission.READ_PHONE_STATE,
            R.string.J1,
            R.string.I1,
            R.string.H1,
            R.string.F1,
            R.string.G1,
            alwaysShowMessages
        );
    }

    public static void requestPhonePermissionAsync(boolean alwaysShowMessages)
    {
        requestPermissionAsync(Manifest.permission.READ_PHONE_STATE,
            R.string.J1,
            R.string.I1,
            R.string.H1,
            R.string.F1,
            R.string.G1,
            alwaysShowMessages
        );
    }

    public static int requestCameraPermission(boolean alwaysShowMessages)
    {
        return requestPermission(Manifest.permission.CAMERA,
            R.string.k1,
            R.string.j1,
            R.string.i1,
            R.string.g1,
            R.string.h1,
            alwaysShowMessages
        );
    }

    public static void requestCameraPermissionAsync(boolean alwaysShowMessages)
    {
        requestPermissionAsync(Manifest.permission.CAMERA,
            R.string.k1,
            R.string.j1,
            R.string.i1,
            R.string.g1,
            R.string.h1,
            alwaysShowMessages
        );
    }

    public static int requestNotificationPermission(boolean alwaysShowMessages)
    {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older systems report 1
        // without asking.
        if (Build.VERSION.SDK_INT >= 33)
        {
            return requestPermission(Manifest.permission.POST_NOTIFICATIONS,
                R.string.E1,
                R.string.D1,
                R.string.C1,
                R.string.A1,
                R.string.B1,
                alwaysShowMessages
            );
        }
        else
        {
            return 1;
        }
    }

    public static void requestNotificationPermissionAsync(boolean alwaysShowMessages)
    {
        // Below API 33 the async form does nothing.
        if (Build.VERSION.SDK_INT >= 33)
        {
            requestPermissionAsync(Manifest.permission.POST_NOTIFICATIONS,
                R.string.E1,
                R.string.D1,
                R.string.C1,
                R.string.A1,
                R.string.B1,
                alwaysShowMessages
            );
        }
    }

    /**
     * A limit of zero or less means no limit. Otherwise the dialog shows while the stored count is
     * below the limit: with a limit of 3, counts 0, 1 and 2 show it and 3 does not. Below API 31
     * it never shows.
     */
    private static boolean shouldShowExactAlarmExplanation(int maxShowTimesOfExplanation)
    {
        if (Build.VERSION.SDK_INT >= 31)
        {
            if (maxShowTimesOfExplanation <= 0)
            {
                return true;
            }

            if (SUtils.getPreferenceInt("explanationShowTimes_" + PermissionPlugin.GetAliasOfPermission(Manifest.permission.SCHEDULE_EXACT_ALARM), 0, "permissions") < maxShowTimesOfExplanation)
            {
                return true;
            }
        }

        return false;
    }

    private static void increaseExactAlarmExplanationShowTimes()
    {
        if (Build.VERSION.SDK_INT >= 31)
        {
            // Reads the count with default 0 and writes it back plus one, so the first increase
            // stores 1.
            String sharedPreferencesKey = "explanationShowTimes_" + PermissionPlugin.GetAliasOfPermission(Manifest.permission.SCHEDULE_EXACT_ALARM);
            int showTimes = SUtils.getPreferenceInt(sharedPreferencesKey, 0, "permissions");
            SUtils.setPreference(sharedPreferencesKey, showTimes + 1, "permissions");
        }
    }

    /**
     * Exact-alarm permission does not exist below API 31, so true is returned there; from 31
     * AlarmManager decides, which needs the activity to be set.
     */
    public static boolean canScheduleExactAlarm()
    {
        boolean isExactAlarmPermissionGranted = true;

        if (Build.VERSION.SDK_INT >= 31)
        {
            AlarmManager alarmManager = activity.getSystemService(AlarmManager.class);
            isExactAlarmPermissionGranted = alarmManager.canScheduleExactAlarms();
        }

        return isExactAlarmPermissionGranted;
    }

    /**
     * Unlike the other requests, this returns at once. The dialog is built on the UI thread and
     * nothing waits for the user's choice.
     */
    public static void requestScheduleExactAlarmPermission(int maxShowTimesOfExplanation)
    {
        if (Build.VERSION.SDK_INT >= 31)
        {
            activity.runOnUiThread(new Runnable() {
                public void run()
                {
                    // The limit is checked inside the UI runnable, so the count is read on the UI
                    // thread at the moment the dialog would appear.
                    if (!shouldShowExactAlarmExplanation(maxShowTimesOfExplanation))
                    {
                        return;
                    }

                    final Dialog dialog = new Dialog(SUtils.getActivity());
                    dialog.setContentView(R.layout.j);
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    ((TextView) dialog.findViewById(R.id.F)).setGravity(Gravity.CENTER);
                    ((TextView) dialog.findViewById(R.id.F)).setText(R.string.f1);

                    Button vbtnNeutral = dialog.findViewById(R.id.f);
                    vbtnNeutral.setText(R.string.E0);
                    vbtnNeutral.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            // A showing is counted only when a limit applies, so with an unlimited
                            // setting the counter never grows.
                            if (maxShowTimesOfExplanation > 0)
                            {
                                PermissionPlugin.increaseExactAlarmExplanationShowTimes();
                            }

                            dialog.dismiss();
                        }
                    });

                    Button vbtnPositive = dialog.findViewById(R.id.g);
                    vbtnPositive.setText(R.string.G0);
                    vbtnPositive.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            if (maxShowTimesOfExplanation > 0)
                            {
                                PermissionPlugin.increaseExactAlarmExplanationShowTimes();
                            }

                            // The positive button counts the showing and then opens the system
                            // page where the user can allow exact alarms.
                            PermissionPlugin.showExactAlarmSettings();

                            dialog.dismiss();
                        }
                    });

                    // Back presses and outside touches are ignored, so the dialog closes only
                    // through one of its two buttons.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });
        }
    }

    /**
     * Starts PermissionActivity and sleeps in 500 ms steps until onActivityResult stores a nonzero
     * code, then returns that code: 1 when granted, 2 when denied.
     */
    private static int askSystemForPermission(String permission)
    {
        // Cleared first so a code left by an earlier request cannot end this wait at once.
        activityResult = 0;

        Intent intent = new Intent();
        // The activity is named explicitly within this app's own package, so it works without an
        // intent filter.
        intent.setClassName(SUtils.getApplicationContext().getPackageName(),
                "com.solsatra.android.ANMP.GloftDYHM.PackageUtils.PermissionActivity");
        intent.putExtra("permissionType", permission);

        // 700 is the request code onActivityResult matches to release the wait.
        activity.startActivityForResult(intent, 700);

        while (activityResult == 0)
        {
            try
            {
                Thread.sleep(500);
            }
            catch (Exception e)
            {
                // do nothing
            }
        }

        return activityResult;
    }

    /**
     * Builds the bold, centered title for the AlertDialog branches; the 50 top padding is in raw
     * pixels, not scaled by density.
     */
    private static TextView getCustomTitle(String strTitle)
    {
        TextView dialogTitle = new TextView(activity);
        dialogTitle.setText(strTitle);
        dialogTitle.setTextSize(17);
        dialogTitle.setPadding(0, 50, 0, 0);
        dialogTitle.setTextColor(Color.BLACK);
        dialogTitle.setGravity(Gravity.CENTER);
        dialogTitle.setTypeface(dialogTitle.getTypeface(), Typeface.BOLD);

        return dialogTitle;
    }
    
    /**
     * Blocks the calling thread until the user presses the dialog's only button.
     */
    private static void showExplanationMessage(String strTitle, String strMessage)
    {
        // Pairs with the nativeSetResumeVOX call in onActivityResult, which follows the system
        // request made after this explanation.
        JNIBridge.nativeSetPauseVOX();

        // Reset before posting, so a true value left by an earlier dialog cannot end the wait
        // below early.
        explanationDismissed = false;
        
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // From API 30 the custom layout shows only strMessage; strTitle is used only by
                // the AlertDialog branch.
                if (Build.VERSION.SDK_INT >= 30)
                {
                    final Dialog dialog = new Dialog(SUtils.getActivity());
                    dialog.setContentView(R.layout.j);
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    ((TextView) dialog.findViewById(R.id.F)).setText(strMessage);

                    // Converts dp to pixels with the screen density: at density 2.0, 60 becomes
                    // 120 px and 12 becomes 24 px.
                    int landscapePadding1 = 60;
                    float scale = activity.getResources().getDisplayMetrics().density;
                    landscapePadding1 = (int) (landscapePadding1 * scale);
                    int landscapePadding2 = 12;
                    landscapePadding2 = (int) (landscapePadding2 * scale);

                    ((TextView) dialog.findViewById(R.id.F)).setPadding(landscapePadding2, landscapePadding1, landscapePadding2, landscapePadding2);

                    // Only this button sets explanationDismissed; the other button and text view
                    // in the layout are hidden next, so it is the single way out.
                    Button vbtnPositive = dialog.findViewById(R.id.g);
                    vbtnPositive.setText(R.string.F0);
                    vbtnPositive.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            explanationDismissed = true;

                            dialog.dismiss();
                        }
                    });

                    ((Button) dialog.findViewById(R.id.f)).setVisibility(View.INVISIBLE);
                    ((TextView) dialog.findViewById(R.id.p)).setVisibility(View.INVISIBLE);

                    // The dialog is not cancelable, so the polling loop can end only through the
                    // button handler.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                else
                {
                    // Before API 30, a standard AlertDialog with the custom title and one button
                    // is used.
                    AlertDialog.Builder explanationMessage = new AlertDialog.Builder(activity);

                    TextView customTitle = getCustomTitle(strTitle);
                    explanationMessage.setCustomTitle(customTitle);

                    explanationMessage.setMessage(strMessage)
                            .setCancelable(false).setPositiveButton(R.string.F0,
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int id)
                                        {
                                            explanationDismissed = true;
                                        }
                                    }
                            );

                    AlertDialog alert = explanationMessage.create();
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                    // The message view exists only once the dialog is shown, so its gravity is set
                    // after show().
                    TextView messageText = alert.findViewById(android.R.id.message);
                    messageText.setGravity(Gravity.CENTER);
                }
            }
        });
        
        // Polls the volatile flag every 100 ms; an interrupted sleep is ignored and the wait
        // simply continues.
        while (!explanationDismissed)
        {
            try
            {
                Thread.sleep(100);
            }
            catch (Exception e)
            {
                // Do nothing
            }
        }
    }

    /**
     * Blocks until a button sets dialogChoice. The first button always gives 1, and the second
     * gives 3 (opening settings) when showSystemSettings is true, or 2 (retry) otherwise.
     */
    private static void showPermissionsMessage(String strTitle, String strMessage, boolean showSystemSettings)
    {
        dialogChoice = 0;
        // The pause call happens only when the settings button is offered, yet the first button
        // calls nativeSetResumeVOX in both modes.
        if (showSystemSettings)
        {
            JNIBridge.nativeSetPauseVOX();
        }

        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (Build.VERSION.SDK_INT >= 30)
                {
                    final Dialog dialog = new Dialog(SUtils.getActivity());
                    dialog.setContentView(R.layout.j);
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    ((TextView) dialog.findViewById(R.id.F)).setGravity(Gravity.CENTER);
                    ((TextView) dialog.findViewById(R.id.F)).setText(strMessage);

                    // This button gives choice 1, and requestPermission then ends with result 0.
                    Button vbtnNeutral = dialog.findViewById(R.id.f);
                    vbtnNeutral.setText(R.string.E0);
                    vbtnNeutral.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            dialogChoice = 1;

                            dialog.dismiss();

                            JNIBridge.nativeSetResumeVOX();
                        }
                    });

                    Button vbtnPositive = dialog.findViewById(R.id.g);
                    if (showSystemSettings)
                    {
                        vbtnPositive.setText(R.string.G0);
                        vbtnPositive.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                // The choice is set before starting settings, so the waiting
                                // thread is released even if the settings launch throws.
                                dialogChoice = 3;

                                try
                                {
                                    // Opens this package's app details page. If that launch
                                    // throws, the catch falls back to the general application
                                    // settings list.
                                    Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    myAppSettings.setData(Uri.parse("package:" + SUtils.getApplicationContext().getPackageName()));
                                    // NEW_TASK starts settings as a separate task rather than on
                                    // top of this activity's back stack.
                                    myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(myAppSettings);
                                }
                                catch (Exception e)
                                {
                                    Intent systemSettings = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                                    systemSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(systemSettings);
                                }

                                dialog.dismiss();
                            }
                        });
                    }
                    else
                    {
                        // Without settings, the second button gives choice 2, and
                        // requestPermission loops to ask the system again.
                        vbtnPositive.setText(R.string.H0);
                        vbtnPositive.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                dialogChoice = 2;
                                dialog.dismiss();
                            }
                        });
                    }

                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                else
                {
                    // Before API 30, an AlertDialog with the themed context R.style.b is used, and
                    // the same three choice values are kept.
                    AlertDialog.Builder permissionDenied = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.b));
                    permissionDenied.setMessage(strMessage).setCancelable(false).setNegativeButton(R.string.E0,
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    dialogChoice = 1;
                                    JNIBridge.nativeSetResumeVOX();
                                }
                            }
                    );

                    TextView customTitle = getCustomTitle(strTitle);
                    permissionDenied.setCustomTitle(customTitle);

                    if (showSystemSettings)
                    {
                        permissionDenied.setPositiveButton(R.string.G0,
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        // On this older branch the resume call comes before
                                        // settings open; the API 30+ settings button makes no
                                        // resume call.
                                        JNIBridge.nativeSetResumeVOX();

                                        dialogChoice = 3;

                                        try
                                        {
                                            Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            myAppSettings.setData(Uri.parse("package:" + SUtils.getApplicationContext().getPackageName()));
                                            myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(myAppSettings);
                                        }
                                        catch (Exception e)
                                        {
                                            Intent systemSettings = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                                            systemSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(systemSettings);
                                        }
                                    }
                                }
                        );
                    }
                    else
                    {
                        permissionDenied.setPositiveButton(R.string.H0,
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    dialogChoice = 2;
                                }
                            }
                        );
                    }
    
                    // Cancel and outside touch are disabled on the dialog as well as the builder,
                    // so only a button can set dialogChoice.
                    AlertDialog alert = permissionDenied.create();
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                    // Centering is applied after show(), once the message view exists.
                    TextView messageText = alert.findViewById(android.R.id.message);
                    messageText.setGravity(Gravity.CENTER);
                }
            }
        });

        // Polls every 100 ms until a button handler writes a nonzero choice.
        while (dialogChoice == 0)
        {
            try
            {
                Thread.sleep(100);
            }
            catch (Exception e)
            {
                // Do nothing
            }
        }
    }

    /**
     * Resolves the string ids on the calling thread and delegates to the blocking string version.
     */
    public static void showPermissionsMessage(int strTitle, int strMessage, boolean denied)
    {
        showPermissionsMessage(activity.getString(strTitle), activity.getString(strMessage), denied);
    }

    /**
     * Opens the system screen for granting exact alarms to this package; below API 31 it does
     * nothing.
     */
    public static void showExactAlarmSettings()
    {
        if (Build.VERSION.SDK_INT < 31)
        {
            return;
        }

        Intent srequestExactAlarm = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + activity.getPackageName()));
        srequestExactAlarm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(srequestExactAlarm);
    }

    /**
     * Resolves all five string ids with the activity, then runs the blocking string overload on
     * the same thread.
     */
    public static int requestPermission(String permission,
                                        int title,
                                        int retryTitle,
                                        int rationaleMessage,
                                        int permissionDeniedMessage,
                                        int explanationMessage,
                                        boolean alwaysShowMessages)
    {
        return requestPermission(permission,
            activity.getString(title),
            activity.getString(retryTitle),
            activity.getString(rationaleMessage),
            activity.getString(permissionDeniedMessage),
            activity.getString(explanationMessage),
            alwaysShowMessages
        );
    }

    /**
     * Resolves the strings inside the new thread named "Thread-R-Perms", so the blocking polls
     * never run on the caller's thread; the 1 or 0 result is discarded.
     */
    public static void requestPermissionAsync(final String permission,
                                              final int title,
                                              final int retryTitle,
                                              final int rationaleMessage,
                                              final int permissionDeniedMessage,
                                              final int explanationMessage,
                                              final boolean alwaysShowMessages)
    {
        Thread th = new Thread()
        {
            public void run()
            {
                requestPermission(permission,
                    activity.getString(title),
                    activity.getString(retryTitle),
                    activity.getString(rationaleMessage),
                    activity.getString(permissionDeniedMessage),
                    activity.getString(explanationMessage),
                    alwaysShowMessages
                );
            }
        };
        th.setName("Thread-R-Perms");
        th.start();
    }

    /**
     * Returns 1 when the permission is already granted or granted during this call, and 0
     * otherwise. The call blocks through every dialog and system request, so it must run off the
     * UI thread.
     */
    public static int requestPermission(final String permission,
                                        final String title,
                                        final String retryTitle,
                                        final String rationaleMessage,
                                        final String permissionDeniedMessage,
                                        final String explanationMessage,
                                        final boolean alwaysShowMessages)
    {
        // Clears any result code left by a previous request before this one starts.
        activityResult = 0;
        int result = 1;

        int permissionCheck = ContextCompat.checkSelfPermission(SUtils.getApplicationContext(), permission);
        // An already granted permission returns 1 at once, with no dialog and no preference
        // change.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
        {
            // Read before SetAskedForPermission, because that call clears the first-time state
            // this check relies on. Swapping the two would report never-ask-again on the first
            // request.
            boolean neverAskAgain = PermissionPlugin.IsNeverAskAgainTicked(permission);

            PermissionPlugin.SetAskedForPermission(permission);

            // In the never-ask-again state no system request is made. The optional message offers
            // the settings button, since neverAskAgain is true in this branch.
            if (neverAskAgain)
            {
                result = 0;

                if (alwaysShowMessages)
                {
                    showPermissionsMessage(title,
                        permissionDeniedMessage,
                        neverAskAgain
                    );
                }
            }
            else
            {
                // Before API 30 the explanation always precedes the request; from API 30 it
                // appears only when the system says a rationale should be shown.
                if ((Build.VERSION.SDK_INT < 30) || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                {
                    showExplanationMessage(title, explanationMessage);
                }

                boolean finishedSequence = false;
                // Each round asks the system once. The loop ends on a grant or on choices 1 or 3,
                // and choice 2 runs another round.
                while (!finishedSequence)
                {
                    // showPermissionsMessage clears the choice and waits for a nonzero one; it is
                    // also reset before each round.
                    dialogChoice = 0;
                    // Blocks until PermissionActivity returns 1 for granted or 2 for denied or
                    // cancelled.
                    int resultCode = askSystemForPermission(permission);
                    // 2 = denied or cancelled by PermissionActivity
                    if (resultCode == 2)
                    {
                        // Cleared again so the checks below see only the answer to this round's
                        // dialog.
                        dialogChoice = 0;

                        // True after a plain denial, so the rationale text is shown with a retry
                        // button. False means the system will not ask again, so the denied text is
                        // shown with a settings button instead.
                        boolean usedIt = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

                        showPermissionsMessage(retryTitle,
                            usedIt?rationaleMessage:permissionDeniedMessage,
                            !usedIt
                        );

                        if (dialogChoice == 1)
                        {
                            // From API 30 a refusal without rationale is recorded, so the next
                            // call's IsNeverAskAgainTicked can report true and skip the system
                            // request.
                            if ((Build.VERSION.SDK_INT >= 30) && !usedIt)
                            {
                                PermissionPlugin.SetPermissionDenied(permission, true);
                            }

                            finishedSequence = true;
                            result = 0;
                        }

                        if (dialogChoice == 2)
                        {
                            finishedSequence = false;
                        }

                        // Opening settings ends with 0 even if the user grants the permission
                        // there, so callers must check the permission again afterwards.
                        if (dialogChoice == 3)
                        {
                            finishedSequence = true;
                            result = 0;
                        }
                    }
                    else
                    {
                        // Any code other than 2 ends the sequence with result still 1; from API 30
                        // a recorded denial is cleared so later calls ask the system normally.
                        finishedSequence = true;

                        if ((Build.VERSION.SDK_INT >= 30) && PermissionPlugin.IsPermissionDenied(permission))
                        {
                            PermissionPlugin.SetPermissionDenied(permission, false);
                        }
                    }
                }
            }
        }

        return result;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request 700 from askSystemForPermission is consumed. Storing its code releases that
        // method's polling loop; other request codes return false and are left for other handlers.
        if (requestCode == 700)
        {
            activityResult = resultCode;

            JNIBridge.nativeSetResumeVOX();
            
            return true;
        }
        
        return false;
    }

    @Override
    public void onPluginStart(Activity act, ViewGroup mainLayout)
    {
        // Must run before any other method here, since they all reach the system through this
        // activity; the result code is also cleared.
        PermissionPlugin.activity = act;
        activityResult = 0;
    }

    /**
     * The four native pause and resume hooks do no work for this plugin.
     */
    @Override
    public void onPreNativeResume()
    {
        
    }

    @Override
    public void onPostNativeResume()
    {
        
    }

    @Override
    public void onPreNativePause()
    {
        
    }

    @Override
    public void onPostNativePause()
    {
        
    }
}
