// Stand-in for the BidMachine rendering model's GradientType: the kind of a gradient.
package io.bidmachine.rendering.model;

public enum GradientType {
}
