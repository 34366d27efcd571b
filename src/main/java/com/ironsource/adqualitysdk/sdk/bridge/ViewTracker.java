/*
 * Lazily built singleton that follows the views returned by VideoHelper.getViews. On each refresh
 * it adds new views to attachedViews and reports them with onAttached, and it removes tracked
 * views that are no longer returned and reports them with onDetached. addListener registers the
 * refresh listener through PreDrawRegistryAdd on the main thread and replays the current views to
 * the new listener. removeListener posts PreDrawRegistryRemove once the listener list becomes
 * empty. The listener list is guarded by the instance lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import androidx.annotation.MainThread;

import java.util.ArrayList;
import java.util.List;

public final class ViewTracker {
    private static ViewTracker instance;
    private List<View> attachedViews = new ArrayList<>();
    private List<ViewListener> listeners = new ArrayList<>();
    /**
     * Scratch list reused by each refresh; after the first loop it holds only the views that have
     * vanished.
     */
    private List<View> pendingViews = new ArrayList<>();
    private RefreshListener refreshListener;

    private ViewTracker() {
        this.refreshListener = new RefreshListener() {
            @Override
            public final void onRefresh() {
                List<View> views = VideoHelper.getViews();

                int index = 0;
                pendingViews.clear();
                // For example, with tracked views [A, B] and getViews returning [B, C], pending
                // starts as [A, B], B is dropped, C is attached, and A is left to be detached.
                pendingViews.addAll(attachedViews);

                for (int i = 0; i < views.size(); i++) {
                    View view = views.get(i);

                    pendingViews.remove(view);
                    // The contains check keeps a view returned twice from being added and reported
                    // twice.
                    if (!attachedViews.contains(view)) {
                        attachedViews.add(view);
                        notifyAttached(view);
                    }
                }

                // Views that are no longer present are reported as detached.
                for (; index < pendingViews.size(); index++) {
                    View view = pendingViews.get(index);
                    attachedViews.remove(view);
                    notifyDetached(view);
                }

                pendingViews.clear();
            }
        };
    }

    /**
     * Synchronized on the class so threads racing on the first call still share one instance.
     */
    public static synchronized ViewTracker getInstance() {
        if (instance == null) {
            instance = new ViewTracker();
        }

        return instance;
    }

    public final void addListener(final ViewListener listener) {
        synchronized(this) {
            this.listeners.add(listener);
        }

        PreDrawRegistry attachedListener = PreDrawRegistry.getInstance();
        RefreshListener reg2 = this.refreshListener;
        MainThreadDispatcher.runOnMain(new PreDrawRegistryAdd(attachedListener, reg2));

        // Replayed on the main thread, where onRefresh changes attachedViews and notifyAttached
        // calls the listeners.
        MainThreadDispatcher.runOnMain(new Task2() {
            @Override
            public void execute() {
                // The replay reads attachedViews without the instance lock; it runs only on the
                // main thread, like the other tasks posted here.
                for (View view : attachedViews) {
                    listener.onAttached(view);
                }
            }
        });
    }

    public final void removeListener(ViewListener listener) {
        synchronized(this) {
            this.listeners.remove(listener);
            // Removal uses equals; once the list is empty, every call posts another
            // PreDrawRegistryRemove, even when the listener was never added.
            if (this.listeners.size() == 0) {
                PreDrawRegistry registry = PreDrawRegistry.getInstance();
                RefreshListener refresh = this.refreshListener;
                MainThreadDispatcher.runOnMain(new PreDrawRegistryRemove(registry, refresh));
            }

        }
    }

    @MainThread
    private synchronized void notifyAttached(View view) {
        for (ViewListener listener : this.listeners) {
            listener.onAttached(view);
        }
    }

    @MainThread
    private synchronized void notifyDetached(View view) {
        for (ViewListener listener : this.listeners) {
            listener.onDetached(view);
        }
    }
}
