/*
 * Enforces the read limit given to mark. After mark(n), reads and skips together return at most n
 * more bytes; then read reports end of stream and skip returns 0. Integer.MIN_VALUE in markLimit
 * means no mark is active, and reset returns to that unlimited state.
 */
package app.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    /**
     * Counts down from mark's readLimit as bytes are consumed.
     */
    public int markLimit;

    public LimitedInputStream(InputStream in)
    {
        super(in);
        this.markLimit = -2147483648;
        return;
    }

    @Override
    public int available()
            throws IOException
    {
        int limit = this.markLimit;
        if (limit == -2147483648) {
            limit = super.available();
        } else {
            // Never reports more bytes than are left before the limit.
            limit = Math.min(limit, super.available());
        }
        return limit;
    }

    // Returns -1 once the mark limit is used up, else the count capped to the limit
    public final long getAllowedCount(long count)
    {
        int limit = this.markLimit;
        if (limit == 0) {
            count = -1L;
        } else {
            // For example, a limit of 5 and a request of 8 allow 5.
            if ((limit != -2147483648) && (((long)limit) < count)) {
                count = ((long)this.markLimit);
            }
        }
        return count;
    }

    public final void updateLimit(long count)
    {
        int limit = this.markLimit;
        // A -1 end-of-stream result leaves the limit unchanged.
        if ((limit != -2147483648) && (count != -1L)) {
            this.markLimit = ((int)(((long)limit) - count));
        }
        return;
    }

    @Override
    public synchronized void mark(int readLimit)
    {
        super.mark(readLimit);
        this.markLimit = readLimit;
        return;
    }

    @Override
    public int read()
            throws IOException
    {
        if (this.getAllowedCount(1) == -1L) {
            return -1;
        } else {
            int value = super.read();
            this.updateLimit(1);
            return value;
        }
    }

    @Override
    public synchronized void reset()
            throws IOException
    {
        super.reset();
        // Drops the limit entirely instead of restoring the value given to mark.
        this.markLimit = -2147483648;
        return;
    }

    @Override
    public long skip(long count)
            throws IOException
    {
        count = this.getAllowedCount(count);
        if (count == -1L) {
            return 0;
        } else {
            count = super.skip(count);
            this.updateLimit(count);
            return count;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length)
            throws IOException
    {
        // Trace for mark(5): read(buf, 0, 8) asks the stream for 5. A full read brings the limit
        // to 0, and the next call returns -1 without touching the stream.
        length = ((int) this.getAllowedCount(((long) length)));
        if (length == -1) {
            return -1;
        } else {
            length = super.read(buffer, offset, length);
            this.updateLimit(((long) length));
            return length;
        }
    }
}
