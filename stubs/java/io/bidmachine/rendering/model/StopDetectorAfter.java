// Stand-in for the BidMachine rendering model's StopDetectorAfter: when a stop detector stops.
package io.bidmachine.rendering.model;

public enum StopDetectorAfter {
}
