/*
 * Source contract that reads into a Buffer for a byte count, with a timeout and close.
 */
package okio;

import java.io.Closeable;
import java.io.IOException;

public interface z_2 extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();

    @Override
    void close() throws IOException;
}
