/*
 * Supplies one shared cache key whose digest contribution is empty, so every use of INSTANCE signs
 * identically.
 */
package app.cache.key;

import app.cache.CacheKey;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey
{
    public static final EmptySignature INSTANCE;
    @Override
    public void updateDigest(MessageDigest digest) {
    }

    @Override
    public String toString()
    {
        return "EmptySignature";
    }
    static
    {
        INSTANCE = new EmptySignature();
    }
}
