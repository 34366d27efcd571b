// Stand-in for the track output of the media3 copy that BidMachine bundles that discards what it gets.
package io.bidmachine.media3.extractor;

public final class c_2 implements k_2 {
}
