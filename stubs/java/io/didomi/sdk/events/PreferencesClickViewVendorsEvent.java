// Stand-in for the Didomi SDK's PreferencesClickViewVendorsEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class PreferencesClickViewVendorsEvent implements Event {
}
