// Stand-in for ironSource mediation's offerwall listener, under the names the game calls.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface OfferwallListener {
    void s_();                                                     // opened

    boolean a(int credits, int totalCredits, boolean totalCreditsFlag); // credited

    void b(IronSourceError error);                                 // credits failed

    void c_(IronSourceError error);                                // show failed

    void t_();                                                     // closed

    void a(boolean isAvailable);                                   // availability changed
}
