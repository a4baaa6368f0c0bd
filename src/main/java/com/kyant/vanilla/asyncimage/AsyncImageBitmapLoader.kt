/*
 * Returns the cached bitmap for key; otherwise it runs transform on data and caches a non-null
 * result under key. A null result is returned but not cached, so later calls retry transform.
 */
package com.kyant.vanilla.asyncimage

import androidx.compose.ui.graphics.ImageBitmap

internal fun loadAsyncImageBitmap(key: String, transform: (Any?) -> ImageBitmap?, data: Any?): ImageBitmap? {
    val localCache = ImageCache.cache
    return when (val cacheResult = localCache[key]) {
        is ImageBitmap -> cacheResult
        else -> {
            when (val imageResult = transform(data)) {
                is ImageBitmap -> {
                    localCache.put(key, imageResult)
                    imageResult
                }

                else -> null
            }
        }
    }
}
