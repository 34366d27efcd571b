/*
 * Wraps one Android WebView for a native object whose pointer is kept in parent and passed back as
 * the first argument of every native callback. The constructor builds and attaches the view, and
 * most methods hand their UI work to Utils and re-check webView inside the runnable, because
 * Release or a renderer crash sets it to null and later calls must then do nothing. Events from
 * the WebView clients, such as load results, URL decisions and touches, reach native code only
 * while the view exists. Image buttons can be overlaid on the view and are tracked by ID, and
 * full-screen mode changes layout and screen orientation through Utils.
 */
package com.solsatra.glads;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;

public class AndroidWebView implements View.OnTouchListener
{
	
	/**
	 * Null until the main-thread setup in StartWebView runs, and again after Release or a crash;
	 * the null checks throughout the class depend on this.
	 */
	WebView webView;
	/**
	 * Native pointer that is never dereferenced here, only handed back to the Native methods.
	 */
	long parent;
	/**
	 * Maps Integer button IDs to the ImageButtons added by AddButton, so RemoveButton and
	 * SetButtonBounds can find them.
	 */
	HashMap buttons;
	/**
	 * Holds the last value given to SetOrientation; no code in the class reads it back.
	 */
	int orientation;
	/**
	 * True from PresentFullScreen until the next CloseFullScreen, so orientation is restored only
	 * once however often closing is requested.
	 */
	boolean isPresentingFullScreen;
    boolean isReleased;
	
	/**
	 * The WebView is built right away; until that main-thread work has run, webView is null and
	 * the other methods skip their work.
	 */
	public AndroidWebView(long ios)  
	{
		webView = null;
		orientation = 0;
		isPresentingFullScreen = false;
		isReleased = false;
		parent = ios;
		buttons = new HashMap();
		
		StartWebView();
	}

	/**
	 * Overlays an image button on the WebView at pixel position x,y with the given size; data must
	 * be an encoded image. A click sends the view ID, which equals buttonID, to native code.
	 */
	void AddButton(byte[] data, int x, int y, int width, int height, int buttonID )
	{	

		Utils.RunOnMainThread(new Runnable() { 
			public void run()
	    	{
				if (webView == null)
					return;
	    		ImageButton button = new ImageButton(Utils.GetContext());
	    		button.setId(buttonID);

	    		button.setOnClickListener(new View.OnClickListener()
	    		{
	    			@Override
	    			public void onClick(View v)
	    			{
	    				NativeButtonClicked(parent, v.getId());
	    			}
	    		});
	    		
	    		button.setBackgroundColor(Color.TRANSPARENT);
	    		button.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    		button.setPadding(0,0, 0, 0);
	    		// If the bytes cannot be decoded, decodeByteArray returns null and the button
	    		// shows no image.
	    		button.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
	    		
	    		buttons.put(Integer.valueOf(buttonID), button);
	    		
	    		// AbsoluteLayout parameters fit here because WebView itself extends
	    		// AbsoluteLayout.
	    		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(width, height, x, y);
	    		webView.addView(button, params);
	    	}
		});
	}

	public void BringToFront()
	{
		Utils.RunOnMainThread(new Runnable() { 
			public void run()
			{
				if (webView == null)
					return;
	    		webView.bringToFront();
			}
		});
	}
	
	void ClearCacheAndCookies()
	{
		Utils.RunOnMainThread(new Runnable() { 
			public void run()
	    	{
				if (webView == null)
					return;
				
				// Passing true clears the disk cache as well as the memory cache; the cookie
				// removal below affects every WebView in the app, because CookieManager is
				// app-wide.
				webView.clearCache(true);
				webView.clearHistory();
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeAllCookies(null);
				// Writes the cleared cookie state to storage right away.
				cookieManager.flush();
			}
		});
	}
	
	/**
	 * Resets the flag and restores orientation only when full screen is active; repeated calls do
	 * nothing.
	 */
	synchronized void CloseFullScreen()
	{
		if (!isPresentingFullScreen)
		{
			//Already closed, ignore this
			return;
		}
		
		isPresentingFullScreen = false;
		Utils.RestoreOrientation();
	}
	
	/**
	 * Unlike PresentFullScreen, this leaves the WebView's layout and visibility as they are and
	 * only resets the flag and orientation.
	 */
	public void DismissFullScreen()
	{
		Utils.RunOnMainThread(new Runnable()
		{
			@Override
			public void run()
			{
				CloseFullScreen();
			}
		});
	}
	
	
	/**
	 * Full-size parameters that match the parent's layout type: RelativeLayout and FrameLayout get
	 * MATCH_PARENT, while AbsoluteLayout gets the parent's current pixel size at 0,0. Any other
	 * parent type yields null.
	 */
	public ViewGroup.LayoutParams GetLayoutParams()
	{
		View parentView = Utils.GetParentView();
		if (parentView instanceof RelativeLayout)
		{
			return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		else if (parentView instanceof FrameLayout)
		{
			return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		else if (parentView instanceof AbsoluteLayout)
		{
			return new AbsoluteLayout.LayoutParams(parentView.getWidth(), parentView.getHeight(), 0, 0);
		}
		else 
		{
			//not supported layout
			return null;
		}
	}


	public WebView GetWebView()
	{
		return webView;
	}
	
	
	public boolean IsParentViewHardwareAccelerated()
	{
		View parentView = Utils.GetParentView();
		return parentView.isHardwareAccelerated();
		
	}
		
	public void LoadHTMLFile(final String path)
	{
		Utils.RunOnMainThread(new Runnable() { 
			public void run()
			{
				if (webView == null)
					return;
	    		webView.loadUrl("file://" + path);
			}});
	}
   
	public void LoadHTMLString(final String html, final String baseUrl)
	{
		Utils.RunOnMainThread(new Runnable() { 
			public void run()
			{
				if (webView == null)
					return;
	    		// baseUrl resolves relative links inside html; the final null leaves the history
	    		// URL unset.
	    		webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
			}});
	}
	
	public void LoadURL(final String url)
	{
		Utils.RunOnMainThread(new Runnable() { 
			public void run()
			{
				if (webView == null)
					return;
	    		webView.loadUrl(url);
			}});
	}
	
	public void OnCreateWindow(long childView, String url)
	{
		if (webView == null)
			return;
		
		// childView is passed to native code unchanged as a long handle.
		NativeOnCreateWindow(parent, childView, url);
	}

	public void OnFailedLoad(final String error)
	{
		if (webView == null)
			return;
    	NativeOnFailedLoad(parent, error);
    }

    public void OnFinishLoad()
    {
		if (webView == null)
			return;
		
    	NativeOnFinishLoad(parent);
    }
    
    /**
     * The dead view is detached and the reference cleared before native code is told, so the null
     * checks make any later callbacks do nothing.
     */
    public void OnWebViewCrashed()
    {
    	if (webView == null)
			return;
    	
    	Utils.GetParentView().removeView(webView);
    	webView = null;
    	NativeOnWebViewCrashed(parent);
    }
    
	/**
	 * The parameter hides the field of the same name; SetOrientation stores it in the field.
	 */
	public void PresentFullScreen(final int orientation)
	{
		Utils.RunOnMainThread(new Runnable(){
			public void run()
			{
				if (webView == null)
					return;
				
				// The flag is set first so that a later Release or DismissFullScreen restores the
				// orientation.
				isPresentingFullScreen = true;
				ViewGroup.LayoutParams params = GetLayoutParams();
				webView.setLayoutParams(params);

				//Bring web view to the front
				webView.bringToFront();

				//Apply desired orientation
				SetOrientation(orientation);

				webView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	/**
	 * Swaps in plain clients so no further events reach this object, detaches the view at once,
	 * and 3000 ms later blanks the page and destroys the view.
	 */
	public void Release()
	{
		Utils.RunOnMainThread(new Runnable()
		{
			@Override
			public void run()
			{
				CloseFullScreen();
				
				if (webView == null)
					return;
								
				webView.setWebViewClient(new WebViewClient());
	    		webView.setWebChromeClient(new WebChromeClient());
	    		    		
	    		Utils.GetParentView().removeView(webView);
	    		// A copy is kept because webView is set to null below, before the delayed runnable
	    		// runs.
	    		final WebView oldWebView = webView;
	    		final Runnable deferredLoadUrl = new Runnable()
	    		{
					@Override
					public void run()
					{
						oldWebView.loadUrl("about:blank");			
						oldWebView.destroy();
					}
	    		};
	    		Utils.GetParentView().postDelayed(deferredLoadUrl, 3000);
	    		
	    		webView = null;
			}
		});
	}
	
	/**
	 * The button is removed from the view but stays in the map, so SetButtonBounds can still find
	 * it.
	 */
	void RemoveButton(final int buttonID)
	{
		Utils.RunOnMainThread(new Runnable() { 
			public void run()
	    	{
				if (webView != null)
				{
					ImageButton button = (ImageButton) buttons.get(Integer.valueOf(buttonID));
					if (button != null)
					{
						webView.removeView(button);
					}
				}
	    	}
		});
    }

    /**
     * Runs the code by loading a javascript: URL, so no result comes back; the work goes through
     * RunOnMainThreadAsync instead of RunOnMainThread.
     */
    public void RunJavaScript(final String code)
    {
		Utils.RunOnMainThreadAsync(new Runnable() {
    		public void run()
    	    {
				if (webView == null)
					return;
				
				webView.loadUrl("javascript:" + code);
    	    }
    	});
    }

	/**
	 * Positions the view in parent pixels, using the parameters the four-argument GetLayoutParams
	 * builds for the parent's layout type.
	 */
	public void SetBounds(final int x, final int y, final int width, final int height)
	{
    	Utils.RunOnMainThread(new Runnable() { 
			public void run()
			{
				if (webView == null)
					return;
				
				 ViewGroup.LayoutParams webViewLayoutParams = GetLayoutParams(x, y, width, height);
				webView.setLayoutParams(webViewLayoutParams);
			}});		
    }
 
    void SetButtonBounds(final int buttonID, final int x, final int y, final int width, final int height)
    {    
    	Utils.RunOnMainThread(new Runnable() { 
			public void run()
			{
				// Unlike most methods here, this does not check webView; it only needs the button
				// to be in the map.
				View button = (ImageButton) buttons.get(Integer.valueOf(buttonID));
				if (button != null)
				{
					AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(width, height, x, y);
					button.setLayoutParams(params);
				}
			}
    	});
    }
    
	public void SetInitialScale(final int initialScale)
	{
		Utils.RunOnMainThread(new Runnable() { 
			 public void run()
			{
				if (webView == null)
					return;
				
				// The value is a percentage; 0 keeps the WebView's default scale.
				webView.setInitialScale(initialScale);
			}});
	}

	/**
	 * This does not post to the main thread itself; PresentFullScreen calls it from inside its
	 * main-thread runnable.
	 */
	public void SetOrientation(int o)
	{
		orientation = o;
		Utils.SetOrientation(o);
	}
	
	public void SetUseWideViewPort(final boolean enabled)
	{
		Utils.RunOnMainThread(new Runnable() { 
			 public void run()
				{
					if (webView == null)
						return;
					
					webView.getSettings().setUseWideViewPort(enabled);
				}});
	}
	
	void SetUserAgent(final String userAgent)
	{
		Utils.RunOnMainThread(new Runnable() { 
			public void run()
	    	{
				if (webView == null)
					return;
	    		webView.getSettings().setUserAgentString(userAgent);
	    	}});
	}
	
	public void SetVisible(final boolean visible)
	{ 
		Utils.RunOnMainThread(new Runnable() { 
			public void run()
			{
				if (webView == null)
					return;
				// GONE rather than INVISIBLE, so a hidden view takes up no layout space.
				webView.setVisibility(visible ? View.VISIBLE : View.GONE);
			}});
	}

	public boolean ShouldOpenURL(String url)
	{
		if (webView == null)
			return false;
		
		return NativeShouldOpenURL(parent, url);
	}

    public void StartWebView()
    {
		// this inside the Runnable would refer to the Runnable, so the wrapper is captured for the
		// clients and the touch listener.
		final AndroidWebView self = this;

		Utils.RunOnMainThread(new Runnable()
		{
    		public void run() 
    	    { 
    			webView = new WebView(Utils.GetContext());
    			webView.setScrollContainer(false);
        		
	            webView.setVerticalScrollBarEnabled(false); 
	            webView.setHorizontalScrollBarEnabled(false);
	            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
	            
	            webView.getSettings().setJavaScriptEnabled(true);
	            webView.setWebViewClient(new EngineWebViewClient(self));
	            webView.setWebChromeClient(new EngineChromeClient(self));
        		// The view starts hidden with a transparent background and shows only after
        		// SetVisible or PresentFullScreen.
        		webView.setVisibility(View.GONE);
        		webView.setBackgroundColor(Color.TRANSPARENT); 
        		
        		// do not use the cache
        		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        		
        		//disable zoom
        		webView.getSettings().setSupportZoom(false);
        		
        		webView.getSettings().setDefaultTextEncodingName("UTF-8");
        		// With the next setting, this lets pages open new windows, which are delivered to
        		// the chrome client.
        		webView.getSettings().setSupportMultipleWindows(true);
        		
				webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

                webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
                webView.getSettings().setAllowFileAccessFromFileURLs(true);

				// always allow mixed content
				webView.getSettings().setMixedContentMode(0);

                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        		webView.setOnTouchListener(self);
        			
    			ViewGroup.LayoutParams params = GetLayoutParams(); 
    			webView.setLayoutParams(params);
    			// Attached at full parent size; SetBounds can shrink it later.
    			Utils.GetParentView().addView(webView);
    	    }
    	});
    }
	
	/**
	 * Tells native code about each touch while the view exists; returning false leaves the event
	 * for the WebView to handle as usual.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (webView == null)
			return false;
		
		NativeOnTouch(parent);
		return false;
	}
	
	/**
	 * Sized parameters anchored at x,y. RelativeLayout uses top-left alignment plus margins,
	 * FrameLayout uses margins, and AbsoluteLayout takes the position directly. For example, 10,
	 * 20, 300, 250 gives a 300x250 view placed 10 px from the left and 20 px from the top. Any
	 * other parent type yields null.
	 */
	public ViewGroup.LayoutParams GetLayoutParams(int x, int y, int width, int height)
	{
		View parentView = Utils.GetParentView();

		if (parentView instanceof RelativeLayout)
		{
			RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(width, height);
			relParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			relParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			relParams.setMargins(x,y, 0, 0);
			return relParams;
		}
		else if (parentView instanceof FrameLayout)
		{
			FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(width, height);
			frameParam.setMargins(x, y, 0,0);
			return frameParam;
		}
		else if (parentView instanceof AbsoluteLayout)
		{
			return new AbsoluteLayout.LayoutParams(width, height, x, y);
		}
		else 
		{
			//not supported layout
			return null;
		}
	}

    
    /**
     * Implemented in native code; the first argument is the parent pointer, which routes each
     * event to its native owner.
     */
    public static native void NativeButtonClicked(long pAndroidWebView, int buttonID );
    public static native boolean NativeShouldOpenURL(long pAndroidWebView, String url );
    public static native void NativeOnCreateWindow(long pAndroidWebView, long childView, String url );
    public static native void NativeOnWebViewCrashed(long pAndroidWebView);
    public static native void NativeOnFailedLoad(long pAndroidWebView, String url );
    public static native void NativeOnFinishLoad(long pAndroidWebView);
    public static native void NativeOnTouch(long pAndroidWebView);
    public static native void NativeOnJavaScriptEvaluated(long pAndroidWebView, String evaluatedString, int statusCode);



}
