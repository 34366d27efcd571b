// Stand-in for the BidMachine rendering model's BrokenCreativeAlgorithmType: the check that finds a broken creative.
package io.bidmachine.rendering.model;

public enum BrokenCreativeAlgorithmType {
}
