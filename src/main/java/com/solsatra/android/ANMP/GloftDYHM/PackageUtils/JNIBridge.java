/*
 * Declares native entry points through which Java hands the engine its activity, surface, device
 * changes, memory and audio events, and asks it whether texture formats are supported. None of
 * them has a Java body, so calling any of them before the native library is loaded throws
 * UnsatisfiedLinkError.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.app.Activity;
import android.view.Surface;

/**
 * The calls from Java into the game's native engine library, which MainActivity loads.
 */
public class JNIBridge {
    public static native void NativeSetActivityContainer(Activity activity);

    public static native void NativeInit(String args);

    public static native void NativeSurfaceChanged(Surface surface, int width, int height);

    public static native void NativeRequestResume();

    public static native void NativeOnOrientationChanged(int orientation);

    public static native void OnDeviceResolutionChanged(int widthDp, int heightDp);

    public static native void NativeOnThermalStatusChanged(int status);

    /**
     * The two detect calls return the engine's answer on ASTC and DXT texture compression support.
     */
    public static native boolean NativeASTCDetect();

    public static native boolean NativeDXTDetect();

    public static native void NotifyTrimMemory(int level);

    public static native void NativeSetNativeLibsPath(String path);

    public static native void NativeDownloadedCompressionType(String compressionType);

    public static native void NativeShowDefaultNVS();

    public static native void NativeUserMusicIsPlaying(boolean playing);

    public static native void NativeAudioFocusChanged(boolean changed);

    public static native void nativeSetPauseVOX();

    public static native void nativeSetResumeVOX();

    /**
     * status and resultJson are passed on as the caller gives them; this class does not parse the
     * JSON.
     */
    public static native void SetWifiScannerResult(int status, String resultJson);
}
