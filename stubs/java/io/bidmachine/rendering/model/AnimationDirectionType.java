// Stand-in for the BidMachine rendering model's AnimationDirectionType: the direction an animation moves in.
package io.bidmachine.rendering.model;

public enum AnimationDirectionType {
    Left
}
