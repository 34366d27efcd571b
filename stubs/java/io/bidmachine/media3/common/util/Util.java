// Stand-in for the util class of the media3 copy that BidMachine bundles.
package io.bidmachine.media3.common.util;

public final class Util {
    private Util() {
    }

    public static <T> T castNonNull(T value) {
        return value;
    }
}
