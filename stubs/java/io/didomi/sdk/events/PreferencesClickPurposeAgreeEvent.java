// Stand-in for the Didomi SDK's PreferencesClickPurposeAgreeEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class PreferencesClickPurposeAgreeEvent implements Event {
}
