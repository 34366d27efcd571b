// Stand-in for the BidMachine rendering model's ScaleType: how an image is scaled into its view.
package io.bidmachine.rendering.model;

public enum ScaleType {
}
