/*
 * Turns a song's key colors into a 2x2 bitmap for the now-playing background and publishes it as
 * produced state. Color conversion and bitmap creation both run on the IO dispatcher. The state
 * becomes null when the song has no key colors or does not have exactly five, since the first is
 * dropped and four are required.
 */
package com.kyant.vanilla.ui.main.nowplaying

import android.graphics.Bitmap
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.toArgb
import com.kyant.color.NativeColor
import com.kyant.color.toZcam
import com.kyant.vanilla.data.song.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Assigns value exactly once, to the finished bitmap or to null.
 */
private suspend fun ProduceStateScope<Bitmap?>.produceBitmap(song: Song, isDarkTheme: Boolean) {
    val colors = withContext(Dispatchers.IO) {
        val keyColors = song.keyColors
        if (keyColors == null) return@withContext null

        fun toComposeColor(argb: Int): Color {
            val color = Color(argb).toZcam()
            // Only the hue survives: lightness is fixed per theme, 40 dark or 96 light, and chroma
            // is capped at 20 in dark theme.
            val lightness = if (isDarkTheme) 40.0 else 96.0
            val chroma = if (isDarkTheme) color.C.coerceAtMost(20.0) else color.C
            val rgb = NativeColor.zcamToSrgb(doubleArrayOf(lightness, chroma, color.h))
                .takeIf { !it.any(Double::isNaN) }
            return rgb?.let {
                Color(
                    red = it[0].toFloat(),
                    green = it[1].toFloat(),
                    blue = it[2].toFloat(),
                    colorSpace = ColorSpaces.Srgb
                )
            } ?: Color.Black
        }

        // The first key color is skipped; exactly four remaining colors fill the 2x2 bitmap
        keyColors
            .let { it.drop(1).takeIf { it.size == 4 } }
            ?.map(::toComposeColor)
            ?.map(Color::toArgb)
            ?.toIntArray()
    }
    value = colors?.let {
        withContext(Dispatchers.IO) {
            Bitmap.createBitmap(
                /* width = */ 2,
                /* height = */ 2,
                /* config = */ Bitmap.Config.ARGB_8888
            ).apply {
                // Pixels are row-major with stride 2, so colors[0] and colors[1] form the top row
                // and colors[2] and colors[3] the bottom row.
                setPixels(
                    /* pixels = */ colors,
                    /* offset = */ 0,
                    /* stride = */ 2,
                    /* x = */ 0,
                    /* y = */ 0,
                    /* width = */ 2,
                    /* height = */ 2
                )
            }
        }
    }
}
