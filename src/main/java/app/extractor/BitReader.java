/*
 * Reads bits from a byte array, taking each byte's bits from the least significant end first. The
 * position is a byte index plus a bit offset of 0 to 7 within that byte. Every read advances it
 * through skipBits, which checks that it stays inside the array.
 */
package app.extractor;

import io.bidmachine.media3.common.util.Assertions;

public final class BitReader {

    private final byte[] data;
    private final int limit;
    private int bytePosition;
    private int bitOffset;

    public BitReader(byte[] data) {
        this.data = data;
        limit = data.length;
    }

    /**
     * The position may sit at the array's end only at bit offset 0, meaning every bit has been
     * consumed.
     */
    private void assertValidState() {
        Assertions.checkState(bytePosition >= 0 && (bytePosition < limit || (bytePosition == limit && bitOffset == 0)));
    }

    public int getBitPosition() {
        return (bytePosition * 8) + bitOffset;
    }

    public boolean readBit() {
        boolean flag = ((((data[bytePosition] & 255) >> bitOffset) & 1) == 1);
        skipBits(1);
        return flag;
    }

    /**
     * Collects up to 32 bits: first the rest of the current byte, then whole bytes shifted above
     * them, then a mask down to numBits. Example: at bit offset 3, reading 10 bits takes the top 5
     * bits of byte 0 as bits 0 to 4 and the low 5 bits of byte 1 as bits 5 to 9. The reader is
     * left at byte 1, offset 5.
     */
    public int readBits(int numBits) {
        int value = 0;
        int i = bytePosition;

        int bitsLeft = 8 - bitOffset;
        if (numBits < bitsLeft) {
            bitsLeft = numBits;
        }

        value = (((data[i++] & 255) >> bitOffset) & (255 >> (8 - bitsLeft))) | value;
        while (bitsLeft < numBits) {
            value |= (data[i++] & 255) << bitsLeft;
            bitsLeft += 8;
        }

        value &= -1 >>> (32 - numBits);
        skipBits(numBits);
        return value;
    }

    /**
     * Example: from offset 6, skipping 11 bits adds one byte and 3 bits, giving offset 9. That
     * wraps to offset 1 of the following byte.
     */
    public void skipBits(int numBits) {
        bytePosition += numBits / 8;
        bitOffset += numBits - (numBits / 8 * 8);
        if (bitOffset > 7) {
            bytePosition++;
            bitOffset -= 8;
        }

        assertValidState();
    }
}
