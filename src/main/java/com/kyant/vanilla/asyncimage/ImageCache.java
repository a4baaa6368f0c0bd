/*
 * Shares one static LRU cache capped at 100 entries under default sizing.
 */
package com.kyant.vanilla.asyncimage;

import androidx.collection.LruCache;

public abstract class ImageCache {
    public static final LruCache cache = new LruCache(100);
}
