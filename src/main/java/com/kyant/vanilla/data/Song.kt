package com.kyant.vanilla.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.scale
import androidx.core.net.toUri
import com.kyant.color.toZcam
import com.kyant.tags.flac.Picture
import com.kyant.tags.id3.APICFrame
import com.kyant.tags.mp4.Mp4Tag
import java.io.File
import java.io.FileNotFoundException
import kotlinx.serialization.Serializable

@Serializable
data class Song(
    val id: Long,
    val title: String,
    val album: String,
    val artists: List<String>,
    val diskNumber: String,
    val trackNumber: String,
    val path: String,
    val size: Long,
    val dateAdded: Long,
    val dateModified: Long,
    val duration: Long
) {
    /**
     * Returns null when getTags gives null or no entry carries picture data. For MP4 tags, only
     * the "covr" atom counts.
     */
    fun getHighResAlbumArt(): Bitmap? {
        // The first embedded cover found in the file's tags
        val picture = getTags(path)?.firstNotNullOfOrNull {
            when (it) {
                is Picture -> it.data
                is APICFrame -> it.data
                is Mp4Tag -> when (it.key) {
                    "covr" -> it.value
                    else -> null
                }
                else -> null
            }
        }
        return picture?.let { byteArrayToBitmap(it) }
    }

    /**
     * The output is always 512x512 with filtering, so non-square covers are stretched rather than
     * cropped.
     */
    fun getAlbumArt(): Bitmap? = getHighResAlbumArt()?.scale(512, 512, true)

    fun getAlbumArtThumbnail(): Bitmap? {
        // The cache file is keyed by song id. toMediaItem hands out this same path as the icon
        // URI.
        val file = File("data/data/com.kyant.vanilla/no_backup/covers", "${id}_tmb")
        return try {
            file.inputStream().use {
                BitmapFactory.decodeStream(it)
            }
        } catch (e: FileNotFoundException) {
            // No cached thumbnail yet: build it from the album art and cache it
            val thumbnail = getAlbumArt()?.scale(128, 128, true)
            // When there is no art, the file is still created and left empty. Later reads decode
            // it to null, so extraction isn't retried.
            file.outputStream().use {
                thumbnail?.compress(Bitmap.CompressFormat.JPEG, 95, it)
            }
            thumbnail
        }
    }

    fun getKeyColors(): IntArray? {
        val file = File("data/data/com.kyant.vanilla/no_backup/covers", "${id}_kcs")
        return try {
            // Only a missing file triggers recomputing. The first line holds five space-separated
            // ints, "k c0 c1 c2 c3": the key color, then the four corners.
            file.readLines()
                .firstOrNull()
                ?.split(" ")
                ?.map { it.toInt() }
                ?.toIntArray()
        } catch (e: FileNotFoundException) {
            getAlbumArtThumbnail()?.let { bitmap ->
                val scaledBitmap = bitmap.scale(2, 2, true)
                // Downscaling to 2x2 with filtering leaves one blended color per quadrant. They
                // are read top-left, bottom-left, top-right, bottom-right.
                val colors = intArrayOf(
                    scaledBitmap.getPixel(0, 0),
                    scaledBitmap.getPixel(0, 1),
                    scaledBitmap.getPixel(1, 0),
                    scaledBitmap.getPixel(1, 1)
                )
                // The most chromatic corner color comes first, followed by all four corners
                val keyColor = colors.maxBy { Color(it).toZcam().C }
                val keyColors = intArrayOf(keyColor) + colors
                file.outputStream().use {
                    it.write(keyColors.joinToString(" ").toByteArray())
                }
                keyColors
            }
        }
    }

    fun toMediaItem(): MediaBrowserCompat.MediaItem {
        return MediaBrowserCompat.MediaItem(
            MediaDescriptionCompat.Builder()
                .setMediaId(id.toString())
                .setTitle(title)
                .setSubtitle(artists.joinToString())
                .setDescription(album)
                .setIconUri(File("data/data/com.kyant.vanilla/no_backup/covers", "${id}_tmb").toUri())
                .build(),
            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
        )
    }

    companion object {
        val EmptySong = Song(
            -1,
            "",
            "",
            listOf(),
            "",
            "",
            "",
            0L,
            0L,
            0L,
            0L
        )
    }
}
