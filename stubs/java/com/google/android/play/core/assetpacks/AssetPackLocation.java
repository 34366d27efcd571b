// Stand-in for Play Asset Delivery's AssetPackLocation (Play Core): where an installed pack lies.
package com.google.android.play.core.assetpacks;

public class AssetPackLocation {
    private final String path;

    AssetPackLocation(String path) {
        this.path = path;
    }

    /** The pack's root folder; its files are under path()/assets. */
    public String path() {
        return path;
    }
}
