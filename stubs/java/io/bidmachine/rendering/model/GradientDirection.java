// Stand-in for the BidMachine rendering model's GradientDirection: the direction of a gradient.
package io.bidmachine.rendering.model;

public enum GradientDirection {
}
