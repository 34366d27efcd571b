// Stand-in for the Didomi SDK's PreferencesClickPurposeDisagreeEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class PreferencesClickPurposeDisagreeEvent implements Event {
}
