// Stand-in for the Didomi SDK's PreferencesClickAgreeToAllEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class PreferencesClickAgreeToAllEvent implements Event {
}
