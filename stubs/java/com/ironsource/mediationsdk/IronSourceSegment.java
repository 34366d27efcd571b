// Stand-in for ironSource mediation's user segment: the segment name the game sets.
package com.ironsource.mediationsdk;

public class IronSourceSegment {
    String name;

    public void a(String segmentName) {
        name = segmentName;
    }
}
