// Stand-in for ironSource mediation's logger: the tag its log lines carry.
package com.ironsource.mediationsdk.logger;

public class IronSourceLogger {
    public enum IronSourceTag {
        API,
        ADAPTER_API,
        ADAPTER_CALLBACK,
        INTERNAL
    }
}
