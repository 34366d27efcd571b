package app.extractor;

/**
 * Media input read by extractors: a read position, and a peek position that runs ahead of it
 * until resetPeekPosition brings it back.
 */
public interface ExtractorInput {
    int read(byte[] target, int offset, int length);

    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void readFully(byte[] target, int offset, int length);

    int skip(int length);

    void skipFully(int length);

    int readAvailable(byte[] buffer, int offset, int length);

    boolean peekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput);

    void peekFully(byte[] buffer, int offset, int length);

    boolean advancePeekPosition(int length, boolean allowEndOfInput);

    void advancePeekPosition(int length);

    void resetPeekPosition();

    long getPeekPosition();

    long getPosition();

    long getLength();
}
