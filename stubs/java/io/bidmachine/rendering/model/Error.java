// Stand-in for the BidMachine rendering model's Error: why media failed to load.
package io.bidmachine.rendering.model;

public class Error {
}
