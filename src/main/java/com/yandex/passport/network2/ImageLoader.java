/*
 * Loads bitmaps by URL with an in-memory LRU cache. fetchBitmapWithCache looks the URL up first,
 * and only on a miss downloads the bytes with OkHttp, decodes them and stores the result under the
 * same URL. fetchDecodedBitmap downloads and decodes without touching the cache. loadBitmap and
 * loadBitmapWithCache both take the cached path, while loadDecodedBitmap takes the uncached one.
 */
package com.yandex.passport.network2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yandex.passport.internal.async.Task;
import com.yandex.passport.utils.AppInfo;

import androidx.collection.LruCache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ImageLoader {
    /**
     * 4194304 bytes is 4 MiB, because BitmapSizeCache measures each entry in bytes.
     */
    public final LruCache<String, Bitmap> cache = new BitmapSizeCache(this, 4194304);
    public final OkHttpClient client;

    public ImageLoader(OkHttpClient okHttpClient) {
        this.client = okHttpClient;
    }

    public Bitmap getBitmapFromCache(String url) {
        return this.cache.get(url);
    }

    private Bitmap getCachedBitmap(String url) throws Exception {
        return this.cache.get(url);
    }

    private byte[] downloadBytes(String url) throws Exception {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        String userAgent = AppInfo.USER_AGENT_HEADER_VALUE;
        requestBuilder.addHeader("User-Agent", userAgent);
        Request request = requestBuilder.build();
        // OkHttp's execute() is synchronous, so this blocks the thread running the task. The whole
        // body is read into memory.
        return this.client.newCall(request).execute().body().bytes();
    }

    private void putBitmap(String url, Bitmap bitmap) {
        Bitmap previous = this.cache.put(url, bitmap);
    }

    public Task<Bitmap> loadBitmap(String url) {
        return fetchBitmapWithCache(url);
    }

    public Task<Bitmap> loadBitmapWithCache(String url) {
        return fetchBitmapWithCache(url);
    }

    public final Task<Bitmap> fetchBitmapWithCache(String url) {
        // The URL string is the cache key. Two different strings for the same image are cached
        // separately.
        return Task.from(() -> getCachedBitmap(url)).continueWithTask(bitmap -> cacheBitmapIfMissing(url, bitmap));
    }

    private Task<Bitmap> cacheBitmapIfMissing(String url, Bitmap bitmap) {
        if (bitmap == null) {
            // Only a miss reaches the network, and the decoded bitmap is stored before being
            // returned.
            return fetchDecodedBitmap(url).continueWith(fetchedBitmap -> {
                putBitmap(url, fetchedBitmap);
                return fetchedBitmap;
            });
        }
        // On a hit the cached bitmap is wrapped in a task with no download.
        return Task.from(() -> bitmap);
    }

    public Task<Bitmap> loadDecodedBitmap(String url) {
        return fetchDecodedBitmap(url);
    }

    public final Task<Bitmap> fetchDecodedBitmap(String url) {
        return Task.from(() -> downloadBytes(url)).continueWith(bytes -> {
            // The full byte array is decoded at its stored size, with no downsampling.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        });
    }
}
