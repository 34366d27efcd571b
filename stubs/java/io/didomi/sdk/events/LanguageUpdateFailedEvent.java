// Stand-in for the Didomi SDK's LanguageUpdateFailedEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class LanguageUpdateFailedEvent implements Event {
}
