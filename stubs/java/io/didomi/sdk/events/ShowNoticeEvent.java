// Stand-in for the Didomi SDK's ShowNoticeEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class ShowNoticeEvent implements Event {
}
