/*
 * Turns a bitmap resource into a byte-array resource by JPEG-compressing it at quality 100 into
 * memory and then calling recycle on the input, so the input must not be used afterwards; options
 * is ignored.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import load.Options;

import resource.ByteArrayResource;

import engine.Resource;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> input, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        input.get().compress(format, quality, os);
        input.recycle();
        return new ByteArrayResource(os.toByteArray());
    }
}
