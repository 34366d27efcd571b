/*
 * Reads bits from a byte array, lowest bit of each byte first, tracking a byte offset plus a bit
 * offset of 0 to 7. Every read moves forward through skipBits, which checks the new position
 * afterwards.
 */
package app.mp3;

import io.bidmachine.media3.common.util.Assertions;

public final class BitReader {

  private final byte[] data;

  private final int byteLimit;

  private int byteOffset;

  private int bitOffset;

  public BitReader(byte[] data) {
    this.data = data;
    byteLimit = data.length;
  }

  private void assertValidOffset() {

    boolean validByteOffset =
        byteOffset >= 0 && (byteOffset < byteLimit || (byteOffset == byteLimit && bitOffset == 0));
    Assertions.checkState(validByteOffset);
  }

  public int getBitPosition() {
    return byteOffset * 8 + bitOffset;
  }

  public boolean readBit() {
    boolean returnValue = (((data[byteOffset] & 0xFF) >> bitOffset) & 0x01) == 1;
    skipBits(1);
    return returnValue;
  }

  public int readBits(int numBits) {
    int tempByteOffset = byteOffset;
    // With bitOffset 3 and numBits 10, five bits come from the first byte and eight more from the
    // next.
    int bitsRead = Math.min(numBits, 8 - bitOffset);
    int returnValue = ((data[tempByteOffset++] & 0xFF) >> bitOffset) & (0xFF >> (8 - bitsRead));
    // Little-endian: each further byte fills the next higher bits.
    while (bitsRead < numBits) {
      returnValue |= (data[tempByteOffset++] & 0xFF) << bitsRead;
      bitsRead += 8;
    }

    skipBits(numBits);

    // Drops the extra high bits taken from the last byte read; for numBits 10 the mask keeps the
    // low 10.
    return returnValue & (0xFFFFFFFF >>> (32 - numBits));
  }

  public void skipBits(int numBits) {
    byteOffset += numBits / 8;
    bitOffset += numBits % 8;
    if (bitOffset > 7) {
      byteOffset++;
      bitOffset -= 8;
    }
    assertValidOffset();
  }
}
