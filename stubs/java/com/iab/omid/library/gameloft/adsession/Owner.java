// Stand-in for the IAB Open Measurement SDK (partner build): who reports the events.
package com.iab.omid.library.gameloft.adsession;

public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
