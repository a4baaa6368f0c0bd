// Stand-in for the maker's tag library com.kyant.tag (a native TagLib binding), which no package
// registry serves. Written from the project's callers only; reading and writing hand on to
// jaudiotagger (net.jthink:jaudiotagger).
package com.kyant.tag

import java.io.File
import java.util.logging.Level
import java.util.logging.Logger
import org.jaudiotagger.audio.AudioFile
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey

/**
 * Audio properties and tag fields of one file. [fields] maps upper-case field names (TITLE, ALBUM,
 * ARTIST, ALBUMARTIST, TRACKNUMBER, DISCNUMBER, DATE, GENRE, LYRICS) to their values.
 */
class Metadata(
    val durationMs: Long,
    val bitrate: Int,
    val sampleRate: Int,
    val channels: Int,
    val fields: MutableMap<String, Array<String>>,
) {
    companion object {
        private val fieldKeys = mapOf(
            "TITLE" to FieldKey.TITLE,
            "ALBUM" to FieldKey.ALBUM,
            "ARTIST" to FieldKey.ARTIST,
            "ALBUMARTIST" to FieldKey.ALBUM_ARTIST,
            "TRACKNUMBER" to FieldKey.TRACK,
            "DISCNUMBER" to FieldKey.DISC_NO,
            "DATE" to FieldKey.YEAR,
            "GENRE" to FieldKey.GENRE,
            "LYRICS" to FieldKey.LYRICS,
        )

        // jaudiotagger logs every chunk it reads; failures come back as null or false instead.
        private val logger = Logger.getLogger("org.jaudiotagger").apply { level = Level.OFF }

        /**
         * Reads the file at [path], or null when it cannot be read. A path without an extension
         * (such as /proc/self/fd/N) takes the format from the file it links to, or from its content.
         */
        fun getMetadata(path: String): Metadata? = try {
            val audioFile = read(path)
            val header = audioFile.audioHeader
            val tag = audioFile.tag
            val fields = mutableMapOf<String, Array<String>>()
            if (tag != null) {
                for ((name, key) in fieldKeys) {
                    // A format without this field throws; the field is then absent.
                    val values = runCatching { tag.getAll(key) }.getOrDefault(emptyList()).filter { it.isNotBlank() }
                    if (values.isNotEmpty()) fields[name] = values.toTypedArray()
                }
            }
            Metadata(
                durationMs = (header.preciseTrackLength * 1000).toLong(),
                bitrate = header.bitRateAsNumber.toInt(),
                sampleRate = header.sampleRateAsNumber,
                // Some formats name the mode ("Joint Stereo", "Mono") instead of a count.
                channels = header.channels?.toIntOrNull() ?: if (header.channels.orEmpty().contains("mono", true)) 1 else 2,
                fields = fields,
            )
        } catch (e: Exception) {
            null
        }

        /** Writes [lyrics] into the tags of the file at [path]; blank lyrics remove the field. */
        fun saveLyrics(path: String, lyrics: String): Boolean = try {
            val audioFile = read(path)
            val tag = audioFile.tagOrCreateAndSetDefault
            if (lyrics.isBlank()) tag.deleteField(FieldKey.LYRICS) else tag.setField(FieldKey.LYRICS, lyrics)
            audioFile.commit()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        private fun read(path: String): AudioFile {
            val file = File(path)
            // The format comes from the extension, here or at the link's target; else from the content.
            val extension = file.extension.ifEmpty { file.canonicalFile.extension }
            return if (extension.isEmpty()) AudioFileIO.readMagic(file) else AudioFileIO.readAs(file, extension)
        }
    }
}
