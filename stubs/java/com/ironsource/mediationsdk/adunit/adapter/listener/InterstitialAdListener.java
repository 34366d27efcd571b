// Stand-in for ironSource mediation's interstitial listener of a custom adapter.
package com.ironsource.mediationsdk.adunit.adapter.listener;

public interface InterstitialAdListener extends AdapterAdListener {
}
