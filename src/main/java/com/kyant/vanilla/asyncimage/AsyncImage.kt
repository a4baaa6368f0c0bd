package com.kyant.vanilla.asyncimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

/**
 * Draws the bitmap that transform makes from data, loaded off the main thread and cached under
 * key. The placeholder shows until the bitmap is there, and stays when transform gives none.
 */
@Composable
fun <T> AsyncImage(
    data: T,
    transform: (T) -> Any?,
    key: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: @Composable BoxScope.() -> Unit = {},
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null
) {
    // A cached bitmap is shown at once; otherwise it is loaded when the key changes.
    val bitmap by produceState(ImageCache.cache[key] as? ImageBitmap, key) {
        @Suppress("UNCHECKED_CAST")
        asyncImageBitmap(key, { transform(it as T) as? ImageBitmap }, data)
    }
    Box(modifier) {
        val image = bitmap
        if (image != null) {
            Image(
                bitmap = image,
                contentDescription = contentDescription,
                modifier = Modifier.matchParentSize(),
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            )
        } else {
            placeholder()
        }
    }
}
