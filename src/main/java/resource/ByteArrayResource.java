/*
 * Wraps a byte array as a Resource: its size is the array length, recycling releases nothing, and
 * get hands back the very array it holds, so changes made through it reach every caller. A null
 * array is rejected at construction.
 */
package resource;

import java.util.Objects;

import engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Nothing to release for a plain byte array.
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
