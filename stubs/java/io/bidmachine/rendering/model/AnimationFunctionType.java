// Stand-in for the BidMachine rendering model's AnimationFunctionType: the timing function of an animation.
package io.bidmachine.rendering.model;

public enum AnimationFunctionType {
}
