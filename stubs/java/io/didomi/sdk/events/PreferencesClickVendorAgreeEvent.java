// Stand-in for the Didomi SDK's PreferencesClickVendorAgreeEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class PreferencesClickVendorAgreeEvent implements Event {
}
