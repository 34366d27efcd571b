/*
 * Finds views for positional argument lists through ViewFinder: an activity's content view,
 * whether a view is visible on screen, the first WebView in an activity, and the first view of a
 * given class under a root. createWebView reads up to three optional trailing arguments in order,
 * so a later one is read only when all earlier ones are present.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public final class ViewBridge2 extends ArgumentReader {

    public static View getActivityView(List<Object> arguments) {
        return ViewFinder.getContentView(getArgument(arguments, 0, Activity.class));
    }

    public static boolean isViewAttached(List<Object> arguments) {
        return ViewFinder.isViewVisibleOnScreen(getArgument(arguments, 0, View.class));
    }

    public static WebView createWebView(List<Object> arguments) {
        Activity activity = getArgument(arguments, 0, Activity.class);
        // The defaults are id -1, no resource name and an empty class list, so [activity, 5]
        // searches with id 5, a null name and an empty list.
        int id = -1;
        String resourceName = null;
        List<String> classNames = new ArrayList<>();
        if (arguments.size() > 1) {
            // The Integer is unboxed, so a null id throws NullPointerException.
            id = getArgument(arguments, 1, Integer.class);
            if (arguments.size() > 2) {
                resourceName = getArgument(arguments, 2, String.class);
                if (arguments.size() > 3) {
                    classNames = getArgument(arguments, 3, List.class);
                }
            }
        }

        return ViewFinder.findFirstViewInActivity(activity, WebView.class, id, classNames, resourceName);
    }

    public static <E extends View> E findViewByClass(List<Object> arguments) {
        // All three arguments are required here, so a list shorter than three throws
        // IndexOutOfBoundsException, unlike the optional arguments of createWebView.
        return ViewFinder.findFirstView(getArgument(arguments, 0, View.class), getArgument(arguments, 1, Class.class), getArgument(arguments, 2, Boolean.class));
    }
}
