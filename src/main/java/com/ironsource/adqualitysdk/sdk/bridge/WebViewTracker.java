/*
 * Tracks one or more WebViews for a subclass-defined state type T and feeds what they report into
 * the JsonEventDispatcher base as JSON events. init sets the enable flag, the intent filter and a
 * PageTracker. attachView then gives each WebView its own ViewTracker2 and listener in a weak map,
 * and checks the view at once and again on every layout change. Each listener turns intents,
 * messages and page content into calls on the base class's view callbacks, moving between worker
 * and UI threads through MainThreadDispatcher. detachAll removes every registration and clears the
 * delegate.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewTracker<T> extends JsonEventDispatcher implements View.OnLayoutChangeListener {

    /**
     * Weak keys let a WebView be collected without an explicit detach; the containsKey guard in
     * attachView keeps at most one ViewTracker2 per view.
     */
    private Map<WebView, ViewTracker2> sessions = new WeakHashMap<>();
    /**
     * Holds the listener created by each attach, in attach order. Each tracker is given only its
     * own listener, but detachAll removes all of them from every tracker.
     */
    private List<WebViewListener> listeners = new ArrayList<>();

    /**
     * Set only by init. While false, checkView neither starts a tracker nor tracks the page, so
     * attached views stay registered but idle.
     */
    private boolean enabled;

    /**
     * Whether intents reported by tracked WebViews are handled.
     */
    boolean logEnabled;

    /**
     * Prefixes an intent must start with to be handled; null or empty accepts every intent.
     */
    List<String> allowedPrefixes;

    /**
     * The tracker of the first view attached since construction or the last detachAll; getDelegate
     * returns its WebView and getSessionState returns its session.
     */
    private ViewTracker2 viewTracker;
    /**
     * Null until init runs. checkView only reaches it when enabled is true, and only init can set
     * that.
     */
    private PageTracker tracker;
    /**
     * Returned by getPageUrl whatever object is passed there.
     */
    private String pageUrl;

    /**
     * A method from View.OnLayoutChangeListener, re-checks a tracked WebView whenever its layout changes.
     *
     * @param v        View being updated.
     * @param left     Position left
     * @param top      Position top
     * @param right    Position right
     * @param bottom   Position bottom
     * @param oldLeft  Old left position
     * @param oldTop   Old top position
     * @param oldRight Old right position
     * @param oldBottom Old bottom position
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
        int oldTop, int oldRight, int oldBottom) {

        // A view is acted on only while it is in sessions, so a callback that arrives after
        // detachAll does nothing.
        if (v instanceof WebView) {
            WebView webView = (WebView) v;
            if (sessions.containsKey(webView)) {
                // An error inside checkView is reported here instead of propagating into the
                // layout pass that triggered it.
                try {
                    checkView(webView);
                } catch (Throwable e) {
                    ErrorLogger2.reportException(
                            decodeString(16 - View.MeasureSpec.getMode(0),
                                    9 - TextUtils.getCapsMode("", 0, 0),
                                    (char) View.resolveSizeAndState(0, 0, 0)).intern(),
                            decodeString(22 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 25,
                                    (char) View.MeasureSpec.getSize(0)).intern(), e, false);
                }
            }
        }
    }

    /**
     * Null before any view is attached and after detachAll.
     */
    final public WebView getDelegate() {
        if (viewTracker != null) {
            return viewTracker.getWebView();
        }
        return null;
    }

    public final void setPageUrl(String url){
        pageUrl = url;
    }

    @Override
    final public void sendEvent(JSONObject eventData, Object delegate,
        Object state) {
        // The delegate must be a WebView or null, or the cast throws ClassCastException; the cast
        // to T is unchecked and does not fail here.
        forwardEvent(eventData, (WebView)delegate, (T)state);
    }

    @Override
    final public void onPostEvent(JSONObject eventObj, Object obj, Object state) {
        // Routed through dispatchWebViewEvent, so the window-attached flag is added before the
        // base class sees the event.
        dispatchWebViewEvent(eventObj, (WebView) obj, (T)state);
    }

    /**
     * Null when there is no delegate, which the listener callbacks then pass on as the session
     * argument.
     */
    final Session.SessionData getSessionState() {
        return viewTracker != null ? viewTracker.getSession() : null;
    }

    /**
     * The parameters map across: active becomes enabled, followShortLinks becomes logEnabled,
     * logPrefixes becomes allowedPrefixes (the list is stored by reference), and json with
     * shouldLog builds the PageTracker. Views attached before this call stay idle until a later
     * layout change or onReady checks them again.
     */
    final void init(String json, List<String> logPrefixes, boolean active, boolean followShortLinks, boolean shouldLog){
        enabled = active;
        tracker = new PageTracker(json, shouldLog);
        logEnabled = followShortLinks;
        allowedPrefixes = logPrefixes;
    }

    final public void attachView(WebView view) {
        // Null views and views already attached are ignored, so attaching a view twice adds no
        // second tracker or listener.
        if (view != null && !sessions.containsKey(view)) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
            // Each view gets its own ViewTracker2, created with a label computed by decodeString.
            ViewTracker2 tracker = ViewTracker2.create(view,
                    decodeString(10 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) (10816 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1)))
                            .intern());
            // the first attached view becomes the delegate
            if (viewTracker == null) {
                viewTracker = tracker;
            }
            //using WebView instance as key to uniquely identify entry
            sessions.put(view, tracker);
            // A fresh listener per view, so its callbacks close over this instance's flags and
            // state.
            WebViewListener listener = createListener();
            // every listener is kept so that detachAll can remove it from all trackers
            listeners.add(listener);
            tracker.addListener(listener);
            // Checking right away starts tracking a view that is already usable without waiting
            // for a layout change or onReady.
            checkView(view);
            // Registered last, so layout callbacks can only arrive once the session entry exists.
            view.addOnLayoutChangeListener(this);
        }
    }

    /**
     * A null list is ignored, and null entries are skipped by attachView.
     */
    final public void attachViews(List<WebView> views) {
        if (views != null) {
            for (WebView webView : views) {
                attachView(webView);
            }
        }
    }

    /**
     * Every listener is removed from every tracker, not only from the tracker it was added to,
     * before the maps are cleared.
     */
    final public void detachAll() {
        for (WebView view : sessions.keySet()) {
            view.removeOnLayoutChangeListener(this);
            ViewTracker2 tracker = sessions.get(view);

            // detach every listener from this view's tracker
            for (WebViewListener listener : listeners) {
                tracker.removeListener(listener);
            }
        }

        // The collections are cleared only after the loop, so the key set is not modified while it
        // is being iterated.
        listeners.clear();
        // With no delegate left, the next attachView makes its view the new delegate.
        viewTracker = null;
        sessions.clear();
    }

    /**
     * Mutates obj in place by adding the window-attached flag, then hands it to the base
     * onPostEvent.
     */
    final public void dispatchWebViewEvent(JSONObject obj, WebView webView, T state) {
        //add extra data to main event
        putWindowAttached(obj, webView);
        super.onPostEvent(obj, webView, state);
    }

    /**
     * Runs from attachView, onLayoutChange, onReady and one message branch, so it can run many
     * times per view. It needs both the global enable flag and an active tracker. start is called
     * only when WebViewClientHelper reports no JS WebViewClient on the view, while trackView runs
     * in either case.
     */
    private void checkView(WebView webView) {
        ViewTracker2 tracker = sessions.get(webView);
        if (enabled && tracker.isActive()) {
            if (!WebViewClientHelper.hasJsWebViewClient(webView)) {
                tracker.start();
            }
            trackView(webView);
        }
    }

    /**
     * Called for every posted message, detach, content and intent event; for intents it runs on
     * the UI thread.
     */
    abstract T createWebState(WebView webView);

    /**
     * @return a listener that handles the events reported by a tracked WebView.
     */
    private WebViewListener createListener() {
        return new WebViewListener() {

            @Override
            public void onIntent(final WebView webView, final String intent, final boolean close) {
                // The prefix filter runs on a worker thread, reading logEnabled and
                // allowedPrefixes at that moment, not when the intent was reported.
                MainThreadDispatcher.runOnWorkerThread(new Task2() {
                    @Override
                    public void run() {
                        if (logEnabled) {
                            //allow no prefixes defined or only those that match
                            if (allowedPrefixes != null && !allowedPrefixes.isEmpty()) {
                                for (String prefix : allowedPrefixes) {
                                    if (intent.startsWith(prefix)) {
                                        handleIntent(webView, intent, close);
                                        break;
                                    }
                                }
                            } else {
                                handleIntent(webView, intent, close);
                            }
                        }
                    }
                });
            }

            @Override
            public void onReady(WebView webView) {
                // Re-checks the ready view, which starts tracking if the tracker is enabled and
                // active.
                checkView(webView);
            }

            @Override
            public void onMessage(WebView webView, String pageUrl, String qs) {

                // A message is an event name, a '?', then URL-encoded JSON, split at the first
                // '?'. For example, "name?%7B%7D" gives the name "name" and the data "%7B%7D",
                // which parseJson turns into {}.
                String eventName = qs.substring(0, qs.indexOf('?'));
                //skip over ?
                String dataStr = qs.substring(qs.indexOf('?') + 1);

                // The event name picks exactly one branch: a re-check, posting the data, a detach
                // callback with or without the session, or an error report. A name matching none
                // is dropped.
                if (eventName.equals(decodeWithListenerKey("",
                        22567 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    checkView(webView);
                } else if (eventName.equals(decodeWithTable(new int[]{}, "", false).intern())) {
                    JSONObject data = parseJson(dataStr);
                    dispatchWebViewEvent(data, webView, createWebState(webView));
                } else if (eventName.equals(decodeWithListenerKey("",
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 54401).intern())) {

                    JSONObject offsets = parseJson(dataStr);
                    // The session argument is null when no delegate exists.
                    onViewDetachedWithData(offsets, webView, getSessionState(), createWebState(webView));
                } else if (eventName.equals(decodeWithTable(new int[]{}, "", false).intern())) {

                    JSONObject data = parseJson(dataStr);
                    // The excluded key is stripped before the detach callback sees the data.
                    data.remove(JsonKeys.EXCLUDED_KEY);
                    onViewDetached(data, webView, createWebState(webView));
                } else if (eventName.equals(decodeWithListenerKey("",
                        android.os.Process.getGidForName("") + 5100).intern())) {
                    JSONObject data = parseJson(dataStr);
                    // Missing fields reach reportError as empty strings, because optString returns
                    // its default.
                    ErrorLogger2.reportError(
                            data.optString(decodeWithTable(new int[]{}, "", true).intern()),
                            data.optString(decodeWithTable(new int[]{}, "", true).intern()),
                            data.optString(decodeWithTable(new int[]{}, "", true).intern()),
                            data.optString(decodeWithTable(new int[]{}, "", false).intern()));
                }
            }

            @Override
            public void onContent(WebView webView, String content) {
                try {
                    // Builds the event {PAYLOAD: {CONTENT: content, SOURCE: DEFAULT_SOURCE}} and
                    // passes it as attached-view data.
                    JSONObject contentObject = new JSONObject();
                    contentObject.put(JsonKeys.CONTENT, content);
                    contentObject.put(JsonKeys.SOURCE, JsonKeys.DEFAULT_SOURCE);
                    JSONObject data = new JSONObject();
                    data.put(JsonKeys.PAYLOAD, contentObject);
                    onViewAttachedWithData(data, webView, getSessionState(), createWebState(webView));
                } catch (Exception e) {
                    ErrorLogger2.reportException(decodeWithTable(new int[]{}, "", false).intern(),
                            decodeWithListenerKey("", TextUtils.getTrimmedLength("") + 64063).intern(),
                            e, false);
                }
            }

            // The WebView is read and state created on the UI thread, because WebView methods must
            // be called on the thread that owns the view. The JSON is then built back on a worker
            // thread.
            private void handleIntent(final WebView webView, final String intent, final boolean close) {
                MainThreadDispatcher.runOnUiThread(new Task2() {
                    @Override
                    public void run() {
                        final String originalUrl = webView.getOriginalUrl();
                        final Object state = createWebState(webView);
                        MainThreadDispatcher.runOnWorkerThread(new Task2() {
                            @Override
                            public void run() {
                                // If a put fails, the message is logged and the partly filled
                                // config is still sent.
                                JSONObject eventConfig = new JSONObject();

                                try {
                                    eventConfig.put(JsonKeys.INTENT, intent);
                                    eventConfig.put(JsonKeys.LABEL, decodeWithTaskKey("",
                                            MotionEvent.axisFromString("") + 13998).intern());
                                    eventConfig.put(JsonKeys.ORIGINAL_URL, originalUrl);
                                    // The close key appears only when close is true, so its
                                    // absence means false.
                                    if (close)
                                        eventConfig.put(JsonKeys.CLOSE, true);
                                } catch (JSONException e) {
                                    Logger.logMessage(
                                            decodeWithTaskKey("",
                                                    25741 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(),
                                            new StringBuilder().append(
                                                    decodeWithTaskKey("",
                                                            61603 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())
                                                    .append(e.getLocalizedMessage()).toString());
                                }

                                // The state captured on the UI thread is reused here; the session
                                // is read now and may be null.
                                onViewHiddenWithData(eventConfig, webView, getSessionState(), state);
                            }
                        });
                    }
                });
            }
        };
    }

    /**
     * The excluded key is stripped before the base sendEvent, so a caller's value for it never
     * reaches the base class.
     */
    private void forwardEvent(JSONObject obj, WebView webView, T state) {
        //removes any previous reference, does nothing if not present
        obj.remove(JsonKeys.EXCLUDED_KEY);
        super.sendEvent(obj, webView, state);
    }

    private void trackView(WebView view) {
        tracker.track(view);
    }

    /**
     * A null webView leaves o unchanged. A non-null window token means the view is currently
     * attached to a window.
     */
    private static void putWindowAttached(JSONObject o, WebView webView) {
        if (webView != null) {
            try {
                o.put(JsonKeys.WINDOW_ATTACHED, webView.getWindowToken() != null ? true : false);
            } catch (JSONException e) {
                // ignored
            }
        }
    }

    @Override
    final public String getPageUrl(Object obj) {
        return pageUrl;
    }

    /**
     * Parses encoded json string.
     *
     * @return parsed json object or an empty object if failed.
     */
    private static JSONObject parseJson(String dataStr) {
        // Callers always get an object, never null: decoded text that is empty gives an empty
        // object, and any decode or parse failure is logged and also gives an empty object.
        try {
            String json = URLDecoder
                    .decode(dataStr, decodeString(ExpandableListView.getPackedPositionGroup(0L) + 5,
                                    -16777168 - Color.rgb(0, 0, 0),
                                    (char) (49919 - (android.os.Process.myPid() >> 22))).intern());
            if (!TextUtils.isEmpty(json)) {
                return new JSONObject(json);
            }
        } catch (Exception e) {
            float maxVolume = AudioTrack.getMaxVolume();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String tag = decodeString(TextUtils.indexOf("", "") + 16,
                    10 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).intern();
            long elapsedRealtime1 = SystemClock.elapsedRealtime();
            Logger.logException(tag,
                    decodeString((byte) KeyEvent.getModifierMetaStateMask() + 19,
                            TextUtils.getTrimmedLength("") + 53,
                            (char) (1 - (elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1))).intern(),
                    e);
        }

        return new JSONObject();

    }

    /**
     * The long multiplier that decodeString combines with each character index.
     */
    private static long cipherKey = 8421887166307348185L;
    private static char[] cipherChars =
            {};

    private static long listenerCipherKey = 4082800548926625476L;
    private static char[] listenerCipherChars =
            {};

    private static long taskCipherKey = -1391379694384380916L;

    /**
     * Output character i is cipherChars[i + indexDiff] XOR i * cipherKey XOR cipherSeed, truncated
     * to 16 bits, for cipherCounter characters. The loop index lives in the shared
     * SyncLock.counter, so the lock must be held for the whole loop.
     */
    private static String decodeString(int cipherCounter, int indexDiff, char cipherSeed) {
        synchronized (SyncLock.lock) {
            char[] targetChars = new char[cipherCounter];
            SyncLock.counter = 0;
            while (SyncLock.counter < cipherCounter) {
                int valueOf = SyncLock.counter;
                long currentKey = (long) (cipherChars[valueOf + indexDiff] ^ (valueOf * cipherKey) ^ cipherSeed);
                targetChars[valueOf] = (char) currentKey;
                SyncLock.counter++;
            }
            return new String(targetChars);
        }
    }

    /**
     * Decodes an obfuscated string by xor with the index times the multiplier and the listener key.
     */
    private static String decodeWithListenerKey(String encoded, int multiplier) {
        // Output character i is source[i] XOR multiplier * i XOR listenerCipherKey, keeping the
        // low 16 bits. Both the multiplier and the loop index are shared static fields, so the
        // lock is held while they are used.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        synchronized (XorDecodeState.lock) {
            XorDecodeState.multiplier = multiplier;
            char[] result = new char[source.length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < source.length) {
                int i = XorDecodeState.index;
                result[i] = (char) (source[i] ^ XorDecodeState.multiplier * i ^ listenerCipherKey);
                XorDecodeState.index++;
            }
            return new String(result);
        }
    }

    /**
     * Decodes an obfuscated string by xor with the index times the multiplier and the task key.
     */
    private static String decodeWithTaskKey(String encoded, int multiplier) {
        // Uses the same lock and shared fields as decodeWithListenerKey, so the two decoders never
        // interleave. Only the key differs.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        synchronized (XorDecodeState.lock) {
            XorDecodeState.multiplier = multiplier;
            char[] result = new char[source.length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < source.length) {
                int i = XorDecodeState.index;
                result[i] = (char) (source[i] ^ XorDecodeState.multiplier * i ^ taskCipherKey);
                XorDecodeState.index++;
            }
            return new String(result);
        }
    }

    /**
     * Decodes an obfuscated string from the listener character table.
     * params holds the start, length, offset and rotation of the encoded part.
     */
    private static String decodeWithTable(int[] params, String bits, boolean reverse) {
        // The steps run in a fixed order, each on the previous output: copy a slice of the table,
        // optionally unpack it with the flags, rotate, optionally reverse, then subtract the
        // offset. Changing the order changes the result.
        try {
            byte[] flags = bits != null ? bits.getBytes("") : null;
            String decoded;
            synchronized (TableDecodeState.lock) {
                int start = params[0];
                int length = params[1];
                int offset = params[2];
                int rotation = params[3];
                char[] table = listenerCipherChars;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (flags != null) {
                    char[] unpacked = new char[length];
                    TableDecodeState.index = 0;
                    char previous = '\0';
                    while (TableDecodeState.index < length) {
                        int i = TableDecodeState.index;
                        if (flags[i] == 1) {
                            // Each character is doubled, has its flag bit added and the previous
                            // output character subtracted, so every output depends on the one
                            // before it.
                            unpacked[i] = (char) ((chars[i] << 1) + 1 - previous);
                        } else {
                            unpacked[i] = (char) ((chars[i] << 1) - previous);
                        }
                        previous = unpacked[i];
                        TableDecodeState.index = i + 1;
                    }
                    chars = unpacked;
                }
                // Rotates left by rotation places. For example, with length 5 and rotation 2,
                // "abcde" becomes "cdeab": the first two characters move to positions 3 and 4, and
                // the last three move to the front.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < length) {
                        int i = TableDecodeState.index;
                        reversed[i] = chars[length - i - 1];
                        TableDecodeState.index = i + 1;
                    }
                    chars = reversed;
                }
                if (offset > 0) {
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < length) {
                        int i = TableDecodeState.index;
                        // Subtracts the offset, params[2], from every character; the guard above
                        // skips this when the offset is zero or negative.
                        chars[i] -= params[2];
                        TableDecodeState.index = i + 1;
                    }
                }
                decoded = new String(chars);
            }
            return decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // Erasure makes the cast to E a no-op, so checked throwables escape without a throws
        // clause. The RuntimeException return type lets callers write throw rethrow(...) to
        // satisfy flow analysis.
        throw (E) thrown;
    }
}
