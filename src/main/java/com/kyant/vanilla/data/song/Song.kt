package com.kyant.vanilla.data.song

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import com.kyant.tag.AudioProperties
import com.kyant.tag.Metadata
import com.kyant.tag.Tags
import kotlinx.serialization.Serializable

@Serializable
class Song(
    val path: String,
    val uri: String,
    val properties: AudioProperties?,
    val tags: Tags
) {
    companion object {
        /**
         * The content URI comes from the MediaStore audio row id, while path keeps the file
         * location given by the caller.
         */
        fun toSong(metadata: Metadata?, id: Long, path: String): Song {
            return Song(
                path = path,
                uri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    id
                ).toString(),
                properties = AudioProperties.toAudioProperties(metadata),
                tags = Tags.toTags(metadata)
            )
        }

        /**
         * With only a content URI there is no file path, so the URI string fills both path and
         * uri.
         */
        fun toSong(metadata: Metadata?, uri: Uri): Song {
            return Song(
                path = uri.toString(),
                uri = uri.toString(),
                properties = AudioProperties.toAudioProperties(metadata),
                tags = Tags.toTags(metadata)
            )
        }

        /**
         * Falls back to Unknown when no base song has this id.
         */
        fun fromId(id: Long): Song {
            return SongLibrary.baseSongs.firstOrNull { it.id == id } ?: Unknown
        }
    }
}
