/*
 * Compresses a bitmap into the given file, as lossy WebP at quality 95 on Android R and later and
 * otherwise as PNG, closing the stream afterward.
 */
package com.kyant.vanilla.data.song

import android.graphics.Bitmap
import android.os.Build
import java.io.File
import java.io.FileOutputStream

suspend fun writeAlbumArtThumbnail(path: File, bitmap: Bitmap) {
    FileOutputStream(path).use { stream ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 95, stream)
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 95, stream)
        }
    }
}
