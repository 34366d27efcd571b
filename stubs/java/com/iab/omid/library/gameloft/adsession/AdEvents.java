// Stand-in for the IAB Open Measurement SDK (partner build): the events that native code reports
// for a session; each one checks the session's state and owner, and nothing is sent.
package com.iab.omid.library.gameloft.adsession;

public final class AdEvents {
    private final AdSession adSession;
    private boolean impressed;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) throw new IllegalArgumentException("AdSession is null");
        return new AdEvents(adSession);
    }

    public void loaded() {
        checkRunning();
    }

    public void impressionOccurred() {
        checkRunning();
        if (adSession.configuration.impressionOwner != Owner.NATIVE)
            throw new IllegalStateException("Impression event is not owned by this session");
        if (impressed) throw new IllegalStateException("Impression already occurred");
        impressed = true;
    }

    private void checkRunning() {
        if (!adSession.started) throw new IllegalStateException("AdSession is not started");
        if (adSession.finished) throw new IllegalStateException("AdSession is finished");
    }
}
