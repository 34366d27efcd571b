// Stand-in for the TrackOutput type of the media3 copy that BidMachine bundles.
package io.bidmachine.media3.extractor;

public interface k_2 {
}
