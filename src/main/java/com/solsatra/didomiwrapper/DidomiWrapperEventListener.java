/*
 * Forwards Didomi SDK events to static native methods. Each override that forwards an event makes
 * a single argument-free native call inside a try that catches UnsatisfiedLinkError and Exception,
 * so a missing native implementation or a failing call never propagates back into the SDK. The six
 * purpose and vendor click events are overridden with empty bodies and reach nothing.
 * NativeOnReady and NativeOnError are declared here but are not called from this class.
 */
package com.solsatra.didomiwrapper;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.HidePreferencesEvent;
import io.didomi.sdk.events.LanguageUpdateFailedEvent;
import io.didomi.sdk.events.LanguageUpdatedEvent;
import io.didomi.sdk.events.NoticeClickAgreeEvent;
import io.didomi.sdk.events.NoticeClickDisagreeEvent;
import io.didomi.sdk.events.NoticeClickMoreInfoEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent;
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;
import io.didomi.sdk.events.SyncReadyEvent;

public class DidomiWrapperEventListener extends EventListener {
    /**
     * The event object is not passed on; the native side receives only a call with no arguments.
     */
    @Override
    public void consentChanged(ConsentChangedEvent event) {
        try {
            // UnsatisfiedLinkError is an Error, not an Exception, so it must be listed separately;
            // it is thrown when no native implementation is linked for the method.
            NativeOnConsentChanged();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void hideNotice(HideNoticeEvent event) {
        try {
            NativeOnHideNotice();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void hidePreferences(HidePreferencesEvent event) {
        try {
            NativeOnHidePreferences();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void languageUpdateFailed(LanguageUpdateFailedEvent event) {
        try {
            // The failure details carried by the event are dropped; only the fact of failure is
            // forwarded.
            NativeOnLanguageUpdateFailed();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void languageUpdated(LanguageUpdatedEvent event) {
        try {
            NativeOnLanguageUpdated();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void noticeClickAgree(NoticeClickAgreeEvent event) {
        try {
            NativeOnNoticeClickAgree();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void noticeClickDisagree(NoticeClickDisagreeEvent event) {
        try {
            NativeOnNoticeClickDisagree();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void noticeClickMoreInfo(NoticeClickMoreInfoEvent event) {
        try {
            NativeOnNoticeClickMoreInfo();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent event) {
        try {
            NativeOnPreferencesClickAgreeToAll();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
        try {
            NativeOnPreferencesClickDisagreeToAll();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
        try {
            NativeOnPreferencesClickSaveChoices();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void showNotice(ShowNoticeEvent event) {
        try {
            NativeOnShowNotice();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void showPreferences(ShowPreferencesEvent event) {
        try {
            NativeOnShowPreferences();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void syncReady(SyncReadyEvent event) {
        try {
            // Same pattern as the other forwarding overrides: the event is reduced to one native
            // call, and any failure is swallowed.
            NativeOnSyncReady();
        } catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    // Purpose and vendor specific callbacks are ignored
    @Override
    public void preferencesClickPurposeAgree(PreferencesClickPurposeAgreeEvent event) {
    }

    /**
     * Empty overrides: these events are received but produce no native call.
     */
    @Override
    public void preferencesClickPurposeDisagree(PreferencesClickPurposeDisagreeEvent event) {
    }

    @Override
    public void preferencesClickVendorAgree(PreferencesClickVendorAgreeEvent event) {
    }

    @Override
    public void preferencesClickVendorDisagree(PreferencesClickVendorDisagreeEvent event) {
    }

    @Override
    public void preferencesClickVendorSaveChoices(PreferencesClickVendorSaveChoicesEvent event) {
    }

    @Override
    public void preferencesClickViewVendors(PreferencesClickViewVendorsEvent event) {
    }

    // Native callbacks declarations

    public static native void NativeOnReady();

    /**
     * Static, so other classes can call this and NativeOnReady without holding a listener
     * instance.
     */
    public static native void NativeOnError();

    /**
     * Each native method is static, void and takes no arguments. The loaded library must supply a
     * matching JNI symbol, named from this package, class and method, or register one with
     * RegisterNatives; otherwise a call throws UnsatisfiedLinkError.
     */
    public static native void NativeOnConsentChanged();

    public static native void NativeOnHideNotice();

    public static native void NativeOnHidePreferences();

    public static native void NativeOnLanguageUpdateFailed();

    public static native void NativeOnLanguageUpdated();

    public static native void NativeOnNoticeClickAgree();

    public static native void NativeOnNoticeClickDisagree();

    public static native void NativeOnNoticeClickMoreInfo();

    public static native void NativeOnPreferencesClickAgreeToAll();

    public static native void NativeOnPreferencesClickDisagreeToAll();

    public static native void NativeOnPreferencesClickSaveChoices();

    public static native void NativeOnShowNotice();

    public static native void NativeOnShowPreferences();

    public static native void NativeOnSyncReady();

}
