// Stand-in for the Didomi SDK's PreferencesClickDisagreeToAllEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class PreferencesClickDisagreeToAllEvent implements Event {
}
