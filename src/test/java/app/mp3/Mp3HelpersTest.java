/*
 * Exercises the MP3 helpers: BitReader's bit order and end check, GaplessInfoHolder's search of
 * metadata entries for encoder delay and padding, and GaplessInfoParser's split of one packed
 * value. Each test builds its own object, so no state passes between tests.
 */
package app.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import a7.CommentFrame2;
import a7.InternalFrame2;
import app.extractor.GaplessInfoParser;
import io.bidmachine.media3.common.n_2;
import org.junit.Test;

public class Mp3HelpersTest {

    @Test
    public void bitReaderReadsLeastSignificantBitsFirstAcrossBytes() {
        // Bits are read least significant first. From 0b1011_0110 the reader gives 0, then 1,1,0
        // read as 0b011, then 1,1,0,1 plus bit 0 of the next byte read as 0b1_1011, which leaves
        // the position at 9.
        BitReader reader = new BitReader(new byte[] {(byte) 0b1011_0110, (byte) 0b0000_0011});

        assertFalse(reader.readBit());
        assertEquals(0b011, reader.readBits(3));
        assertEquals(0b1_1011, reader.readBits(5));
        assertEquals(9, reader.getBitPosition());
        // The last seven bits of the second byte end exactly at bit 16, so skipping one more bit
        // must throw.
        assertEquals(0b1, reader.readBits(7));
        assertThrows(IllegalStateException.class, () -> reader.skipBits(1));
    }

    @Test
    public void gaplessInfoComesFromTheFirstITunesCommentThatParses() {
        GaplessInfoHolder holder = new GaplessInfoHolder();
        // Entries are tried in order. The all-zero comment gives nothing, and so does the frame
        // from another domain, even though its values are not zero. The third parses to 0x210 =
        // 528 and 0x3A8 = 936, and the last comment is never used.
        n_2 metadata = new n_2(
                new CommentFrame2("iTunSMPB", " 00000000 00000000 00000000"),
                new InternalFrame2("other.domain", "iTunSMPB", " 00000000 00000001 00000001"),
                new InternalFrame2("com.apple.iTunes", "iTunSMPB", " 00000000 00000210 000003A8 0000000000"),
                new CommentFrame2("iTunSMPB", " 00000000 00000001 00000002"));

        assertTrue(holder.populateFromMetadata(metadata));
        assertEquals(528, holder.encoderDelay);
        assertEquals(936, holder.encoderPadding);
    }

    @Test
    public void zeroOrMalformedGaplessValuesLeaveNoInfo() {
        GaplessInfoHolder holder = new GaplessInfoHolder();

        // None of these yields info: one has zero values, one has a delay of FFFFFFFF, and one's
        // description is iTunNORM, not iTunSMPB.
        assertFalse(holder.populateFromMetadata(new n_2(
                new CommentFrame2("iTunSMPB", " 00000000 00000000 00000000"),
                new CommentFrame2("iTunSMPB", " 00000000 FFFFFFFF 00000001"),
                new CommentFrame2("iTunNORM", " 00000000 00000210 000003A8"))));
        assertFalse(holder.hasGaplessInfo());
    }

    @Test
    public void packedGaplessValueSplitsIntoDelayAndPaddingUnlessZero() {
        GaplessInfoParser parser = new GaplessInfoParser();

        assertFalse(parser.setFromPackedValue(0));
        assertFalse(parser.hasGaplessInfo());
        // The padding sits in the low 12 bits and the delay above them: (528 << 12) | 1952 =
        // 2164640 splits back into 528 and 1952.
        assertTrue(parser.setFromPackedValue((528 << 12) | 1952));
        assertEquals(528, parser.encoderDelay);
        assertEquals(1952, parser.encoderPadding);
    }
}
