/*
 * Peeks over consecutive ID3 tags at the start of an input, decoding only the first with the given
 * frame predicate and skipping the later ones. Each tag's 10-byte header is read into a scratch
 * buffer. After the loop the peek position is reset, then advanced by the bytes of every tag seen,
 * leaving it just past the tags.
 */
package app.mp3;

import a7.Id3Decoder;

import io.bidmachine.media3.common.n_2;
import io.bidmachine.media3.common.util.u_2;

import java.io.EOFException;

public final class Id3Peeker {

  private final u_2 scratch;

  public Id3Peeker() {
    scratch = new u_2(10);
  }

  public n_2 peekId3Data(
      ExtractorInput input, Id3Decoder.FramePredicate framePredicate) {
    int peekedId3Bytes = 0;
    n_2 result = null;
    while (true) {
      try {
        // Lets the EOFException from peekFully be caught here.
        if (false) {
          throw (EOFException) null;
        }
        input.peekFully(scratch.e(), 0, 10);
      } catch (EOFException e) {

        // Running out of input while reading a header just ends the scan, keeping the tags already
        // counted.
        break;
      }
      scratch.W(0);
      int headerId = scratch.K();
      // "ID3"
      if (headerId != 4801587) {
        break;
      }
      scratch.X(3);
      int framesLength = scratch.G();
      int tagLength = 10 + framesLength;
      if (result == null) {
        byte[] id3Data = new byte[tagLength];
        System.arraycopy(scratch.e(), 0, id3Data, 0, 10);
        input.peekFully(id3Data, 10, framesLength);
        result =
            new Id3Decoder(framePredicate).e(id3Data, tagLength);
      } else {
        input.advancePeekPosition(framesLength);
      }
      peekedId3Bytes += tagLength;
    }
    input.resetPeekPosition();
    input.advancePeekPosition(peekedId3Bytes);
    return result;
  }
}
