/*
 * Loads an image bitmap for a producing state on the IO dispatcher and publishes the result, which
 * is null when nothing loaded.
 */
package com.kyant.vanilla.asyncimage

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProduceStateScope<ImageBitmap?>.asyncImageBitmap(
    key: String,
    transform: (Any?) -> ImageBitmap?,
    data: Any?
) {
    value = withContext(Dispatchers.IO) {
        loadAsyncImageBitmap(key, transform, data)
    }
}
