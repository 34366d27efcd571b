// Stand-in for the Didomi SDK's HidePreferencesEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class HidePreferencesEvent implements Event {
}
