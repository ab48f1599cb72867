/*
 * An LRU bitmap cache whose size is counted in bytes, so the maxSize passed in is a byte budget.
 */
package com.yandex.passport.network2;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapSizeCache extends LruCache<String, Bitmap> {
    public final ImageLoader owner;

    public BitmapSizeCache(ImageLoader imageLoader, int maxSize) {
        super(maxSize);
        this.owner = imageLoader;
    }

    /**
     * Cost is the height times the row stride. A 100x100 ARGB_8888 bitmap has 400 row bytes and so
     * costs 40000.
     */
    @Override
    public int sizeOf(String str, Bitmap bitmap) {
        int rowBytes = bitmap.getRowBytes();
        return bitmap.getHeight() * rowBytes;
    }
}
