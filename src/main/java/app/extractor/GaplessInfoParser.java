/*
 * Finds encoder delay and padding for gapless playback. The values come either from iTunSMPB text
 * in ID3 comment or internal metadata frames, or from a single packed integer. Both fields start
 * at -1 and change only together, when a source gives a value above zero for at least one of them.
 */
package app.extractor;

import io.bidmachine.media3.common.n_2;
import io.bidmachine.media3.common.util.Util;

import a7.CommentFrame2;
import a7.InternalFrame2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfoParser {

    /**
     * Matches a leading space and three 8-digit hex groups, capturing the second as the delay and
     * the third as the padding.
     */
    private static final Pattern PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

    public int encoderDelay = -1;
    public int encoderPadding = -1;

    /**
     * A match whose values are both zero, or a hex group above 7FFFFFFF that makes parseInt throw,
     * returns false and leaves the fields unchanged.
     */
    private boolean parseSmpb(String str) {
        Matcher matcher = PATTERN.matcher(str);
        if (matcher.find()) {
            try {
                int delay = Integer.parseInt(Util.castNonNull(matcher.group(1)), 16);
                int padding = Integer.parseInt(Util.castNonNull(matcher.group(2)), 16);
                if (delay > 0 || padding > 0) {
                    encoderDelay = delay;
                    encoderPadding = padding;
                    return true;
                }
            } catch (NumberFormatException ignored) {}
        }

        return false;
    }

    public boolean hasGaplessInfo() {
        return encoderDelay != -1 && encoderPadding != -1;
    }

    /**
     * Stops at the first entry whose iTunSMPB text parses. Comment frames need only the
     * description, while internal frames also need the com.apple.iTunes domain.
     */
    public boolean hasGaplessMetadata(n_2 metadata) {
        for (int i = 0; i < metadata.e(); i++) {
            n_2.a_2 entry = metadata.d(i);
            if (entry instanceof CommentFrame2) {
                CommentFrame2 commentFrame = (CommentFrame2) entry;
                if ("iTunSMPB".equals(commentFrame.description) && parseSmpb(commentFrame.text)) {
                    return true;
                }
            } else if (entry instanceof InternalFrame2) {
                InternalFrame2 internalFrame = (InternalFrame2) entry;
                if ("com.apple.iTunes".equals(internalFrame.domain)
                        && "iTunSMPB".equals(internalFrame.description)
                        && parseSmpb(internalFrame.text)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The bits above the low 12 hold the delay, and the low 12 bits hold the padding. Example:
     * 2360296 is 576 shifted left by 12 plus 1000, giving delay 576 and padding 1000.
     */
    public boolean setFromPackedValue(int value) {
        int delay = value >> 12;
        int padding = value & 4095;
        if (delay > 0 || padding > 0) {
            encoderDelay = delay;
            encoderPadding = padding;
            return true;
        }

        return false;
    }
}
