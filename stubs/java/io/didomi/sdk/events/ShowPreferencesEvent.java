// Stand-in for the Didomi SDK's ShowPreferencesEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class ShowPreferencesEvent implements Event {
}
