// Stand-in for the BidMachine rendering model's EventType: the ad event that an event task runs on.
package io.bidmachine.rendering.model;

public enum EventType {
}
