// Stand-in for the BidMachine rendering model's AnimationEventType: the event that starts an animation.
package io.bidmachine.rendering.model;

public enum AnimationEventType {
}
