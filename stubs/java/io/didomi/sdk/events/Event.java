// Stand-in for the Didomi SDK's event type (consent service, not served by any registry).
package io.didomi.sdk.events;

public interface Event {
}
