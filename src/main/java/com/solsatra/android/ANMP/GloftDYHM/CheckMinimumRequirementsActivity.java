/*
 * Startup activity that warns the user when the device has little memory. onCreate checks the
 * maximum available RAM and a stored opt-out flag; below 1000 MB without opt-out it shows a
 * dialog, otherwise it finishes at once. The dialog counts down and dismisses itself after seven
 * seconds, and its dismiss listener cancels the timer, stores the opt-out if ticked and finishes.
 * Every exit path sets result 1, so the caller gets the same result whether or not the warning was
 * shown.
 */
package com.solsatra.android.ANMP.GloftDYHM;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.LowProfileListener;
import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.AndroidUtils;

public class CheckMinimumRequirementsActivity extends Activity
{
    //Preferences
    private String prefsName = "MainActivityPrefs";
    //If don't show again key
    private String showAgainKey = "CanShowWarningDialogAgain";

    /**
     * Created in showWarningDialog; the button and dismiss listeners read it after the dialog
     * closes.
     */
    private CheckBox dontShowAgainBox;

    /**
     * Total countdown length; ticks arrive every 1000 ms.
     */
    private long timeoutMillis = 7000;

    private CountDownTimer countDownTimer;



    public void checkRequirements()
    {
        var ramValue = AndroidUtils.GetMaxAvailableRamInMegaBytes();

        // Defaults to true, so the warning keeps showing until the user ticks the box once.
        boolean showAgain = SUtils.getPreferenceBoolean(this, showAgainKey, true, prefsName);

        // For example 900 MB with no opt-out shows the dialog, while 1500 MB or a stored opt-out
        // finishes straight away.
        if (ramValue < 1000f && showAgain)
        {
            showWarningDialog();
        } else {
            setResult(1);
            finish();
        }
    }

    public void showWarningDialog()
    {
        //layout
        LinearLayout layout = new LinearLayout(this);
        //checkbox view
        dontShowAgainBox = new CheckBox(this);
        dontShowAgainBox.setText(R.string.c1);

        layout.addView(dontShowAgainBox);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(layout)
                .setTitle(R.string.d1)
                .setMessage(R.string.a1)
                .setCancelable(true)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acts once per back press, on key-up; the dismiss also triggers the
                        // dismiss listener, which sets the same result and finishes again.
                        if (keyCode == KeyEvent.KEYCODE_BACK &&
                                event.getAction() == KeyEvent.ACTION_UP)
                        {
                            setResult(1);
                            dialog.dismiss();
                            finish();
                            return true;
                        }
                        return false;
                    }
                }).setPositiveButton(R.string.b1, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int i)
                    {
                        // The dismiss listener checks the box again, so a ticked box writes the
                        // same false value twice.
                        if(dontShowAgainBox.isChecked())
                        {
                            SUtils.setPreference(CheckMinimumRequirementsActivity.this, showAgainKey, false, prefsName);
                        }
                        dialog.dismiss();
                        setResult(1);
                        finish();
                    }
                });
        alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null)
                {
                    countDownTimer.cancel();
                }
                if (dontShowAgainBox.isChecked())
                {
                    SUtils.setPreference(CheckMinimumRequirementsActivity.this, showAgainKey, false, prefsName);
                }
                setResult(1);
                finish();
            }
        });
        var alertDialog = alertDialogBuilder.create();
        // These settings on the created dialog apply after the builder's setCancelable(true), so
        // neither cancel nor a touch outside closes it; the key listener handles back instead.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining whole seconds minus one, for example 4990 ms left gives 4 -
                // 1 = 3.
                var templateText = getString(R.string.a1) + "\r\n\n" + getString(R.string.Z0, (millisUntilFinished/1000) - 1);
                SpannableString ss1 = new SpannableString(templateText);
                // Shrinks only the countdown part, from the end of the base message to the end of
                // the text, to 80% size.
                ss1.setSpan(new RelativeSizeSpan(0.8f), getString(R.string.a1).length(), templateText.length(), 0);
                TextView messageText = alertDialog.findViewById(android.R.id.message);
                messageText.setText(ss1);
                messageText.setGravity(Gravity.CENTER);
            }

            @Override
            public void onFinish() {
                // Dismissing runs the dismiss listener, which finishes the activity as the timeout
                // exit.
                alertDialog.dismiss();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        checkRequirements();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplies immersive mode whenever focus returns, such as after the dialog closes.
        if (hasFocus)
            LowProfileListener.ActivateImmersiveMode(CheckMinimumRequirementsActivity.this);
    }

    /**
     * Left empty, so results from any launched activity are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {}

}
