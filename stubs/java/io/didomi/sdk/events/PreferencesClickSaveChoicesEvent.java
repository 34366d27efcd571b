// Stand-in for the Didomi SDK's PreferencesClickSaveChoicesEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class PreferencesClickSaveChoicesEvent implements Event {
}
