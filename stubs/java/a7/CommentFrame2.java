// Stand-in for the ID3 comment frame (COMM) of the media3 copy that BidMachine bundles: a description and the text.
package a7;

import io.bidmachine.media3.common.n_2;

public final class CommentFrame2 implements n_2.a_2 {
    public final String description;
    public final String text;

    public CommentFrame2(String description, String text) {
        this.description = description;
        this.text = text;
    }
}
