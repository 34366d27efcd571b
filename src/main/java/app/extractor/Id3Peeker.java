/*
 * Peeks over consecutive ID3 tags at the current input position and decodes only the first one
 * into Metadata. Each pass peeks a 10-byte header into the shared buffer and stops at end of input
 * or at a header that is not ID3. Afterwards the peek position is set just past all tags found, so
 * callers can keep peeking after them. Null is returned when no tag is present.
 */
package app.extractor;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;

import app.id3.Id3Decoder;

public final class Id3Peeker {

    private final ParsableByteArray buffer = new ParsableByteArray(10);

    public Metadata peekId3Metadata(ExtractorInput input, Id3Decoder.FramePredicate decodeOptions) {
        Metadata metadata = null;
        int totalSize = 0;

        while (true) {
            try {
                // Lets the EOFException catch compile
                if (false) {
                    throw (EOFException) null;
                }
                input.peekFully(buffer.d(), 0, 10);
            } catch (EOFException e) {
                break;
            }

            buffer.P(0);
            int header = buffer.G();

            // "ID3" as a 24-bit big-endian value
            if (header != 4801587) {
                break;
            }

            buffer.Q(3);
            int framesSize = buffer.C();
            // The size read from the header excludes the 10-byte header itself. Example: tags with
            // 100 and 50 frame bytes give a totalSize of 110 plus 60, which is 170.
            int tagSize = framesSize + 10;

            if (metadata == null) {
                // The header bytes already peeked are copied to the front, because the peek
                // position has already moved past them.
                byte[] frame = new byte[tagSize];
                System.arraycopy(buffer.d(), 0, frame, 0, 10);
                input.peekFully(frame, 10, framesSize);
                metadata = new Id3Decoder(decodeOptions).decode(frame, tagSize);
            } else {
                // Later tags are skipped without being decoded.
                input.advancePeekPosition(framesSize);
            }

            totalSize += tagSize;
        }

        input.resetPeekPosition();
        input.advancePeekPosition(totalSize);

        return metadata;
    }
}
