// Stand-in for the IAB Open Measurement SDK (partner build): who owns a session's events.
package com.iab.omid.library.gameloft.adsession;

public final class AdSessionConfiguration {
    final Owner impressionOwner;

    private AdSessionConfiguration(Owner impressionOwner) {
        this.impressionOwner = impressionOwner;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType,
            ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner,
            boolean isolateVerificationScripts) {
        if (creativeType == null || impressionType == null || impressionOwner == null || mediaEventsOwner == null)
            throw new IllegalArgumentException("Configuration value is null");
        if (impressionOwner == Owner.NONE) throw new IllegalArgumentException("Impression owner is none");
        // Only the impression owner is kept; the real SDK's configuration keeps every given value.
        return new AdSessionConfiguration(impressionOwner);
    }
}
