/*
 * Holds the config, tracker, reporter and provider for one app and turns the configured class
 * entries into Scope items. load must run first: it records the config root, registers the
 * provider in the registry under a key built by decode, builds one Scope per non-skipped class
 * along with its parent chain, and, when the provider is ready, adds each Scope to the scope
 * registry under its class key. dispatch then sends messages to a snapshot of the items, and
 * clearItems destroys them and empties the list on the main thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the bridge controller.<br>
 * It loads the configuration data for a specific package/app, and prepares a bridge for
 * each class in it.
 */
public final class ItemController {
    private Reporter reporter;
    /**
     * Filled by load through addItem and emptied by clearItems; readers iterate copies from
     * copyItems.
     */
    private List<Scope> items;
    private Config settings;
    private Tracker tracker;
    private Context context;
    private ConfigData currentRoot;
    private BridgeBase provider;

    public ItemController(Context context, Config settings, Tracker tracker, Reporter reporter, BridgeBase provider) {
        this.settings = settings;
        this.tracker = tracker;
        this.reporter = reporter;
        this.provider = provider;
        // Keeping the application context avoids holding on to an activity or other short-lived
        // context passed in.
        this.context = context.getApplicationContext();
        items = new ArrayList<>();
    }

    /**
     * Copies under the object lock so callers can iterate while the list changes; a null list
     * yields an empty copy.
     */
    private synchronized List<Scope> copyItems() {
        if (items != null) {
            return new ArrayList<>(items);
        }
        return new ArrayList<>();
    }

    // recursive function to build the node tree
    private ClassScope buildNode(ClassInfo info) {
        if (info != null) {
            // Recurses up the parent names in the classes map and stops when a lookup returns
            // null; a class whose parent A has no listed parent becomes ClassScope(info,
            // ClassScope(A, null)).
            return new ClassScope(info, buildNode(settings.getClasses().get(info.getParentName())));
        }
        return null;
    }

    public final synchronized boolean isReady() {
        return provider.isReady();
    }

    protected final synchronized ConfigData getCurrentRoot() {
        return currentRoot;
    }

    public final Tracker getTracker() {
        return tracker;
    }

    public final Context getContext() {
        return context;
    }

    public final String getApiKey() {
        return settings.getApiKey();
    }

    public final String getSessionId() {
        return provider.getSessionId();
    }

    public final String fetchToken() {
        String sessionId = getSessionId();
        // A token is returned only for a non-empty session id that also differs from both strings
        // built by decode; every other case returns null.
        if (!TextUtils.isEmpty(sessionId)) {
            if (!decode(false,  "",
                    2 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    6 - ExpandableListView.getPackedPositionChild(0L),
                    75 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern().equals(sessionId)) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int resolvedLength = 8 + Drawable.resolveOpacity(0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (!decode(true,  "",
                        4 - (globalActionKeyTimeout >= 0L ?
                            globalActionKeyTimeout == 0L ?
                                0 : 1 : -1),
                        resolvedLength,
                        77 - (elapsedCpuTime >= 0L ?
                            elapsedCpuTime == 0L ?
                                0 : 1 : -1)).intern().equals(sessionId)) {
                    // The session id is read again from the provider for the lookup.
                    return settings.getToken(getSessionId());
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public final String getAppId() {
        return provider.getAppId();
    }

    public final String getVersion() {
        return settings.getVersion();
    }

    public final String getPackageName() {
        return settings.getPackageName();
    }

    public final void clearItems() {
        // Each item is destroyed at once on the calling thread, while the list is emptied later in
        // the task posted to the main thread.
        for (Scope item : items) {
            item.destroy();
        }
        MainThreadDispatcher.post(new Task2() {
            @Override
            public final void task() {
                items.clear();
            }
        });
    }

    public final void load() {
        ConfigData root = settings.getConfigData();
        if (root != null) {
            assignRoot(root);
            // The provider decides whether RootProcessor runs over the newly assigned root.
            if (provider.shouldProcessRoot()) {
                RootProcessor.process(root);
            }
        }

        // The provider is registered in the config registry before any Scope is created.
        settings.getRegistry()
            .register(decode(true,  "",
                10 + View.resolveSize(0, 0), 12 + (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                107 - TextUtils.lastIndexOf("",  '0',  0,  0)).intern(), provider);
        for (String fieldName : settings.getClasses().keySet()) {
            ClassInfo c = settings.getClasses().get(fieldName);
            // Skipped entries get no Scope; each other entry gets a node chain built from its
            // parent links.
            if (!c.isSkipped()) {
                ClassScope root2 = buildNode(c);
                addItem(new Scope(this, reporter, provider, root2, settings.getRegistry()));
            }
        }
        // Registration only happens if the provider is ready at this moment; otherwise this call
        // leaves the items out of the scope registry.
        attachItems(settings, provider);
    }

    private synchronized void setCurrentRoot(ConfigData currentSettingsRoot) {
        // A null root is ignored and the previous root is kept.
        if (currentSettingsRoot != null) {
            currentRoot = currentSettingsRoot;
        }
    }

    public final String getRegion() {
        return settings.getRegion();
    }

    public final String getHost() {
        return settings.getHost();
    }

    private synchronized void attachItems(Config config, BridgeBase provider) {
        if (!provider.isReady()) {
            return;
        }
        for (Scope item : copyItems()) {
            // Each item is keyed by the key of its own class scope.
            config.getRegistry().getScopeRegistry().add(item.getClassScope().getKey(), item);
        }
    }

    /**
     * This method passes a message to all bridge/items methods that expect it.
     */
    public final void dispatch(String message, List<Object> arguments) {
        // Iterating a snapshot means items added during dispatch do not get this message, and
        // every item receives the same arguments list.
        for (Scope item : copyItems()) {
            item.onMessage(message, arguments);
        }
    }

    /**
     * Subtracted from every character in decode after the offset has been added.
     */
    private static int shift = 5;

    /**
     * Builds a string of length characters: each character of str plus offset minus shift, then,
     * when rotation is positive, a left rotation by rotation places, and, when reverse is set, the
     * order reversed. For characters "abcd" with rotation 1 the rotation gives "bcda" and
     * reversing gives "adcb".
     */
    private static String decode(boolean reverse, String str, int rotation, int length, int offset) {
        char[] chars = null;
        if (str != null) {
            chars = str.toCharArray();
        }
        // The loop counters live in static CipherStateB fields, so all reads and writes happen
        // inside this lock to keep concurrent decodes from overwriting each other.
        synchronized (CipherStateB.lock) {
            char[] result = new char[length];
            CipherStateB.position = 0;
            while (CipherStateB.position < length) {
                CipherStateB.current = chars[CipherStateB.position];
                result[CipherStateB.position] = (char) (CipherStateB.current + offset);
                result[CipherStateB.position] -= shift;
                CipherStateB.position++;
            }
            if (rotation > 0) {
                CipherStateB.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - CipherStateB.rotation, CipherStateB.rotation);
                System.arraycopy(copy, CipherStateB.rotation, result, 0, length - CipherStateB.rotation);
            }
            char[] output = result;
            if (reverse) {
                char[] reversed = new char[length];
                CipherStateB.position = 0;
                while (CipherStateB.position < length) {
                    reversed[CipherStateB.position] = output[(length - CipherStateB.position) - 1];
                    CipherStateB.position++;
                }
                output = reversed;
            }
            return new String(output);
        }
    }

    /**
     * Only load calls this.
     */
    private void addItem(Scope i) {
        items.add(i);
    }

    private void assignRoot(ConfigData root) {
        setCurrentRoot(root);
    }
}
