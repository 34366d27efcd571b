// Stand-in for the Didomi SDK's NoticeClickDisagreeEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class NoticeClickDisagreeEvent implements Event {
}
