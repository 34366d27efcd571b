package a7;

import io.bidmachine.media3.common.n_2;

/**
 * An ID3 comment frame (COMM): a description and the comment text.
 */
public final class CommentFrame2 implements n_2.a_2 {
    public final String description;
    public final String text;

    public CommentFrame2(String description, String text) {
        this.description = description;
        this.text = text;
    }
}
