package com.welrato.safecharge.start;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.platform.DefaultDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;

/**
 * Host adaptation: Robolectric's BitmapFactory ignores the bitmap Fresco asks it to decode into (inBitmap), which
 * Fresco takes for a failed decode; here each image is decoded into a bitmap of its own.
 */
@Implements(DefaultDecoder.class)
public class ShadowDefaultDecoder {

    @Implementation
    protected CloseableReference<Bitmap> decodeFromStream(InputStream inputStream, BitmapFactory.Options options,
                                                          Rect regionToDecode, boolean transformToSRGB) {
        // With inBitmap cleared, BitmapFactory allocates a new bitmap for each image instead of
        // filling Fresco's.
        options.inBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        // A stream that cannot be decoded gives null, not an empty reference.
        return bitmap == null ? null : CloseableReference.of(bitmap, SimpleBitmapReleaser.getInstance());
    }
}
