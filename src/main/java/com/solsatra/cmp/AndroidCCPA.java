/*
 * Shows a web page in a WebView centered over the host's parent view and reports the page's
 * lifecycle to native code. ShowNotice and HideNotice run their work on the main thread through
 * CMPSDK.RunOnMainThread, blocking a background caller until it finishes. ShowNotice builds the
 * views once and loads the URL, while HideNotice and Release remove and destroy them. Every native
 * callback receives m_parent, the value given to the constructor. CMPSDK.Initialize must have run
 * first, since the views are created from its context and attached to its parent view.
 */
package com.solsatra.cmp;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class AndroidCCPA
{
    /**
     * Both view fields are non-null only while a notice is shown; ShowNotice uses a null m_webView
     * to decide whether to build the UI.
     */
    WebView m_webView = null;
    ConstraintLayout m_layout = null;
    /**
     * Opaque value passed unchanged as the first argument to every native callback.
     */
    long m_parent;

    public AndroidCCPA(long parent)
    {
        m_parent = parent;
    }

    /**
     * Picks LayoutParams matching the parent's class so the container fills it: MATCH_PARENT for
     * relative, frame and constraint layouts, the parent's current pixel size at 0,0 for
     * AbsoluteLayout, and null for any other parent type.
     */
    private ViewGroup.LayoutParams GetLayoutParams()
    {
        ViewGroup.LayoutParams layoutParams;
        View view = CMPSDK.GetParentView();
        if(view instanceof RelativeLayout)
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        else if(view instanceof FrameLayout)
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        else if(view instanceof AbsoluteLayout)
            layoutParams = new AbsoluteLayout.LayoutParams(view.getWidth(), view.getHeight(), 0, 0);
        else if(view instanceof ConstraintLayout)
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        else
            layoutParams = null;

        return layoutParams;
    }

    /**
     * Builds the WebView inside a new ConstraintLayout, attaches both to the parent view and sizes
     * them; it is called only from ShowNotice, on the main thread.
     */
    private void SetupUI()
    {
        m_webView = new WebView(CMPSDK.GetContext());
        // A generated id is needed because ConstraintSet addresses views by id.
        m_webView.setId(View.generateViewId());
        // JavaScript, file-URL access from file pages, mixed HTTP content on HTTPS pages and media
        // playback without a user gesture are all enabled for the loaded page.
        m_webView.getSettings().setJavaScriptEnabled(true);
        m_webView.getSettings().setDefaultTextEncodingName("UTF-8");
        m_webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        m_webView.getSettings().setAllowFileAccessFromFileURLs(true);
        m_webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        m_webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        m_webView.setWebChromeClient(new WebChromeClient()
        {

        });
        m_webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

                try
                {
                    // Signals native code once a page has loaded; an UnsatisfiedLinkError from an
                    // unregistered native method is only logged, as in the other callbacks.
                    NativeOnFinishLoad(m_parent);
                }
                catch (UnsatisfiedLinkError ex)
                {
                    ex.printStackTrace();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError (WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);

                try
                {
                    // Reports the failure as the description and the URL joined by " - ", for
                    // example "timeout - index.html".
                    NativeOnFailedLoad(m_parent, description + " - " + failingUrl);
                }
                catch (UnsatisfiedLinkError ex)
                {
                    ex.printStackTrace();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error)
            {
                // Only the default handling runs, which cancels the load; no native callback is
                // made.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail)
            {
                super.onRenderProcessGone(view, detail);

                try
                {
                    NativeOnWebViewCrashed(m_parent);
                }
                catch (UnsatisfiedLinkError ex)
                {
                    ex.printStackTrace();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                // Returning true tells WebView that the loss of the renderer was handled, so the
                // app process is not killed.
                return true;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                boolean shouldOverride = true;

                try
                {
                    // Native false blocks the navigation by returning true; native true, or a
                    // failed native call, falls through to the default, which lets the WebView
                    // load the URL itself.
                    boolean result = NativeShouldOpenURL(m_parent, url);
                    if(result == false)
                    {
                        return shouldOverride;
                    }
                }
                catch (UnsatisfiedLinkError ex)
                {
                    ex.printStackTrace();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                shouldOverride = super.shouldOverrideUrlLoading(view, url);

                return shouldOverride;
            }

        });

        // Focus lets the key listener below receive the back key.
        m_webView.requestFocus();
        m_webView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if(event.getAction() == KeyEvent.ACTION_UP)
                {
                    // Native code is notified once per press, on release.
                    if(keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        NativeOnBackKeyReleased(m_parent);
                    }
                }

                // Back is consumed on both key-down and key-up, so it does not reach the activity
                // while the WebView has focus.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        m_layout = new ConstraintLayout(CMPSDK.GetContext());
        m_layout.setId(View.generateViewId());
        m_layout.setLayoutParams(GetLayoutParams());

        // The container is attached to the parent and the WebView to the container before the
        // ConstraintSet is applied to them.
        CMPSDK.GetParentView().addView(m_layout);
        m_layout.addView(m_webView);

        ConstraintSet constraintSet = new ConstraintSet();

        // The WebView takes 80% of the container's width and 90% of its height, centered on both
        // axes; a 1000x2000 px container gives 800x1800 px.
        float horizontalBias = 0.80f;
        float verticalBias = 0.90f;
        constraintSet.constrainPercentWidth(m_webView.getId(), horizontalBias);
        constraintSet.constrainPercentHeight(m_webView.getId(), verticalBias);
        constraintSet.centerHorizontally(m_webView.getId(), m_layout.getId());
        constraintSet.centerVertically(m_webView.getId(), m_layout.getId());
        constraintSet.applyTo(m_layout);
    }

    /**
     * Undoes SetupUI in reverse order; both fields are nulled, so a second call does nothing.
     */
    private void TearDownUI()
    {
        if(m_webView != null)
        {
            if(m_layout != null)
                m_layout.removeView(m_webView);
            // A plain WebViewClient is installed before destroy so that pending page events no
            // longer call native code with m_parent.
            m_webView.setWebViewClient(new WebViewClient());
            m_webView.stopLoading();
            m_webView.destroy();
            m_webView = null;
        }

        if(m_layout != null)
        {
            CMPSDK.GetParentView().removeView(m_layout);
            m_layout = null;
        }
    }


    public void HideNotice()
    {
        // A background caller waits until teardown finishes; exceptions are swallowed, so hiding
        // never throws.
        CMPSDK.RunOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    TearDownUI();
                }
                catch (Exception ex)
                {
                }

            }
        });
    }

    public void Release()
    {
        // Release only hides the notice; a later ShowNotice builds the views again.
        HideNotice();
    }

    public void ShowNotice(final String url)
    {
        CMPSDK.RunOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // If a notice is already shown, the new url is ignored; HideNotice must run
                    // before a different page can be loaded.
                    if(m_webView == null)
                    {
                        SetupUI();
                        m_webView.loadUrl(url);
                    }
                }
                catch (Exception ex)
                {
                    // Any failure during setup removes whatever was attached, leaving both fields
                    // null.
                    TearDownUI();
                }
            }
        });
    }


    /**
     * Implemented natively; each receives the m_parent value as its first argument.
     */
    static native void NativeOnBackKeyReleased(long arg1);
    static native boolean NativeShouldOpenURL(long arg1, String arg2);
    static native void NativeOnFinishLoad(long arg1);
    static native void NativeOnFailedLoad(long arg1, String arg2);
    static native void NativeOnWebViewCrashed(long arg1);
}
