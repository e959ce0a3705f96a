/*
 * Pairs a wrapped cache key with an int version, so bumping the version changes the digest,
 * equality and hash while the wrapped key stays the same.
 */
package app.cache.key;

import app.cache.CacheKey;
import app.util.io.HashUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntSignatureKey implements CacheKey {
    public final int version;
    public final CacheKey wrappedKey;

    public IntSignatureKey(int version, CacheKey key) {
        this.version = version;
        this.wrappedKey = key;
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        // Wrapped key bytes go first, then the version as four big-endian bytes; version 1 appends
        // 00 00 00 01.
        wrappedKey.updateDigest(digest);
        digest.update(ByteBuffer.allocate(4).putInt(version).array());
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o instanceof IntSignatureKey) {
            IntSignatureKey other = (IntSignatureKey) o;
            result = version == other.version && wrappedKey.equals(other.wrappedKey);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        return HashUtil.hash(wrappedKey, version);
    }
}
