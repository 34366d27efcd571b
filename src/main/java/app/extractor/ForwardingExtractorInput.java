/*
 * Wraps another ExtractorInput and hands every call to it, with arguments and results unchanged.
 * Subclasses override only the calls they need to change. Read and peek positions live only in the
 * wrapped input, so reading through the wrapper or through the wrapped object moves the same
 * positions.
 */
package app.extractor;

public abstract class ForwardingExtractorInput implements ExtractorInput {
    /**
     * Set once at construction; every method below delegates to it.
     */
    private final ExtractorInput input;

    public ForwardingExtractorInput(ExtractorInput extractorInput) {
        this.input = extractorInput;
    }

    @Override
    public int readAvailable(byte[] buffer, int offset, int length) {
        return this.input.readAvailable(buffer, offset, length);
    }

    /**
     * The overloads that take allowEndOfInput pass that flag straight through, so end-of-input
     * behaviour is wholly the wrapped input's.
     */
    @Override
    public boolean advancePeekPosition(int length, boolean allowEndOfInput) {
        return this.input.advancePeekPosition(length, allowEndOfInput);
    }

    @Override
    public long getLength() {
        return this.input.getLength();
    }

    @Override
    public long getPeekPosition() {
        return this.input.getPeekPosition();
    }

    @Override
    public long getPosition() {
        return this.input.getPosition();
    }

    @Override
    public boolean peekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        return this.input.peekFully(buffer, offset, length, allowEndOfInput);
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        return this.input.read(target, offset, length);
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return this.input.readFully(target, offset, length, allowEndOfInput);
    }

    @Override
    public void resetPeekPosition() {
        this.input.resetPeekPosition();
    }

    @Override
    public int skip(int length) {
        return this.input.skip(length);
    }

    @Override
    public void skipFully(int length) {
        this.input.skipFully(length);
    }

    @Override
    public void advancePeekPosition(int length) {
        this.input.advancePeekPosition(length);
    }

    @Override
    public void peekFully(byte[] buffer, int offset, int length) {
        this.input.peekFully(buffer, offset, length);
    }

    @Override
    public void readFully(byte[] target, int offset, int length) {
        this.input.readFully(target, offset, length);
    }
}
