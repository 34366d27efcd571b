// Stand-in for the Didomi SDK's PreferencesClickVendorSaveChoicesEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class PreferencesClickVendorSaveChoicesEvent implements Event {
}
