/*
 * Handles browser-level callbacks for an AndroidWebView wrapper: pop-up window requests, web
 * permission requests and file chooser requests. A pop-up is never shown. Instead, a throwaway
 * WebView is handed to the engine so that the pop-up's first URL can be reported to the wrapper
 * with a time-based id, and the throwaway view is then destroyed. Permission requests are put to
 * the user in a dialog on the activity held by Utils, and file choosing is handed to
 * WebViewFileChooser.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.os.Message;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class EngineChromeClient extends WebChromeClient {

    /**
     * Wrapper that receives pop-up notifications; it is set once by the constructor.
     */
    AndroidWebView webView;

    EngineChromeClient(AndroidWebView webView)
    {
        this.webView = webView;
    }

    /**
     * Completes the WebViewTransport handshake: the engine expects message.obj to receive a
     * WebView before the message is sent back to its target.
     */
    private void createPopupWindow(WebView view, Message message)
    {
        // The current time serves as the id of this popup window;
        // its URL is reported once the popup starts loading.
        final long time = Utils.GetTime();
        // Created with the opener's context and never added to a layout, so it only serves to
        // capture the URL the pop-up starts loading.
        final WebView popupWebView = new WebView(view.getContext());
        popupWebView.getSettings().setJavaScriptEnabled(true);

        popupWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                // Reports the pop-up with the id captured when it was created, then destroys the
                // throwaway view so the page does not keep loading in it.
                webView.OnCreateWindow(time, url);
                view.destroy();
            }
        });

        //attach a webview transport
        WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
        transport.setWebView(popupWebView);
        message.sendToTarget();
    }

    @Override
    public void onCloseWindow(WebView window) {}

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
    {
        createPopupWindow(view, resultMsg);
        // Returning true tells the engine that a new window is being supplied through the
        // transport message.
        return true;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request)
    {
        Activity activity = Utils.GetActivity();

        // Without an activity no dialog can be shown, so the request is refused at once rather
        // than left pending.
        if (activity == null)
        {
            request.deny();
            return;
        }

        final String[] resources = request.getResources();

        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // String.valueOf turns a null origin into the text "null" instead of throwing.
            builder.setTitle(String.valueOf(request.getOrigin()));
            // Lists each requested resource identifier on its own line.
            builder.setMessage(TextUtils.join("\n", resources));
            builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request.grant(resources);
                }
            });
            builder.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request.deny();
                }
            });
            // Closing the dialog without pressing a button also denies, so that path still answers
            // the request.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    request.deny();
                }
            });
            builder.show();
        }
        catch (Exception e)
        {
            // If building or showing the dialog throws, the request is denied so it is not left
            // pending.
            request.deny();
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
    {
        // The chooser's result is returned as is; it returns true after storing the callback for a
        // later answer.
        return WebViewFileChooser.ShowFileChooser(filePathCallback, fileChooserParams);
    }
}
