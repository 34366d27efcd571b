// Stand-in for the Metadata class of the media3 copy that BidMachine bundles: a fixed list of entries.
package io.bidmachine.media3.common;

public final class n_2 {
    private final a_2[] entries;

    public n_2(a_2... entries) {
        this.entries = entries;
    }

    public int e() {
        return entries.length;
    }

    public a_2 d(int index) {
        return entries[index];
    }

    public interface a_2 {
    }
}
