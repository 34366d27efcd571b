/*
 * Turns argument lists into Android listeners and callbacks, and attaches them to views, web
 * views, media players and the pre-draw registry. Most factory methods read a bound function at
 * index 0 and an optional bound argument list at index 1. They return a callback that invokes the
 * function with the event's values first and the bound arguments after, through buildArgs. The
 * attach and set methods install a callback, wrapping it so it runs on the main thread unless the
 * flag after it is true. Factories that catch argument errors log them under the scope's tag and
 * return null. Static counters are advanced on most calls and select between code paths.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Factory methods that create and wire up view, web view and media player listeners from
 * argument lists.
 */
public final class ViewEventHandlers extends ArgumentReader {
    // Tables and key for the string decoders; the counters drive the branch predicates.
    private static char charTable = 6;
    /**
     * Package-visible and shared by all methods, both static and instance; kept within 0..127 by
     * the modulo, and their parity decides branches.
     */
    static int counter = 0;
    static int phase = 1;
    private static char[] indexTable = {};
    /**
     * Mixed into each decoded character by decryptString, multiplied by the character's position.
     */
    private static long keyValue = -304473125377801958L;

    /**
     * Returns a {@link WebViewClient} for the given web view argument.
     *
     * @param args the argument list: a web view.
     * @return the web view client.
     */
    public static WebViewClient getWebViewClient(List<Object> args) {
        int i = counter + 23;
        phase = i % 128;
        // The web view is looked up in the argument list and handed to WebViewClientHelper, which
        // supplies the client.
        return WebViewClientHelper.getWebViewClient(getArgument(args, i % 2 == 0 ? 1 : 0, WebView.class));
    }

    /**
     * Returns a {@link WebChromeClient} for the given web view argument.
     *
     * @param args the argument list: a web view.
     * @return the web chrome client.
     */
    public static WebChromeClient getWebChromeClient(List<Object> args) {
        phase = (counter + 25) % 128;
        // Reads the web view at index 0; the two counter updates do not affect the result.
        WebChromeClient webChromeClient = WebViewClientHelper.getWebChromeClient(getArgument(args, 0, WebView.class));
        phase = (counter + 65) % 128;
        return webChromeClient;
    }

    /**
     * Executes a {@link ViewTask} argument.
     *
     * @param args the argument list: a view task.
     * @return {@code null}.
     */
    public static Object runTask(List<Object> args) {
        int i = counter + 55;
        phase = i % 128;
        // Uses ViewTask.run, while runTaskAlt uses ViewTask.execute on the same kind of argument.
        getArgument(args, i % 2 == 0 ? 1 : 0, ViewTask.class).run();
        return null;
    }

    /**
     * Returns whether the given argument is considered "true" by {@link ObjectChecker#check}.
     *
     * @param args the argument list: the object to check.
     * @return the boolean verdict.
     */
    public static boolean isTrue(List<Object> args) {
        int i = counter + 105;
        phase = i % 128;
        // The verdict comes entirely from ObjectChecker.check on the single argument.
        return ObjectChecker.check(getArgument(args, i % 2 == 0 ? 1 : 0, Object.class));
    }

    /**
     * Executes a {@link ViewTask} argument through {@link ViewTask#execute()}.
     *
     * @param args the argument list: a view task.
     * @return {@code null}.
     */
    public static Object runTaskAlt(List<Object> args) {
        phase = (counter + 101) % 128;
        // Always reads index 0, then returns null whatever execute does.
        getArgument(args, 0, ViewTask.class).execute();
        phase = (counter + 119) % 128;
        return null;
    }

    /**
     * Reads the reference held by a {@link ReferenceMapHolder} argument.
     *
     * @param args the argument list: the reference holder.
     * @return the referenced object, or {@code null} if no holder was given.
     */
    public static Object readValue(List<Object> args) {
        phase = (counter + 25) % 128;
        ReferenceMapHolder referenceMapHolder = getArgument(args, 0, ReferenceMapHolder.class);
        // A null holder from getArgument gives null here instead of calling getReference.
        if (referenceMapHolder != null) {
            Object reference = referenceMapHolder.getReference();
            phase = (counter + 23) % 128;
            return reference;
        }
        return null;
    }

    /**
     * Creates a {@link ViewTask} for a web view argument and a decoded text, reading the web view
     * from the first or second argument depending on the branch counter.
     *
     * @param args the argument list: {@code [webView]} or {@code [dummy, webView]}.
     * @return the new view task.
     */
    public static ViewTask createTarget(List<Object> args) {
        int i = phase + 61;
        counter = i % 128;
        WebView webView;
        String text;
        if (i % 2 != 0) {
            webView = getArgument(args, 1, WebView.class);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            text = decryptString("",
                    1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
        } else {
            webView = getArgument(args, 0, WebView.class);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            text = decryptString("",
                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1);
        }
        // The decoded text is interned before it is passed to ViewTask.create together with the
        // web view.
        return ViewTask.create(webView, text.intern());
    }

    /**
     * Creates a touch listener for the given view.
     *
     * @param args the argument list: the view.
     * @return the new touch listener.
     */
    public static View.OnTouchListener touchListener(List<Object> args) {
        phase = (counter + 59) % 128;
        // The touch listener is built by VideoHelper for the view at index 0; the counter updates
        // around it do not change the result.
        View.OnTouchListener createTouchListener = VideoHelper.createTouchListener(getArgument(args, 0, View.class));
        counter = (phase + 41) % 128;
        return createTouchListener;
    }

    /**
     * Builds the argument list handed to a callback: the given values followed by the bound
     * arguments, if any.
     *
     * @param boundArgs the arguments bound to the callback, may be {@code null}.
     * @param context   the values supplied at dispatch time.
     * @return the complete argument list.
     */
    static List<Object> buildArgs(List<Object> boundArgs, Object... context) {
        int i = phase + 67;
        counter = i % 128;
        if (i % 2 != 0) {
            hasFlagBuild(boundArgs, context);
            throw null;
        }
        // The result is built by hasFlagBuild, which copies the values and bound arguments into a
        // new list.
        return hasFlagBuild(boundArgs, context);
    }

    private static List<Object> hasFlagBuild(List<Object> list, Object... context) {
        // Copies the dispatch values into a new mutable list, so callers such as DeferredTask can
        // add to and remove from the result without touching the bound list. For example, values
        // (listener, view) with bound [x] give [listener, view, x].
        List<Object> arrayList = new ArrayList<>(Arrays.asList(context));
        // A null bound list simply adds nothing, so the result holds only the dispatch values.
        if (list != null) {
            int i = counter + 121;
            phase = i % 128;
            if (i % 2 == 0) {
                arrayList.addAll(list);
                throw null;
            }
            arrayList.addAll(list);
        }
        int i3 = counter + 1;
        phase = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 52 / 0;
        }
        return arrayList;
    }

    public static View.OnClickListener clickListener(List<Object> args) {
        counter = (phase + 75) % 128;
        // Same pattern as touchListener: VideoHelper builds a click listener for the view at index
        // 0.
        View.OnClickListener createClickListener = VideoHelper.createClickListener(getArgument(args, 0, View.class));
        counter = (phase + 87) % 128;
        return createClickListener;
    }

    public static Object enqueueTask(List<Object> args) {
        phase = (counter + 29) % 128;
        // Registers the listener at index 0 with the PreDrawRegistry singleton; removeTask undoes
        // this for the same object. DeferredTask instances from createDeferredTask fit this
        // argument.
        RefreshListener refreshListener = getArgument(args, 0, RefreshListener.class);
        PreDrawRegistry.getInstance().register(refreshListener);
        phase = (counter + 95) % 128;
        return null;
    }

    /**
     * Reads the function at 0, the bound list at 1 and the async flag at 2, where a missing flag
     * means false. Any Exception while reading logs a fixed message under the scope's tag and
     * returns null. Nothing is invoked at creation time.
     */
    public final Object createRunnableTask(Scope scope, List<Object> list, Context2 function) {
        RunnableTask runnableTask;
        try {
            FieldInfo fieldInfo = getArgument(list, 0, FieldInfo.class);
            List<Object> listObj = getListArgument(list, 1);
            boolean hasFlag = hasFlag(list, 2);
            runnableTask = new RunnableTask(this, listObj, hasFlag, fieldInfo, function, scope);
        } catch (Exception e) {
            ErrorLogger.log(scope.getTag(),
                    decryptString("", KeyEvent.keyCodeFromString("")).intern(), e);
            return null;
        }
        phase = (counter + 77) % 128;
        return runnableTask;
    }

    public final Object createCompletionListener(final Scope scope, List<Object> argList, final Context2 f) {
        CompletionSource.Callback callback;
        try {
            final FieldInfo fieldInfo = getArgument(argList, 0, FieldInfo.class);
            final List<Object> listArgument = getListArgument(argList, 1);
            // This callback invokes the function on whatever thread reports completion. Moving it
            // to the main thread is left to setPlayerListener's wrapper.
            callback = new CompletionSource.Callback() {
                @Override
                public final void onCompletion(CompletionSource completionSource, MediaPlayer mediaPlayer) {
                    // The argument list is the callback itself, the source and the player, then
                    // the bound arguments.
                    fieldInfo.invoke(f, scope, ViewEventHandlers.buildArgs(listArgument, this, completionSource, mediaPlayer));
                }
            };
        } catch (Exception e) {
            String tag = scope.getTag();
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorLogger.log(tag,
                    decryptString("", complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1).intern(), e);
            return null;
        }
        int i = counter + 49;
        phase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return callback;
    }

    /**
     * Installs a completion callback on the player. When the flag at index 2 is true it is set
     * directly. Otherwise it is wrapped in PlayerCompletionWrapper, so it runs on the main thread.
     */
    public final Object setPlayerListener(List<Object> list) {
        MediaPlayer mediaPlayer = getArgument(list, 0, MediaPlayer.class);
        CompletionSource.Callback callback = getArgument(list, 1, CompletionSource.Callback.class);
        if (hasFlag(list, 2)) {
            int i = phase + 13;
            counter = i % 128;
            if (i % 2 != 0) {
                VideoHelper.setOnCompletion(mediaPlayer, callback);
                throw null;
            }
            VideoHelper.setOnCompletion(mediaPlayer, callback);
            counter = (phase + 63) % 128;
        } else {
            PlayerCompletionWrapper playerCompletionWrapper = new PlayerCompletionWrapper(callback);
            VideoHelper.setOnCompletion(mediaPlayer, playerCompletionWrapper);
        }
        return null;
    }

    /**
     * Reads the attach function at 0, the detach function at 1, the bound list at 2 and the async
     * flag at 3. The listener is returned without being registered on any view.
     */
    public final Object createAttachListener(Scope scope, List<Object> list, Context2 f) {
        AttachStateListener attachStateListener;
        try {
            FieldInfo fieldInfo = getArgument(list, 0, FieldInfo.class);
            FieldInfo fieldInfo2 = getArgument(list, 1, FieldInfo.class);
            List<Object> listArgument = getListArgument(list, 2);
            boolean hasFlag = hasFlag(list, 3);
            attachStateListener = new AttachStateListener(this, fieldInfo, fieldInfo2, listArgument, hasFlag, f, scope);
        } catch (Exception e) {
            ErrorLogger.log(scope.getTag(),
                    decodeText(41 - ImageFormat.getBitsPerPixel(0),
                    "",
                    (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 89)).intern(), e);
            return null;
        }
        phase = (counter + 71) % 128;
        return attachStateListener;
    }

    public final RefreshListener createDeferredTask(Scope scope, List<Object> list, Context2 context2) {
        FieldInfo function = getArgument(list, 0, FieldInfo.class);
        List<Object> arrayList = new ArrayList<>();
        // The bound list is optional; with only the function given, the task starts with an empty
        // list.
        if (list.size() > 1) {
            phase = (counter + 21) % 128;
            // Copying into a fresh list means the prepend and remove that DeferredTask performs on
            // each run never modify the caller's list.
            arrayList.addAll(getArgument(list, 1, List.class));
            phase = (counter + 35) % 128;
        }
        // A null function gives null instead of a task. This method has no catch, so errors while
        // reading the arguments propagate to the caller.
        if (function != null) {
            return new DeferredTask(arrayList, function, context2, scope);
        }
        return null;
    }

    public final Object attachView(List<Object> args) {
        View argument;
        TouchSource.Listener argument2;
        int i = counter + 15;
        phase = i % 128;
        if (i % 2 == 0) {
            argument = getArgument(args, 1, View.class);
            argument2 = getArgument(args, 1, TouchSource.Listener.class);
            if (hasFlag(args, 3)) {
                VideoHelper.addTouchListener(argument, argument2);
                counter = (phase + 123) % 128;
                return null;
            }
        } else {
            // The view is read from index 0 and the touch listener from 1. A true flag at index 2
            // installs the listener as it is.
            argument = getArgument(args, 0, View.class);
            argument2 = getArgument(args, 1, TouchSource.Listener.class);
            if (hasFlag(args, 2)) {
                VideoHelper.addTouchListener(argument, argument2);
                counter = (phase + 123) % 128;
                return null;
            }
        }
        // Without the flag, the listener is wrapped so it runs on the main thread, and the wrapper
        // reports false to the touch dispatch.
        TouchListenerWrapper touchListenerWrapper = new TouchListenerWrapper(argument2);
        VideoHelper.addTouchListener(argument, touchListenerWrapper);
        return null;
    }

    public static Object removeTask(List<Object> args) {
        int i = phase + 117;
        counter = i % 128;
        int i2 = i % 2;
        // Removes from the PreDrawRegistry singleton the listener that enqueueTask registered.
        RefreshListener argument = getArgument(args, 0, RefreshListener.class);
        PreDrawRegistry.getInstance().unregister(argument);
        return null;
    }

    public final Object createPlayerListener(final Scope scope, List<Object> list, final Context2 f) {
        PlayerEventSource.Callback callback;
        try {
            final FieldInfo fieldInfo = getArgument(list, 0, FieldInfo.class);
            final List<Object> listArgument = getListArgument(list, 1);
            // Invoked on the thread that reports the player event, with the callback, source and
            // player ahead of the bound arguments.
            callback = new PlayerEventSource.Callback() {
                @Override
                public final void onPlayerEvent(PlayerEventSource playerEventSource, MediaPlayer mediaPlayer) {
                    fieldInfo.invoke(f, scope, ViewEventHandlers.buildArgs(listArgument, this, playerEventSource, mediaPlayer));
                }
            };
        } catch (Exception e) {
            String tag = scope.getTag();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // Logs a fixed message under the scope's tag; a null return tells the caller no
            // callback was made.
            ErrorLogger.log(tag,
                    decodeText((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 45,
                    "",
                    (byte) (25 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).intern(), e);
            return null;
        }
        counter = (phase + 121) % 128;
        return callback;
    }

    public final Object createTouchListener(final Scope scope, List<Object> list, final Context2 f) {
        TouchSource.Listener listener;
        try {
            final FieldInfo fieldInfo = getArgument(list, 0, FieldInfo.class);
            final List<Object> listArgument = getListArgument(list, 1);
            // The boolean handed back to the touch source is Promise.run on the result of invoking
            // the function. The function's outcome therefore decides whether the touch counts as
            // handled.
            listener = new TouchSource.Listener() {
                @Override
                public final boolean onTouch(TouchSource touchSource, View view, MotionEvent motionEvent) {
                    // Arguments: listener, source, view and motion event, then the bound
                    // arguments.
                    Promise promise = fieldInfo.invoke(f, scope, ViewEventHandlers.buildArgs(listArgument, this, touchSource, view, motionEvent));
                    return promise.run();
                }
            };
        } catch (Exception e) {
            ErrorLogger.log(scope.getTag(),
                    decodeText(34 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                    "",
                    (byte) (21 - ImageFormat.getBitsPerPixel(0))).intern(), e);
            return null;
        }
        counter = (phase + 31) % 128;
        return listener;
    }

    public final Object createClickListener(final Scope scope, List<Object> list, final Context2 f) {
        ClickSource.Listener listener;
        try {
            final FieldInfo fieldInfo = getArgument(list, 0, FieldInfo.class);
            final List<Object> listArgument = getListArgument(list, 1);
            // The click callback passes the listener, source and view ahead of the bound
            // arguments. Its return value is not needed.
            listener = new ClickSource.Listener() {
                @Override
                public final void onClick(ClickSource clickSource, View view) {
                    fieldInfo.invoke(f, scope, ViewEventHandlers.buildArgs(listArgument, this, clickSource, view));
                }
            };
        } catch (Exception e) {
            String tag = scope.getTag();
            int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 34;
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorLogger.log(tag,
                    decodeText(length,
                    "",
                    (byte) (56 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))).intern(), e);
            return null;
        }
        counter = (phase + 121) % 128;
        return listener;
    }

    public final Object createErrorCallback(final Scope scope, List<Object> list, final Context2 f) {
        PlayerErrorSource.Callback callback;
        try {
            final FieldInfo fieldInfo = getArgument(list, 0, FieldInfo.class);
            final List<Object> listArgument = getListArgument(list, 1);
            // The error callback receives only the source and the player, which are passed ahead
            // of the bound arguments.
            callback = new PlayerErrorSource.Callback() {
                @Override
                public final void onError(PlayerErrorSource playerErrorSource, MediaPlayer mediaPlayer) {
                    fieldInfo.invoke(f, scope, ViewEventHandlers.buildArgs(listArgument, this, playerErrorSource, mediaPlayer));
                }
            };
        } catch (Exception e) {
            ErrorLogger.log(scope.getTag(),
                    decryptString("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern(), e);
            return null;
        }
        counter = (phase + 1) % 128;
        return callback;
    }

    /**
     * Installs a player-event callback. It is set directly when the flag at 2 is true, otherwise
     * wrapped in PlayerListenerWrapper for main-thread delivery.
     */
    public final Object setPlayerCallback(List<Object> args) {
        counter = (phase + 33) % 128;
        MediaPlayer argument = getArgument(args, 0, MediaPlayer.class);
        PlayerEventSource.Callback argument2 = getArgument(args, 1, PlayerEventSource.Callback.class);
        if (hasFlag(args, 2)) {
            VideoHelper.setOnPlayerEvent(argument, argument2);
            counter = (phase + 95) % 128;
        } else {
            PlayerListenerWrapper playerListenerWrapper = new PlayerListenerWrapper(argument2);
            VideoHelper.setOnPlayerEvent(argument, playerListenerWrapper);
        }
        counter = (phase + 57) % 128;
        return null;
    }

    /**
     * Installs an info callback on the player. Both branches read the player at 0 and the callback
     * at 1. A true flag at 2 sets it directly; otherwise PlayerInfoWrapper moves it to the main
     * thread.
     */
    public final Object detachPlayerListener(List<Object> list) {
        MediaPlayer mediaPlayer;
        PlayerInfoSource.Callback callback;
        int i = counter + 125;
        phase = i % 128;
        if (i % 2 == 0) {
            mediaPlayer = getArgument(list, 0, MediaPlayer.class);
            callback = getArgument(list, 1, PlayerInfoSource.Callback.class);
        } else {
            mediaPlayer = getArgument(list, 0, MediaPlayer.class);
            callback = getArgument(list, 1, PlayerInfoSource.Callback.class);
        }
        if (hasFlag(list, 2)) {
            VideoHelper.setOnPlayerInfo(mediaPlayer, callback);
        } else {
            PlayerInfoWrapper playerInfoWrapper = new PlayerInfoWrapper(callback);
            VideoHelper.setOnPlayerInfo(mediaPlayer, playerInfoWrapper);
            counter = (phase + 71) % 128;
        }
        int i2 = phase + 45;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Installs an error callback through VideoHelper.setOnError. The callback is wrapped in
     * PlayerErrorWrapper unless the flag at 2 is true.
     */
    public final Object setPlayerCompletion(List<Object> args) {
        phase = (counter + 53) % 128;
        MediaPlayer argument = getArgument(args, 0, MediaPlayer.class);
        PlayerErrorSource.Callback argument2 = getArgument(args, 1, PlayerErrorSource.Callback.class);
        if (hasFlag(args, 2)) {
            int i = counter + 115;
            phase = i % 128;
            if (i % 2 == 0) {
                VideoHelper.setOnError(argument, argument2);
                throw null;
            }
            VideoHelper.setOnError(argument, argument2);
        } else {
            PlayerErrorWrapper playerErrorWrapper = new PlayerErrorWrapper(argument2);
            VideoHelper.setOnError(argument, playerErrorWrapper);
        }
        return null;
    }

    public final Object attachClickListener(List<Object> list) {
        View view;
        ClickSource.Listener listener;
        int i = counter + 39;
        phase = i % 128;
        if (i % 2 == 0) {
            view = getArgument(list, 0, View.class);
            listener = getArgument(list, 0, ClickSource.Listener.class);
        } else {
            // The view is read from index 0 and the listener from index 1.
            view = getArgument(list, 0, View.class);
            listener = getArgument(list, 1, ClickSource.Listener.class);
        }
        if (hasFlag(list, 2)) {
            VideoHelper.addClickListener(view, listener);
        } else {
            // Without the flag, the listener is wrapped so each click is delivered on the main
            // thread.
            VideoHelper.addClickListener(view, new ClickListenerWrapper(listener));
        }
        int i2 = counter + 1;
        phase = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Reads the function at 0, the bound list at 1 and the async flag at 2. The receiver is
     * returned unregistered, so the caller must register it with a context.
     */
    public final Object createBroadcastReceiver(Scope scope, List<Object> list, Context2 f) {
        BroadcastHandler broadcastHandler;
        try {
            FieldInfo fieldInfo = getArgument(list, 0, FieldInfo.class);
            List<Object> listArgument = getListArgument(list, 1);
            boolean hasFlag = hasFlag(list, 2);
            broadcastHandler = new BroadcastHandler(this, hasFlag, fieldInfo, f, scope, listArgument);
        } catch (Exception e) {
            String tag = scope.getTag();
            int length = 32 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorLogger.log(tag,
                    decodeText(length,
                    "",
                    (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 78)).intern(),
                    e);
            return null;
        }
        int i = counter + 55;
        phase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return broadcastHandler;
    }

    public final Object createPlaybackListener(final Scope scope, List<Object> list, final Context2 f) {
        PlayerInfoSource.Callback callback;
        try {
            final FieldInfo fieldInfo = getArgument(list, 0, FieldInfo.class);
            final List<Object> listArgument = getListArgument(list, 1);
            // The two ints are boxed and appended after the player. For example, values 3 and 0
            // give [callback, source, player, 3, 0, then the bound arguments].
            callback = new PlayerInfoSource.Callback() {
                @Override
                public final boolean onPlayerInfo(PlayerInfoSource playerInfoSource, MediaPlayer mediaPlayer, int i, int i2) {
                    Promise promise = fieldInfo.invoke(f, scope,
                            ViewEventHandlers.buildArgs(listArgument,
                            this, playerInfoSource, mediaPlayer, Integer.valueOf(i), Integer.valueOf(i2)));
                    // As with touch, the boolean returned to the player comes from Promise.run on
                    // the invoke result.
                    return promise.run();
                }
            };
        } catch (Exception e) {
            ErrorLogger.log(scope.getTag(),
                    decodeText(40 - Color.argb(0, 0, 0, 0),
                    "",
                    (byte) (18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).intern(), e);
            return null;
        }
        int i = phase + 125;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return callback;
    }

    // Decodes an encoded string by swapping character pairs through the index table.
    private static String decodeText(int length, String text, byte b) {
        char[] chars = text != null ? text.toCharArray() : null;
        // The lock serialises all threads that share the static DecodeState scratch fields, which
        // every pair step rewrites.
        synchronized (DecodeState.lock) {
            char[] src = indexTable;
            char shift = charTable;
            char[] output = new char[length];
            // For an odd length, the last char is decoded alone by subtracting b. This leaves an
            // even count for the pair loop below.
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (chars[length] - b);
            }
            if (length > 1) {
                DecodeState.indexA = 0;
                while (DecodeState.indexA < length) {
                    DecodeState.charB = chars[DecodeState.indexA];
                    DecodeState.charA = chars[DecodeState.indexA + 1];
                    // A pair of equal chars is decoded by subtracting b from both.
                    if (DecodeState.charB == DecodeState.charA) {
                        output[DecodeState.indexA] = (char) (DecodeState.charB - b);
                        output[DecodeState.indexA + 1] = (char) (DecodeState.charA - b);
                    } else {
                        // Otherwise each char is split into a row (quotient) and a column
                        // (remainder) by shift, and the result is looked up in indexTable at row *
                        // shift + column.
                        DecodeState.indexB = DecodeState.charB / shift;
                        DecodeState.modA = DecodeState.charB % shift;
                        DecodeState.valueA = DecodeState.charA / shift;
                        DecodeState.modB = DecodeState.charA % shift;
                        // For the same column, both rows step back by one and wrap around; adding
                        // shift - 1 before the modulo keeps the result non-negative.
                        if (DecodeState.modA == DecodeState.modB) {
                            DecodeState.indexB = (DecodeState.indexB + shift - 1) % shift;
                            DecodeState.valueA = (DecodeState.valueA + shift - 1) % shift;
                            output[DecodeState.indexA] = src[(DecodeState.indexB * shift) + DecodeState.modA];
                            output[DecodeState.indexA + 1] = src[(DecodeState.valueA * shift) + DecodeState.modB];
                        } else if (DecodeState.indexB == DecodeState.valueA) {
                            DecodeState.modA = (DecodeState.modA + shift - 1) % shift;
                            DecodeState.modB = (DecodeState.modB + shift - 1) % shift;
                            output[DecodeState.indexA] = src[(DecodeState.indexB * shift) + DecodeState.modA];
                            output[DecodeState.indexA + 1] = src[(DecodeState.valueA * shift) + DecodeState.modB];
                        } else {
                            // When the row and column both differ, each char keeps its own row and
                            // takes the other char's column.
                            output[DecodeState.indexA] = src[(DecodeState.indexB * shift) + DecodeState.modB];
                            output[DecodeState.indexA + 1] = src[(DecodeState.valueA * shift) + DecodeState.modA];
                        }
                    }
                    DecodeState.indexA += 2;
                }
            }
            return new String(output);
        }
    }

    /**
     * Observes the given object through {@link ObjectChecker#observe}.
     *
     * @param args the argument list: the class, the object to observe, then an optional boolean
     *             flag, then an optional label overriding the class's simple name.
     * @return the observer.
     */
    public final Object observeClass(Scope scope, List<Object> args) {
        boolean immediate = false;
        // The class is read at 0 and the target at 1. The optional flag at 2 defaults to false,
        // and the optional label at 3 defaults to the class's simple name.
        Class clazz = getArgument(args, 0, Class.class);
        Object target = getArgument(args, 1, Object.class);
        if (args.size() > 2) {
            int i = counter + 21;
            phase = i % 128;
            immediate = i % 2 == 0 ? getArgument(args, 5, Boolean.class).booleanValue()
                    : getArgument(args, 2, Boolean.class).booleanValue();
            phase = (counter + 31) % 128;
        }
        String label;
        if (args.size() > 3) {
            int i = counter + 5;
            phase = i % 128;
            label = i % 2 == 0 ? getArgument(args, 3, String.class) : getArgument(args, 3, String.class);
        } else {
            label = clazz.getSimpleName();
        }
        // The observer's callback carries this handler, the label, the flag and the scope, so
        // later events can be routed back through this object.
        return ObjectChecker.observe(clazz, target, new ObserveCallback(this, label, immediate, scope));
    }

    private static boolean hasFlag(List<Object> list, int index) {
        phase = (counter + 27) % 128;
        // A list too short for the index returns false without reading it. This lets trailing
        // flags be left out; for example, a size-2 list asked for index 2 gives false.
        if (list.size() > index && getArgument(list, index, Boolean.class).booleanValue()) {
            phase = (counter + 93) % 128;
            return true;
        }
        return false;
    }

    // Decodes an encoded string by XOR-ing each character with the key.
    private static String decryptString(String text, int skip) {
        char[] chars = text != null ? text.toCharArray() : null;
        // The lock serialises all threads that share CharDecodeState's index and offset fields.
        synchronized (CharDecodeState.lock) {
            char[] decoded = CharDecodeState.transform(keyValue, chars, skip);
            CharDecodeState.index = 4;
            // From position 4 on, each char is XORed with one of the first four chars, chosen by
            // index modulo 4, and with (index - 4) * keyValue cut to 16 bits. The first four chars
            // are never rewritten, so every position reads them unchanged.
            while (CharDecodeState.index < decoded.length) {
                CharDecodeState.offset = CharDecodeState.index - 4;
                int i = CharDecodeState.index;
                decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ CharDecodeState.offset * keyValue);
                CharDecodeState.index++;
            }
            // The first four chars serve only as mixing values, so the result is the rest of the
            // array, four chars shorter than the array.
            return new String(decoded, 4, decoded.length - 4);
        }
    }
}
