/*
 * Bundles what image decoding needs: header parsers, a decoder, a resource cache, a content
 * resolver and a byte array pool.
 */
package app.decode;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import cache.ResourceCache;
import common.ByteArrayPool;

public class DecodeContext {
  /**
   * One pool, made with 2, is shared by every instance through this static field, and pool refers
   * to it.
   */
  public static final ByteArrayPool bytePool = new ByteArrayPool(2);
  public final ByteArrayPool pool = bytePool;
  public final Decoder decoder;
  public final ResourceCache cache;
  public final ContentResolver resolver;
  public final List<ImageHeaderParser> parsers;

  public DecodeContext(List<ImageHeaderParser> parsers, Decoder decoder, ResourceCache cache, ContentResolver resolver) {
	this.decoder = decoder;
	this.cache = cache;
	this.resolver = resolver;
	this.parsers = parsers;
  }
}
