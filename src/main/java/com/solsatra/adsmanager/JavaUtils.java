package com.solsatra.adsmanager;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftDYHM.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers shared by the ads code: logging, running work on the UI thread, the banner placement and
 * the native-ad template.
 */
public class JavaUtils
{
    private static final String TAG = "AdsManager";

    public static boolean isPhone = true;

    /** Where the next banner goes in AdsManager.bannerViewGroup, set by SetBannerPositionAndAnchor. */
    public static RelativeLayout.LayoutParams bannerLayoutParams;

    /**
     * The native-ad template that SetNativeSettings inflates, its place, and its views (null when
     * the template has no such view). They are shared by every native ad.
     */
    public static RelativeLayout.LayoutParams nativeLayoutParams;
    public static View nativeAdView;
    public static TextView nativeAdTitle;
    public static TextView nativeAdBody;
    public static TextView nativeAdCallToAction;
    public static TextView nativeAdSocialContext;
    public static ImageView nativeAdIcon;
    public static View nativeMediaView;
    public static ViewGroup nativeAdFavIcon;
    public static View closeAdButton;
    public static boolean hasCloseButton;

    public static void AdsManagerLog(String file, String method, String message)
    {
        Log.d(TAG, file + " " + method + ": " + message);
    }

    public static void AdsManagerLogInfo(String file, String method, String message)
    {
        Log.i(TAG, file + " " + method + ": " + message);
    }

    public static void AdsManagerLogWarning(String file, String method, String message)
    {
        Log.w(TAG, file + " " + method + ": " + message);
    }

    public static void AdsManagerLogError(String file, String method, String message)
    {
        Log.e(TAG, file + " " + method + ": " + message);
    }

    public static void LogException(String file, String method, Throwable exception)
    {
        Log.e(TAG, file + " " + method, exception);
    }

    public static void PostAndLogException(View view, Runnable task)
    {
        PostAndLogException(view, task, null);
    }

    /**
     * Runs task on the UI thread through view. When there is no view, or task throws, the problem
     * is logged and onError (if any) runs instead.
     */
    public static void PostAndLogException(View view, final Runnable task, final Runnable onError)
    {
        if (view == null)
        {
            AdsManagerLogError("JavaUtils.java", "PostAndLogException", "no view to post to");
            if (onError != null)
                onError.run();
            return;
        }
        view.post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    task.run();
                }
                catch (Exception e)
                {
                    LogException("JavaUtils.java", "PostAndLogException", e);
                    if (onError != null)
                        onError.run();
                }
            }
        });
    }

    /**
     * position: 0 top, else bottom; anchor: 0 left, 2 right, else centered; offset: pixels from
     * that top or bottom edge.
     */
    public static void SetBannerPositionAndAnchor(int position, int anchor, int offset)
    {
        bannerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.addRule(position == 0 ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerLayoutParams.addRule(anchor == 0 ? RelativeLayout.ALIGN_PARENT_LEFT : anchor == 2 ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_HORIZONTAL);
        if (position == 0)
            bannerLayoutParams.topMargin = offset;
        else
            bannerLayoutParams.bottomMargin = offset;
    }

    /** Scales a banner that is wider than the screen down to the screen's width. */
    public static void ApplyCorrection(View banner)
    {
        banner.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = banner.getMeasuredWidth();
        int screenWidth = AdsManager.mainViewGroup.getWidth();
        float scale = (screenWidth > 0 && width > screenWidth) ? (float) screenWidth / width : 1f;
        banner.setScaleX(scale);
        banner.setScaleY(scale);
    }

    /**
     * Inflates the template layout named layout into the template views, width x height pixels at
     * (x, y). skin names a drawable for the close button, if there is one. Returns false when there
     * is no such layout.
     */
    public static boolean SetNativeSettings(int width, int height, int x, int y, String layout, String skin)
    {
        Activity activity = AdsManager.mainActivity;
        int layoutId = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
        if (layoutId == 0)
            return false;
        nativeAdView = LayoutInflater.from(activity).inflate(layoutId, null);
        nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        nativeMediaView = nativeAdView.findViewById(R.id.native_ad_media);
        nativeAdFavIcon = nativeAdView.findViewById(R.id.native_ad_choices);
        closeAdButton = nativeAdView.findViewById(R.id.native_ad_close);
        hasCloseButton = closeAdButton != null;
        int skinId = activity.getResources().getIdentifier(skin, "drawable", activity.getPackageName());
        if (hasCloseButton && skinId != 0)
            closeAdButton.setBackgroundResource(skinId);
        nativeLayoutParams = new RelativeLayout.LayoutParams(width, height);
        ChangeNativePosition(x, y);
        return true;
    }

    public static void ChangeNativePosition(int x, int y)
    {
        nativeLayoutParams.leftMargin = x;
        nativeLayoutParams.topMargin = y;
    }

    public static void RemoveViewFromParent(View view)
    {
        if (view != null && view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
    }

    /**
     * A pool of placement ids: a request takes a free one out, and it is pushed back once its ad is
     * done with, so one placement never loads two ads at a time.
     */
    public static class PlacementState
    {
        private final List<String> freePlacements;

        public PlacementState(String[] placements)
        {
            freePlacements = new ArrayList<>(Arrays.asList(placements));
        }

        /** Takes the first free placement out of the pool; "" when none is free. */
        public synchronized String PopValidPlacement()
        {
            return freePlacements.isEmpty() ? "" : freePlacements.remove(0);
        }

        /** Takes placement out of the pool; false when it is not free. */
        public synchronized boolean PopSpecificPlacement(String placement)
        {
            return freePlacements.remove(placement);
        }

        /** Makes placement free again, at the end of the pool; a placement already free stays once. */
        public synchronized void PushPlacement(String placement)
        {
            if (!freePlacements.contains(placement))
                freePlacements.add(placement);
        }
    }
}
