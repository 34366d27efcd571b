/*
 * Checks whether Google Play services can be used on the device through one lazily created shared
 * wrapper around GoogleApiAvailability. When the check fails, it posts the library's error
 * notification and shows the library's error dialog, and dismissing that dialog finishes the
 * calling activity.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayServicesUtils
{
    private static GooglePlayServicesUtils instance;
    private GoogleApiAvailability availability;

    private GooglePlayServicesUtils()
    {
        this.availability = GoogleApiAvailability.getInstance();
    }

    public static GooglePlayServicesUtils getInstance()
    {
        if (instance == null)
        {
            instance = new GooglePlayServicesUtils();
        }
        return instance;
    }

    public boolean ensureServices(Activity activity)
    {
        // Any result other than SUCCESS, such as a missing or outdated services app, takes the
        // error path, and the method returns false.
        final int resultCode = availability.isGooglePlayServicesAvailable(activity);

        if (resultCode == ConnectionResult.SUCCESS)
        {
            return true;
        }
        showErrorDialog(activity, resultCode);

        return false;
    }

    private void showErrorDialog(final Activity activity, int resultCode)
    {
        availability.showErrorNotification(activity, resultCode);

        // The request code 1 is handed to the library for the dialog's resolution flow; when the
        // library gives no dialog, only the notification posted above remains.
        Dialog dialog = availability.getErrorDialog(activity, resultCode, 1);
        if (dialog == null)
        {
            return;
        }
        // Tapping outside cannot dismiss the dialog, and any dismissal still fires the listener
        // below and ends the activity.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialogInterface)
            {
                activity.finish();
            }
        });

        dialog.show();
    }
}
