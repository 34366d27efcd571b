/*
 * Caches the default native ad style from NativeAdComposables in a static field at class
 * initialization; the getter returns that same object.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import org.jetbrains.annotations.NotNull;

import s9.s_2;

public final class NativeAdUiDefaults {
    public static final s_2 defaultStyle = NativeAdComposables.INSTANCE.getDefaultStyle();

    @NotNull
    public static final s_2 getDefaultStyle() {
        return defaultStyle;
    }
}
