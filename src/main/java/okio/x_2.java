/*
 * Sink contract: p0 takes a Buffer and a byte count, alongside flush, close and a timeout.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;

public interface x_2 extends Closeable, Flushable {
    void p0(Buffer source, long byteCount);

    @Override
    void flush();

    Timeout timeout();

    @Override
    void close();
}
