/*
 * Fetches the Play install referrer when the host activity starts, unless a referrer holding
 * utm_source is already stored, and saves the extracted value in the "rsend_referrer" preferences
 * under key "referrer", which InstallReferrerUtils reads back. onPluginStart stores the activity
 * in a static field and opens the client connection. The asynchronous setup callback then reads
 * the referrer, extracts the campaign part, writes it and closes the connection. Each setup
 * outcome ends with endConnection, and the pause, resume and activity-result hooks do nothing.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.net.URI;

import plugin.PluginListener;

public class InstallReferrerPlugin implements PluginListener
{
    /**
     * Set in onPluginStart and read later by the setup callback, so onPluginStart must run before
     * a connection is started.
     */
    private static Activity activity;
    InstallReferrerClient referrerClient;

    /**
     * Errors from closing the client are swallowed, so a failed close never escapes the listener.
     */
    private void endConnection()
    {
        try
        {
            referrerClient.endConnection();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Pulls the campaign string out of a referrer and returns an empty string for null. Example: a
     * referrer whose query is "referrer=utm_source=ads" splits into "" and "utm_source=ads", and
     * the second part is kept. A bare "utm_source=ads&utm_medium=cpc" has no query, so split
     * throws on the null query, and the fallback below returns the raw string.
     */
    private String extractReferrer(String referrer)
    {
        if (referrer == null)
        {
            return "";
        }

        String rsend_referrer = "";
        try
        {
            URI uri = new URI(referrer);

            String query = uri.getQuery();

            String[] params = query.split("referrer=");
            // Only the text after the first "referrer=" and before any second one is kept; with no
            // "referrer=" the array has one element, the index throws, and the result stays empty.
            rsend_referrer = params[1];
        }
        catch (Exception e)
        {

        }

        // Fall back to the raw referrer when it carries utm parameters directly
        if (rsend_referrer.equals("") && (referrer.contains("utm_source") || referrer.indexOf("utm_source") > -1))
        {
            rsend_referrer = referrer;
        }

        return rsend_referrer;
    }

    private void startReferrerConnection()
    {
        referrerClient = InstallReferrerClient.newBuilder(activity.getApplicationContext()).build();
        referrerClient.startConnection(new InstallReferrerStateListener()
        {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode)
            {
                switch (responseCode)
                {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established
                        ReferrerDetails response = null;
                        try
                        {
                            response = referrerClient.getInstallReferrer();
                        }
                        catch (RemoteException e)
                        {
                            endConnection();
                            return;
                        }

                        if (response == null)
                        {
                            endConnection();
                            return;
                        }

                        String referrer = response.getInstallReferrer();

                        referrer = extractReferrer(referrer);

                        // This is the same file and key that InstallReferrerUtils.getReferrer
                        // reads, and apply commits the write asynchronously.
                        SharedPreferences sharedPrefs = activity.getApplicationContext().getSharedPreferences("rsend_referrer", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sharedPrefs.edit();
                        if (referrer == null || referrer == "")
                        {
                            ed.putString("referrer", "");
                            ed.apply();
                        }
                        else
                        {
                            ed.putString("referrer", referrer);
                            ed.apply();
                        }

                        endConnection();
                        break;
                    // Not-supported, unavailable and any other response codes fall through to the
                    // default branch and only close the connection, leaving the stored preference
                    // unchanged.
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established
                    default:
                        endConnection();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected()
            {
            }
        });
    }

    @Override
    public void onPluginStart(Activity hostActivity, ViewGroup layout)
    {
        activity = hostActivity;

        String check = InstallReferrerUtils.getReferrer(hostActivity.getApplicationContext());

        // The lookup runs unless a stored referrer already contains utm_source, and exceptions
        // from starting the connection are swallowed so plugin start goes on.
        if (check == "" || !check.contains("utm_source"))
        {
            try
            {
                startReferrerConnection();
            }
            catch (Exception e)
            {

            }
        }
    }

    @Override
    public void onPreNativePause()
    {
    }

    @Override
    public void onPostNativePause()
    {
    }

    @Override
    public void onPreNativeResume()
    {
    }

    @Override
    public void onPostNativeResume()
    {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }
}
