/*
 * Makes any non-null object a cache key: equality and hash defer to the object, while the digest
 * uses the bytes of its string form.
 */
package app.cache.key;

import app.cache.CacheKey;
import text.StringUtils;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements CacheKey
{
    public final Object object;
    public ObjectKey(Object object) {
        // A null object fails here at construction.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }
    @Override
    public void updateDigest(MessageDigest messageDigest)
    {

        // Encoded with CacheKey.CHARSET, so the digest depends only on toString(), not on equals.
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public boolean equals(Object o)
    {
        if(o instanceof ObjectKey) {
            return this.object.equals(((ObjectKey)o).object);
        }
         else
    {
        return false;
    }
    }
    @Override
    public int hashCode()
    {
        return this.object.hashCode();
    }

    @Override
    public String toString()
    {
        return StringUtils.newBuilder("ObjectKey{object=").append(this.object).append('}').toString();
    }
}
