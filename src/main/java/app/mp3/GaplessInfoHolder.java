/*
 * Reads encoder delay and padding from iTunSMPB metadata, held in a comment frame or in an
 * internal frame under the com.apple.iTunes domain. populateFromMetadata scans entries in order
 * and stops at the first that parses; until then both fields stay -1, which hasGaplessInfo reports
 * as absent.
 */
package app.mp3;

import io.bidmachine.media3.common.n_2;
import io.bidmachine.media3.common.util.Util;

import a7.CommentFrame2;
import a7.InternalFrame2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfoHolder {

  /**
   * Skips the first hex field; the second and third are captured as delay and padding.
   */
  private static final Pattern GAPLESS_PATTERN =
      Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

  public int encoderDelay = -1;

  public int encoderPadding = -1;

  private boolean parseGaplessInfo(String commentFrameValue) {
    Matcher matcher = GAPLESS_PATTERN.matcher(commentFrameValue);
    if (matcher.find()) {
      try {
        int encoderDelay = Integer.parseInt(Util.castNonNull(matcher.group(1)), 16);
        int encoderPadding = Integer.parseInt(Util.castNonNull(matcher.group(2)), 16);
        // When both are zero the fields are left untouched; " 00000000 00000210 00000A10" gives
        // delay 528 and padding 2576.
        if (encoderDelay > 0 || encoderPadding > 0) {
          this.encoderDelay = encoderDelay;
          this.encoderPadding = encoderPadding;
          return true;
        }
      } catch (NumberFormatException e) {
        return false;
      }
    }
    return false;
  }

  public boolean hasGaplessInfo() {
    return encoderDelay != -1 && encoderPadding != -1;
  }

  public boolean populateFromMetadata(n_2 metadata) {
    for (int i = 0; i < metadata.e(); i++) {
      n_2.a_2 entry = metadata.d(i);
      if (entry instanceof CommentFrame2) {
        CommentFrame2 commentFrame = (CommentFrame2) entry;
        if ("iTunSMPB".equals(commentFrame.description) && parseGaplessInfo(commentFrame.text)) {
          return true;
        }
      } else if (entry instanceof InternalFrame2) {
        InternalFrame2 internalFrame = (InternalFrame2) entry;
        if ("com.apple.iTunes".equals(internalFrame.domain)
            && "iTunSMPB".equals(internalFrame.description)
            && parseGaplessInfo(internalFrame.text)) {
          return true;
        }
      }
    }
    return false;
  }
}
