/*
 * Reads the device's external audio collection from MediaStore and turns it into song objects, or
 * into a lighter map from id to path. Both queries build their selection from the current
 * filterRingtones value: they keep only rows marked as music and, when filtering, only rows at
 * least 30000 ms long. filterRingtones and fastScan are stored through DataSaver with the protobuf
 * Boolean encoders above, and both default to true. getSystemSongs copies each row's columns into
 * a Metadata and converts it with toSong. getSongPaths reads only the id and path, and neither
 * method keeps results between calls.
 */
package com.kyant.vanilla.data.source

import android.content.Context
import android.os.Build
import android.provider.MediaStore.Audio
import android.provider.MediaStore.Audio.AudioColumns
import androidx.compose.runtime.mutableStateOf
import androidx.core.database.getIntOrNull
import androidx.core.database.getLongOrNull
import androidx.core.database.getStringOrNull
import com.kyant.datasaver.DataSaver
import com.kyant.datasaver.MutableSaveableState
import com.kyant.tag.Metadata
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.Song.Companion.toSong
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.protobuf.ProtoBuf

// The two scan options are saved as protobuf booleans.
@OptIn(ExperimentalSerializationApi::class)
private val BooleanSave = { value: Boolean -> ProtoBuf.encodeToByteArray(Boolean.serializer(), value) }

/**
 * Reads back the bytes that BooleanSave wrote.
 */
@OptIn(ExperimentalSerializationApi::class)
private val BooleanLoad = { bytes: ByteArray -> ProtoBuf.decodeFromByteArray(Boolean.serializer(), bytes) }

object LocalMediaStore {
    /**
     * When true, both queries add a minimum duration of 30000 ms, so a 12-second clip is left out.
     * The flag is read on every query, so a change takes effect on the next scan.
     */
    var filterRingtones: Boolean by MutableSaveableState(
        DataSaver(BooleanSave, BooleanLoad),
        true
    )

    var fastScan: Boolean by MutableSaveableState(
        DataSaver(BooleanSave, BooleanLoad),
        true
    )

    private val isScanning = mutableStateOf(false)

    /**
     * Returns all external songs on the current [context].
     * Note: This function should be called in the IO thread.
     */
    fun getSystemSongs(context: Context): ArrayList<Song> {
        val songs = arrayListOf<Song>()
        // IS_MUSIC is an integer flag, so any nonzero value counts as music.
        val selection = "${AudioColumns.IS_MUSIC} != 0"

        // If the resolver returns null, use is skipped and an empty list is returned.
        context.contentResolver.query(
            Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            if (filterRingtones) "$selection AND ${AudioColumns.DURATION} >= 30000" else selection,
            null,
            null
        )?.use { cursor ->
            val id = cursor.getColumnIndexOrThrow(AudioColumns._ID)
            // _ID and DATA are required and throw if the column is missing. The other columns use
            // getColumnIndex, which gives -1 for an absent column.
            val data = cursor.getColumnIndexOrThrow(AudioColumns.DATA)
            val duration = cursor.getColumnIndex(AudioColumns.DURATION)
            val bitrate = cursor.getColumnIndex(AudioColumns.BITRATE)
            val title = cursor.getColumnIndex(AudioColumns.TITLE)
            val album = cursor.getColumnIndex(AudioColumns.ALBUM)
            val artist = cursor.getColumnIndex(AudioColumns.ARTIST)
            val albumArtist = cursor.getColumnIndex(AudioColumns.ALBUM_ARTIST)
            val track = cursor.getColumnIndex(AudioColumns.TRACK)
            val discNumber = cursor.getColumnIndex(AudioColumns.DISC_NUMBER)
            val year = cursor.getColumnIndex(AudioColumns.YEAR)
            // -1 matches getColumnIndex's sentinel for a missing column and is checked before the
            // read below.
            val genre = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                cursor.getColumnIndex(AudioColumns.GENRE)
            } else -1

            while (cursor.moveToNext()) {
                val songId = cursor.getLong(id)
                val songPath = cursor.getString(data)
                // Null duration and bitrate fall back to 0, and the bitrate is integer-divided by
                // 1024, so 320000 becomes 312. A tag entry is added only for a non-null column,
                // with each value wrapped in a one-element array.
                val songMetadata = Metadata(
                    cursor.getLongOrNull(duration) ?: 0L,
                    (cursor.getIntOrNull(bitrate) ?: 0) / 1024,
                    0,
                    0,
                    mutableMapOf<String, Array<String>>().also {
                        val titleValue = cursor.getStringOrNull(title)
                        if (titleValue != null) it["TITLE"] = arrayOf(titleValue)
                        val albumValue = cursor.getStringOrNull(album)
                        if (albumValue != null) it["ALBUM"] = arrayOf(albumValue)
                        val artistValue = cursor.getStringOrNull(artist)
                        if (artistValue != null) it["ARTIST"] = arrayOf(artistValue)
                        val albumArtistValue = cursor.getStringOrNull(albumArtist)
                        if (albumArtistValue != null) it["ALBUMARTIST"] = arrayOf(albumArtistValue)
                        val trackValue = cursor.getStringOrNull(track)
                        if (trackValue != null) it["TRACKNUMBER"] = arrayOf(trackValue)
                        val discNumberValue = cursor.getStringOrNull(discNumber)
                        if (discNumberValue != null) it["DISCNUMBER"] = arrayOf(discNumberValue)
                        val yearValue = cursor.getStringOrNull(year)
                        if (yearValue != null) it["DATE"] = arrayOf(yearValue)
                        // The genre column is absent before Android 11
                        val genreValue = if (genre != -1) cursor.getStringOrNull(genre) else null
                        if (genreValue != null) it["GENRE"] = arrayOf(genreValue)
                    }
                )
                // toSong gets the MediaStore id and the file path along with the metadata.
                songs.add(
                    songMetadata.toSong(
                        id = songId,
                        path = songPath
                    )
                )
            }
        }

        return songs
    }

    /**
     * Uses the same selection as getSystemSongs but reads only _ID and DATA. The LinkedHashMap
     * keeps the cursor's row order, and a null cursor gives an empty map.
     */
    fun getSongPaths(context: Context): LinkedHashMap<Long, String> {
        val map = linkedMapOf<Long, String>()
        context.contentResolver.query(
            Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            if (filterRingtones) "${AudioColumns.IS_MUSIC} != 0 AND ${AudioColumns.DURATION} >= 30000" else "${AudioColumns.IS_MUSIC} != 0",
            null,
            null
        )?.use { cursor ->
            val id = cursor.getColumnIndexOrThrow(AudioColumns._ID)
            val data = cursor.getColumnIndexOrThrow(AudioColumns.DATA)

            while (cursor.moveToNext()) {
                val songId = cursor.getLong(id)
                val songPath = cursor.getString(data)
                map[songId] = songPath
            }
        }

        return map
    }
}
