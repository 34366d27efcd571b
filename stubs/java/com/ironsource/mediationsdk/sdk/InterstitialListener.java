// Stand-in for ironSource mediation's interstitial listener, under the names the game calls.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InterstitialListener {
    void a();                       // clicked

    void b();                       // ready

    void a(IronSourceError error);  // load failed

    void c();                       // opened

    void d();                       // closed

    void e();                       // show succeeded

    void b_(IronSourceError error); // show failed
}
