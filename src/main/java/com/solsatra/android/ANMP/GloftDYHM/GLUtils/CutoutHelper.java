/*
 * Keeps the display cutout for the running MainActivity and answers static queries about it. Each
 * static method reaches the helper through MainActivity.activityInstance and its cutout field.
 * When the activity, the helper or the cutout is absent, they return 0 or a zeroed array. The flag
 * values 0 to 3 select left, right, top and bottom.
 */
package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.view.DisplayCutoutCompat;

import com.solsatra.android.ANMP.GloftDYHM.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CutoutHelper
{
    public enum PointTransformation
    {
        ViewportToScreen,
        ScreenToViewport
    }

    private MainActivity activity;
    private DisplayCutoutCompat cutout;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private int[] location = new int[2];

    public CutoutHelper(DisplayCutoutCompat cutout)
    {
        activity = MainActivity.activityInstance;

        // With no activity, the cutout field stays null even if a cutout was passed in, so
        // hasCutout reports false.
        if(activity != null)
        {
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.cutout = cutout;
        }
    }

    // side: 0 = left, 1 = right, 2 = top, 3 = bottom
    public static int CutoutSafeInset(int flag)
    {
        MainActivity activity = MainActivity.activityInstance;
        CutoutHelper cutoutHelper = activity != null ? activity.cutout : null;

        if(cutoutHelper == null || !cutoutHelper.hasCutout())
            return 0;

        DisplayCutoutCompat cutout = cutoutHelper.getCutout();

        // Any flag outside 0 to 3 falls through to return 0.
        switch(flag)
        {
            case 0:
                return cutout.getSafeInsetLeft();
            case 1:
                return cutout.getSafeInsetRight();
            case 2:
                return cutout.getSafeInsetTop();
            case 3:
                return cutout.getSafeInsetBottom();
        }

        return 0;
    }

    public static boolean DeviceHasCutout()
    {
        MainActivity activity = MainActivity.activityInstance;
        return activity != null && activity.cutout != null && activity.cutout.hasCutout();
    }

    // Returns left, right, top, bottom for each bounding rectangle
    public static int[] GetBoundingRectangles()
    {
        MainActivity activity = MainActivity.activityInstance;

        // With no cutout, the result is four zeros. Otherwise its length is four times the number
        // of rectangles: two rectangles give [l0,r0,t0,b0,l1,r1,t1,b1]. Note that this order is
        // not Rect's own left, top, right, bottom order.
        int[] rects = new int[]{ 0, 0, 0, 0 };

        if(activity != null && activity.cutout != null && activity.cutout.hasCutout())
        {
            // hasCutout was checked just above, so this calls the helper's method on a non-null
            // cutout.
            List boundingRects = activity.cutout.getBoundingRects();
            rects = new int[boundingRects.size() * 4];

            int num1 = 0;
            Iterator iterator = boundingRects.iterator();

            while(iterator.hasNext())
            {
                Rect rect = (Rect)iterator.next();
                rects[num1] = rect.left;
                rects[num1 + 1] = rect.right;
                rects[num1 + 2] = rect.top;
                rects[num1 + 3] = rect.bottom;
                num1 += 4;
            }
        }

        return rects;
    }

    public static int WaterfallSafeInset(int flag)
    {
        // Waterfall insets are read only on API level 30 and above; older devices always get 0.
        if(Build.VERSION.SDK_INT >= 30)
        {
            MainActivity activity = MainActivity.activityInstance;
            CutoutHelper cutoutHelper = activity != null ? activity.cutout : null;
            if(cutoutHelper == null || !cutoutHelper.hasCutout())
                return 0;

            DisplayCutoutCompat cutout = cutoutHelper.getCutout();

            switch(flag)
            {
                case 0:
                    return cutout.getWaterfallInsets().left;
                case 1:
                    return cutout.getWaterfallInsets().right;
                case 2:
                    return cutout.getWaterfallInsets().top;
                case 3:
                    return cutout.getWaterfallInsets().bottom;
            }

            return 0;
        }

        return 0;
    }

    /**
     * Returns an empty list rather than null, so callers can iterate over the result without a
     * check.
     */
    public List getBoundingRects()
    {
        if(cutout == null)
            return new ArrayList();

        return cutout.getBoundingRects();
    }

    public boolean hasCutout()
    {
        return cutout != null;
    }

    public DisplayCutoutCompat getCutout()
    {
        return cutout;
    }
}
