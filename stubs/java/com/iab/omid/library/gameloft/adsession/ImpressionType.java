// Stand-in for the IAB Open Measurement SDK (partner build): when the impression counts.
package com.iab.omid.library.gameloft.adsession;

public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT, BEGIN_TO_RENDER
}
