// Stand-in for the internal ID3 frame (----) of the media3 copy that BidMachine bundles: a domain, a description and the text.
package a7;

import io.bidmachine.media3.common.n_2;

public final class InternalFrame2 implements n_2.a_2 {
    public final String domain;
    public final String description;
    public final String text;

    public InternalFrame2(String domain, String description, String text) {
        this.domain = domain;
        this.description = description;
        this.text = text;
    }
}
