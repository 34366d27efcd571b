// Stand-in for the Didomi SDK's EventListener (consent service, not served by any registry): one no-op
// method per event, for subclasses to override.
package io.didomi.sdk.events;

public class EventListener {
    public void consentChanged(ConsentChangedEvent event) {
    }

    public void hideNotice(HideNoticeEvent event) {
    }

    public void hidePreferences(HidePreferencesEvent event) {
    }

    public void languageUpdateFailed(LanguageUpdateFailedEvent event) {
    }

    public void languageUpdated(LanguageUpdatedEvent event) {
    }

    public void noticeClickAgree(NoticeClickAgreeEvent event) {
    }

    public void noticeClickDisagree(NoticeClickDisagreeEvent event) {
    }

    public void noticeClickMoreInfo(NoticeClickMoreInfoEvent event) {
    }

    public void preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent event) {
    }

    public void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
    }

    public void preferencesClickPurposeAgree(PreferencesClickPurposeAgreeEvent event) {
    }

    public void preferencesClickPurposeDisagree(PreferencesClickPurposeDisagreeEvent event) {
    }

    public void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
    }

    public void preferencesClickVendorAgree(PreferencesClickVendorAgreeEvent event) {
    }

    public void preferencesClickVendorDisagree(PreferencesClickVendorDisagreeEvent event) {
    }

    public void preferencesClickVendorSaveChoices(PreferencesClickVendorSaveChoicesEvent event) {
    }

    public void preferencesClickViewVendors(PreferencesClickViewVendorsEvent event) {
    }

    public void showNotice(ShowNoticeEvent event) {
    }

    public void showPreferences(ShowPreferencesEvent event) {
    }

    public void syncReady(SyncReadyEvent event) {
    }
}
