// Stand-in for the BidMachine rendering model's AnimationStyleType: the style of an animation.
package io.bidmachine.rendering.model;

public enum AnimationStyleType {
}
