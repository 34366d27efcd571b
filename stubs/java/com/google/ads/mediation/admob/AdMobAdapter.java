// Stand-in for the Google Mobile Ads SDK's AdMob adapter: the key of the network extras that a
// request carries (e.g. "npa").
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
