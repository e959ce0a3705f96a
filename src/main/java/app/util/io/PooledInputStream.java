/*
 * Passes each InputStream call to a replaceable inner stream and keeps the last IOException thrown
 * by read or skip. release clears both fields and offers the instance to the shared POOL queue.
 * After release the wrapper cannot be used until stream is set again.
 */
package app.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class PooledInputStream extends InputStream {
    public static final Queue<PooledInputStream> POOL;
    public IOException readException;
    public InputStream stream;

    static
    {
        char[] chars = HashUtil.chars;
        // The queue starts with no preset capacity and grows as instances are released.
        POOL = new ArrayDeque<>(0);
    }

    public PooledInputStream()
    {
        super();
        return;
    }

    @Override
    public int available()
            throws IOException
    {
        return this.stream.available();
    }

    @Override
    public void close()
            throws IOException
    {
        this.stream.close();
        return;
    }

    @Override
    public void mark(int readLimit)
    {
        this.stream.mark(readLimit);
        return;
    }

    @Override
    public boolean markSupported()
    {
        return this.stream.markSupported();
    }

    @Override
    public int read()
            throws IOException
    {
        try {
            return this.stream.read();
        }
        catch (IOException e) {
            // The exception is stored before it is rethrown, so readException still holds it even
            // if the caller swallows it.
            this.readException = e;
            throw e;
        }
    }

    public void release()
    {
        this.readException = null;
        this.stream = null;
        // Offers lock on POOL because ArrayDeque is not thread-safe.
        synchronized (POOL) {
            POOL.offer(this);
        }
        return;
    }

    @Override
    public synchronized void reset()
            throws IOException
    {
        // Unlike read and skip, mark, reset, available and close pass exceptions through without
        // recording them.
        this.stream.reset();
        return;
    }

    @Override
    public long skip(long count)
            throws IOException
    {
        try {
            return this.stream.skip(count);
        }
        catch (IOException e) {
            this.readException = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] array)
            throws IOException
    {
        try {
            return this.stream.read(array);
        }
        catch (IOException e) {
            this.readException = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] array, int off, int len)
            throws IOException
    {
        try {
            return this.stream.read(array, off, len);
        }
        catch (IOException e) {
            this.readException = e;
            throw e;
        }
    }
}
