/*
 * Searches Android view trees for views of a given class, optionally filtered by view id, an exact
 * class-name exclusion list and a class-name prefix. Every collector ends in collectMatchingViews,
 * a depth-first walk over children. The activity-level methods choose where that walk starts: a
 * view found by id, or the topmost ViewGroup above the content view. The findFirst methods run a
 * single-match search into a temporary list. The remaining helpers climb the hierarchy to a root
 * view or an Activity, or test on-screen visibility.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewFinder {

    /**
     * Scratch rectangle shared by every isViewVisibleOnScreen call.
     */
    private static Rect tmpRect = new Rect();

    /**
     * Walks the children of root depth-first, in child order, appending matches to views. Root
     * itself is never tested, and a root that is not a ViewGroup adds nothing. With findSingle,
     * the first match ends this loop, and each enclosing level stops too because it sees a
     * non-empty list after recursing. Entries already in views before the call trigger that same
     * stop.
     */
    public static <E extends View> void collectMatchingViews(View root, Class<E> expectedClass, String classNamePrefix, boolean findSingle, boolean deep, List<Integer> ids, List<String> blackListedClasses, List<E> views) {
        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (matchesView(child, expectedClass, classNamePrefix, ids, blackListedClasses)) {
                    views.add((E) child);
                    if (findSingle) {
                        break;
                    }

                    // Without findSingle, deep decides whether the children of a matched view are
                    // searched too. Non-matching children are always descended into.
                    if (deep) {
                        collectMatchingViews(child, expectedClass, classNamePrefix, findSingle, deep, ids, blackListedClasses, views);
                    }
                } else {
                    collectMatchingViews(child, expectedClass, classNamePrefix, findSingle, deep, ids, blackListedClasses, views);
                    if (views != null && views.size() > 0 && findSingle) {
                        break;
                    }
                }
            }
        }
    }

    public static <E extends View> void collectViewsInActivity(Activity activity, Class<E> targetClass, boolean single, List<Integer> ids, List<String> blackListedClasses, List<E> outputList) {
        // single is forwarded as the deep argument with findSingle false. So all matches under the
        // window are collected, and single only decides whether matched views are searched as
        // well.
        collectViewsFromActivityById(activity, targetClass, -1, null, false, single, ids, blackListedClasses, outputList);
    }

    /**
     * All four filters must pass: the view is an instance of targetClass; its id is listed, where
     * a null or empty ids list means any id; its full class name is not excluded; and the prefix
     * is null or starts the class name. For example, prefix android.widget. accepts
     * android.widget.Button.
     */
    public static <E extends View> boolean matchesView(View view, Class<E> targetClass, String classNamePrefix, List<Integer> ids, List<String> blackListedClasses) {
        return targetClass.isInstance(view) &&
               (isNullOrEmpty(ids) || ids.contains(view.getId())) &&
               !isExcludedClass(blackListedClasses, view) &&
               (classNamePrefix == null || view.getClass().getName().startsWith(classNamePrefix));
    }

    public static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static <E extends View> void collectViewsFromActivityById(Activity activity, Class<E> type, int viewId, String className, boolean recursive, boolean onlyRoot, List<Integer> includeViewIDs, List<String> blackListedClasses, List<E> outList) {
        // The view found by viewId is checked by type only, skipping the id, exclusion and prefix
        // filters. recursive is passed on as findSingle and onlyRoot as deep.
        if (viewId != -1) {
            View rootView = activity.findViewById(viewId);
            if (type.isInstance(rootView)) {
                outList.add((E) rootView);
                if (recursive) return;
            }

            collectMatchingViews(rootView, type, className, recursive, onlyRoot, includeViewIDs, blackListedClasses, outList);
            // A single-match search ends once anything was found. Otherwise the whole window is
            // searched as well, including when the id lookup returned null. Views below viewId can
            // therefore be listed a second time.
            if (outList.size() > 0 && recursive) return;
        }

        View contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            collectViewsUnderRoot(contentView, type, className, recursive, onlyRoot, includeViewIDs, blackListedClasses, outList);
        }
    }

    public static <E extends View> E findFirstViewInActivity(Activity activity, Class<E> type, int startViewId, List<String> blackList, String namePrefix) {
        List<E> result = new ArrayList<>();
        collectViewsFromActivityById(activity, type, startViewId, namePrefix, true, false, null, blackList, result);
        return result.size() > 0 ? result.get(0) : null;
    }

    public static Activity getActivityFromView(View view) {
        if (view != null) {
            View rootView = view;
            // Climb up to the content view or the top of the hierarchy
            while (rootView.getId() != android.R.id.content && rootView.getParent() instanceof View) {
                rootView = (View) rootView.getParent();
            }

            // Traverse context hierarchy to find an Activity
            Context context = rootView.getContext();
            // Unwraps one ContextWrapper layer per step, until an Activity appears or the context
            // is no longer a wrapper.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }

            // Fallback: check the context of the content view below the given view
            View contentView = view.findViewById(android.R.id.content);
            if (contentView != null && contentView.getContext() instanceof Activity) {
                return (Activity) contentView.getContext();
            }
        }
        return null;
    }

    /**
     * Returns the first match in depth-first child order below root, or null. Root itself is not a
     * candidate.
     */
    public static <E extends View> E findFirstView(View root, Class<E> type, boolean findAll) {
        List<E> result = new ArrayList<>();
        collectViewsOfClass(root, type, true, findAll, null, null, result);
        return result.isEmpty() ? null : result.get(0);
    }

    private static <E extends View> void collectViewsUnderRoot(View view, Class<E> expectedClass, String classNamePrefix, boolean findSingle, boolean deep, List<Integer> ids, List<String> blackListedClasses, List<E> views) {
        View parentView = view;
        // Climbs to the topmost ancestor that is a ViewGroup, so the search covers the whole
        // window and not only the given view's subtree.
        while (parentView.getParent() != null && parentView.getParent() instanceof ViewGroup) {
            parentView = (View) parentView.getParent();
        }
        collectMatchingViews(parentView, expectedClass, classNamePrefix, findSingle, deep, ids, blackListedClasses, views);
    }

    public static boolean isViewVisibleOnScreen(View view) {
        view.getHitRect(tmpRect);
        // getGlobalVisibleRect overwrites the rectangle that getHitRect filled, so only its
        // boolean decides the result: true when some part of the view is visible on screen.
        return view.getGlobalVisibleRect(tmpRect);
    }

    public static <E extends View> void collectViewsOfClass(View view, Class<E> expectedClass, boolean findSingle, boolean deep, List<Integer> ids, List<String> blackListedClasses, List<E> views) {
        collectMatchingViews(view, expectedClass, null, findSingle, deep, ids, blackListedClasses, views);
    }

    private static boolean isExcludedClass(List<String> blackListedClasses, View view) {
        return blackListedClasses != null && blackListedClasses.contains(view.getClass().getName());
    }

    public static View getRootView(View view) {
        View rootView = view;
        while (rootView.getParent() instanceof View) {
            rootView = (View) rootView.getParent();
        }
        return rootView;
    }
}
