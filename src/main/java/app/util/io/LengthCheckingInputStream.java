/*
 * Wraps a stream that must supply at least expectedLength bytes. Each read adds its count to
 * bytesRead. Reaching end of stream early throws an IOException that names both numbers.
 */
package app.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public LengthCheckingInputStream(InputStream in, long length)
    {
        super(in);
        this.expectedLength = length;
        return;
    }

    @Override
    public synchronized int available()
            throws IOException
    {
        // Returns the larger of the bytes still expected and the wrapped count. For example,
        // expected 100, read 40 and wrapped 10 gives 60.
        return ((int)Math.max((this.expectedLength - ((long)this.bytesRead)), ((long)this.in.available())));
    }

    public final int countBytes(int count)
            throws IOException
    {
        if (count < 0) {
            // Reading past expectedLength is not an error; only a shortfall at end of stream
            // throws.
            if ((this.expectedLength - ((long)this.bytesRead)) > 0) {
                throw new IOException("Failed to read all expected data, expected: " + this.expectedLength + ", but read: " + this.bytesRead);
            }
        } else {
            this.bytesRead = (this.bytesRead + count);
        }
        return count;
    }

    @Override
    public synchronized int read()
            throws IOException
    {
        int value = super.read();
        int count = -1;
        if (value >= 0) {
            count = 1;
        }
        this.countBytes(count);
        return value;
    }

    @Override
    public int read(byte[] b)
            throws IOException
    {
        // Routes to the three-argument read so the bytes are counted once.
        return this.read(b, 0, b.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length)
            throws IOException
    {
        return this.countBytes(super.read(buffer, offset, length));
    }
}
