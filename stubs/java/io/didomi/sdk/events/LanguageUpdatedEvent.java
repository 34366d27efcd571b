// Stand-in for the Didomi SDK's LanguageUpdatedEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class LanguageUpdatedEvent implements Event {
}
