/*
 * Models one audio track with its tags and file facts, derives its library groupings from stored
 * name strings, and loads art, lyrics and colors from the file on demand. Album, artist, genre and
 * folder values are rebuilt from strings on every access, and multi-name fields are split so one
 * song can belong to several artists or genres. Album art is read through MediaMetadataRetriever
 * and scaled to 512. The thumbnail is cached under covers as a 128 JPEG, and keyColors are derived
 * from that thumbnail and cached beside it, so the thumbnail is built before the colors. The
 * companion builds songs from tag Metadata, either from a MediaStore id and path or from a bare
 * content URI, and finds songs by id in SongLibrary.baseSongs.
 */
package com.kyant.vanilla.data.song

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.scale
import androidx.core.net.toUri
import com.kyant.tag.AudioProperties
import com.kyant.tag.Metadata
import com.kyant.tag.Tags
import com.kyant.vanilla.Constants
import com.kyant.vanilla.data.browsable.Album
import com.kyant.vanilla.data.browsable.Artist
import com.kyant.vanilla.data.browsable.Folder
import com.kyant.vanilla.data.browsable.Genre
import com.kyant.vanilla.data.lyrics.Lyrics
import com.kyant.vanilla.data.lyrics.SyncedLyrics
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.hypot
import kotlinx.serialization.Serializable

/**
 * SongSerializer reads and writes this class instead of the generated serializer, so the ProtoBuf
 * song lambdas go through it.
 */
@Serializable(with = SongSerializer::class)
data class Song(
    val path: String,
    val uriString: String,
    val audioProperties: AudioProperties,
    val tags: Tags,
    val id: Long,
    val title: String,
    val albumName: String,
    val artistName: String,
    val albumArtistName: String,
    val genreName: String,
    val date: String,
    val discNumber: Int,
    val trackNumber: Int,
    val duration: Long,
    val size: Long,
    val lastModified: Long
) {
    val album: Album
        get() = Album(albumName)

    /**
     * A name with no real parts, e.g. " & ", splits to nothing and falls back to Artist.Unknown,
     * so the list is never empty and first() in mainArtist can't throw.
     */
    val artists: List<Artist>
        get() = splitNames(artistName).map(::Artist).ifEmpty { listOf(Artist.Unknown) }

    val albumArtists: List<Artist>
        get() = splitNames(albumArtistName).map(::Artist).ifEmpty { listOf(Artist.Unknown) }

    val genres: List<Genre>
        get() = splitNames(genreName).map(::Genre).ifEmpty { listOf(Genre.Unknown) }

    /**
     * For /music/a/x.mp3 this gives /music/a; for a URI-built song it gives the URI text before
     * its last '/'.
     */
    val folder: Folder
        get() = Folder(path.substringBeforeLast('/'))

    val mainArtist: Artist
        get() = artists.first()

    val mainAlbumArtist: Artist
        get() = albumArtists.first()

    val mainGenre: Genre
        get() = genres.first()

    /**
     * In a folder the user excluded from the library.
     */
    val blacklisted: Boolean
        get() = isInExcludedFolder(this)

    /**
     * Hidden one by one by the user.
     */
    val hidden: Boolean
        get() = isExcludedSong(this)

    /**
     * Read from the file's LYRICS tag on each access, so call it off the main thread.
     */
    val lyrics: Lyrics?
        get() = Lyrics.toLyrics(
            Metadata.getMetadata(path)?.fields?.get("LYRICS")?.flatMap { it.lines() }.orEmpty()
        )

    /**
     * The synced lines as (time in ms, text), or null when the song has no synced lyrics.
     */
    fun fetchLyrics(): List<Pair<Float, String>>? =
        (lyrics as? SyncedLyrics)?.main?.map { (time, line) -> time.toFloat() to line }

    /**
     * The first embedded picture, read through the media retriever.
     */
    private fun embeddedPicture(setSource: MediaMetadataRetriever.() -> Unit): Bitmap? {
        // A new retriever is made for each call and released in finally, even when setSource or
        // decoding throws.
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setSource()
            retriever.embeddedPicture?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        } catch (e: Exception) {
            // Any failure, such as an unreadable source, yields null, the same as a file without a
            // picture.
            null
        } finally {
            retriever.release()
        }
    }

    fun getHighResAlbumArt(): Bitmap? = embeddedPicture { setDataSource(path) }

    /**
     * With scale, non-square art is stretched to exactly 512x512.
     */
    val albumArt: Bitmap?
        get() = getHighResAlbumArt()?.scale(512, 512, true)

    /**
     * Reads the art through the content URI, which also serves songs that have no file path.
     */
    fun fetchAlbumArt(context: Context): Bitmap? =
        embeddedPicture { setDataSource(context, Uri.parse(uriString)) }?.scale(512, 512, true)

    /**
     * Cache files sit under noBackupFilesDirPath/covers and are named by id and suffix, e.g.
     * 42_tmb.
     */
    private fun coverFile(suffix: String) = File("${Constants.noBackupFilesDirPath}/covers", "${id}_$suffix")

    val albumArtThumbnail: Bitmap?
        get() {
            val file = coverFile("tmb")
            return try {
                file.inputStream().use {
                    BitmapFactory.decodeStream(it)
                }
            } catch (e: FileNotFoundException) {
                // No cached thumbnail yet: build it from the album art and cache it
                val thumbnail = albumArt?.scale(128, 128, true)
                // Creates covers/ on first use, since opening an output stream in a missing
                // directory throws.
                file.parentFile?.mkdirs()
                // When there is no album art, an empty file is still written, so later reads find
                // the file and decode it rather than trying to rebuild.
                file.outputStream().use {
                    thumbnail?.compress(Bitmap.CompressFormat.JPEG, 95, it)
                }
                thumbnail
            }
        }

    val keyColors: IntArray?
        get() {
            val file = coverFile("kcs")
            return try {
                // The cache is one line of space-separated ints: the key color first, then the
                // four corners.
                file.readLines()
                    .firstOrNull()
                    ?.split(" ")
                    ?.map { it.toInt() }
                    ?.toIntArray()
            } catch (e: FileNotFoundException) {
                // Reading albumArtThumbnail here may itself build and cache the thumbnail first.
                albumArtThumbnail?.let { bitmap ->
                    val scaledBitmap = bitmap.scale(2, 2, true)
                    // Scaling to 2x2 with filtering leaves one blended pixel for each quadrant of
                    // the thumbnail.
                    val colors = intArrayOf(
                        scaledBitmap.getPixel(0, 0),
                        scaledBitmap.getPixel(0, 1),
                        scaledBitmap.getPixel(1, 0),
                        scaledBitmap.getPixel(1, 1)
                    )
                    // The most chromatic corner color comes first, followed by all four corners
                    val keyColor = colors.maxBy { color ->
                        DoubleArray(3).also { ColorUtils.colorToLAB(color, it) }.let { hypot(it[1], it[2]) }
                    }
                    // Five ints in all; e.g. corners c0 c1 c2 c3 with c2 the most chromatic give
                    // c2 c0 c1 c2 c3.
                    val keyColors = intArrayOf(keyColor) + colors
                    file.outputStream().use {
                        it.write(keyColors.joinToString(" ").toByteArray())
                    }
                    keyColors
                }
            }
        }

    /**
     * Element 0 is the most chromatic color; the result is null when there is no art or cache.
     */
    val keyColor: Color?
        get() = keyColors?.firstOrNull()?.let { Color(it) }

    /**
     * The icon URI points to the cached thumbnail file, which may not exist until
     * albumArtThumbnail has run.
     */
    fun toMediaItem(): MediaBrowserCompat.MediaItem {
        return MediaBrowserCompat.MediaItem(
            MediaDescriptionCompat.Builder()
                .setMediaId(id.toString())
                .setTitle(title)
                .setSubtitle(artistName)
                .setDescription(albumName)
                .setIconUri(coverFile("tmb").toUri())
                .build(),
            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
        )
    }

    companion object {
        /**
         * Placeholder with id -1 and an empty path, returned by fromId when no song matches.
         */
        val Unknown = Song(
            path = "",
            uriString = "",
            audioProperties = AudioProperties(),
            tags = Tags(),
            id = -1L,
            title = "Unknown Song",
            albumName = Album.Unknown.name,
            artistName = Artist.Unknown.name,
            albumArtistName = Artist.Unknown.name,
            genreName = Genre.Unknown.name,
            date = "",
            discNumber = 0,
            trackNumber = 0,
            duration = 0L,
            size = 0L,
            lastModified = 0L
        )

        /**
         * Groups songs by the day they were last modified.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        /**
         * Artists are split as the tags write them, e.g. "A & B; C" gives A, B and C.
         */
        private fun splitNames(names: String): List<String> =
            names.split('&', ',', ';', '/', '|', '、').map { it.trim() }.filter { it.isNotEmpty() }.distinct()

        /**
         * Blank tags fall back: the title becomes the file name without extension (e.g.
         * /m/Song.mp3 gives Song), and names become the Unknown placeholders. Null metadata gives
         * duration 0.
         */
        private fun Metadata?.toSong(path: String, uriString: String, id: Long, file: File?): Song {
            val tags = Tags.toTags(this)
            return Song(
                path = path,
                uriString = uriString,
                audioProperties = AudioProperties.toAudioProperties(this),
                tags = tags,
                id = id,
                title = tags.title.ifBlank { path.toUri().lastPathSegment.orEmpty().substringAfterLast('/').substringBeforeLast('.') },
                albumName = tags.album.ifBlank { Album.Unknown.name },
                artistName = tags.artist.ifBlank { Artist.Unknown.name },
                albumArtistName = tags.albumArtist.ifBlank { Artist.Unknown.name },
                genreName = tags.genre.ifBlank { Genre.Unknown.name },
                date = tags.date,
                discNumber = tags.discNumber,
                trackNumber = tags.trackNumber,
                duration = this?.durationMs ?: 0L,
                size = file?.length() ?: 0L,
                lastModified = file?.lastModified() ?: 0L
            )
        }

        /**
         * Appends the id to the external audio content URI (e.g. id 42 ends in /42) and reads size
         * and modification time from the file.
         */
        fun Metadata?.toSong(id: Long, path: String): Song = toSong(
            path = path,
            uriString = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString(),
            id = id,
            file = File(path)
        )

        /**
         * With only a content URI there is no file path, so the URI string fills both path and
         * uri, and the id is taken from the URI.
         */
        fun Metadata?.toSong(uri: Uri): Song = toSong(
            path = uri.toString(),
            uriString = uri.toString(),
            id = uri.toString().hashCode().toLong(),
            file = null
        )

        /**
         * Scans baseSongs in order; an id that is not present, including -1, gives Unknown.
         */
        fun fromId(id: Long): Song {
            return SongLibrary.baseSongs.firstOrNull { it.id == id } ?: Unknown
        }
    }
}
