// Stand-in for the SeekMap type of the media3 copy that BidMachine bundles.
package io.bidmachine.media3.extractor;

public interface h_2 {
}
