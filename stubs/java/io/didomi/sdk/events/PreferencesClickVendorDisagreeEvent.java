// Stand-in for the Didomi SDK's PreferencesClickVendorDisagreeEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class PreferencesClickVendorDisagreeEvent implements Event {
}
