// Stand-in for the IAB Open Measurement SDK (partner build): the kind of creative measured.
package com.iab.omid.library.gameloft.adsession;

public enum CreativeType {
    HTML_DISPLAY, DEFINED_BY_JAVASCRIPT
}
