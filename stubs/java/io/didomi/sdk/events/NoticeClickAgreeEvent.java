// Stand-in for the Didomi SDK's NoticeClickAgreeEvent (consent service, not served by any registry).
package io.didomi.sdk.events;

public class NoticeClickAgreeEvent implements Event {
}
