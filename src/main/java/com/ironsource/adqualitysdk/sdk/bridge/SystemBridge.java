/*
 * Exposes Android system helpers to positional argument lists: unwrapping a VideoView through
 * VideoHelper, registering and unregistering a BroadcastReceiver with the manager that
 * ReceiverRegistry returns for a Context, reading the parts of a Pair, and reading elapsed time
 * from TimeUtils. The register and unregister calls each fetch the manager from their own Context
 * argument on every call and return null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;
import android.widget.VideoView;

import java.util.List;

public final class SystemBridge extends ArgumentReader {

    public static Object getVideoView(List<Object> arguments) {
        return VideoHelper.unwrap(getArgument(arguments, 0, VideoView.class));
    }

    public static Object registerReceiver(List<Object> arguments) {
        Context context = getArgument(arguments, 0, Context.class);
        BroadcastReceiver receiver = getArgument(arguments, 1, BroadcastReceiver.class);
        IntentFilter filter = getArgument(arguments, 2, IntentFilter.class);
        // The manager is not kept between calls, so unregisterReceiver works with whatever
        // getManager returns for the context it is given.
        ReceiverRegistry.registerReceiver(ReceiverRegistry.getManager(context), receiver, filter);
        return null;
    }

    public static Object getBroadcastManager(List<Object> arguments) {
        return ReceiverRegistry.getManager(getArgument(arguments, 0, Context.class));
    }

    public static Object getFirst(List<Object> arguments) {
        // The field is read directly, so a null Pair at index 0 throws NullPointerException, and
        // the component comes back untyped as Object.
        return getArgument(arguments, 0, Pair.class).first;
    }

    public static Object getSecond(List<Object> arguments) {
        return getArgument(arguments, 0, Pair.class).second;
    }

    public static Object unregisterReceiver(List<Object> arguments) {
        Context context = getArgument(arguments, 0, Context.class);
        BroadcastReceiver receiver = getArgument(arguments, 1, BroadcastReceiver.class);
        ReceiverRegistry.unregisterReceiver(ReceiverRegistry.getManager(context), receiver);
        return null;
    }

    /**
     * Unlike the other entry points, this one takes no argument list.
     */
    public static long getTimestamp() {
        return TimeUtils.elapsedRealtime();
    }
}
