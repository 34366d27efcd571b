// Stand-in for Play Asset Delivery's AssetPackErrorCode (Play Core): the error values of a pack.
package com.google.android.play.core.assetpacks.model;

public final class AssetPackErrorCode {
    public static final int NO_ERROR = 0;
    public static final int PACK_UNAVAILABLE = -2;
    public static final int INSUFFICIENT_STORAGE = -10;
    public static final int INTERNAL_ERROR = -100;

    private AssetPackErrorCode() {
    }
}
