/*
 * Holds the current track's title, artist, album, disc and track numbers, lyrics, cover art and
 * ReplayGain values as Compose state, and refills them from the file's tags each time
 * Player.mediaItem changes. The init block watches that property through snapshotFlow on a
 * main-thread coroutine scope, so every field is written on the main thread while tag reading,
 * bitmap decoding and lyric parsing run on Dispatchers.IO. Vorbis comments, FLAC pictures, ID3
 * frames and MP4 items all feed the same fields. Per-field flags record what was found, and after
 * the pass each field left unfound is cleared, with lyrics first tried from a .lrc file beside the
 * audio file.
 */
package com.kyant.vanilla.player

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.core.graphics.scale
import com.kyant.tags.flac.Picture
import com.kyant.tags.id3.APICFrame
import com.kyant.tags.id3.Id3Frame
import com.kyant.tags.id3.TXXXFrame
import com.kyant.tags.id3.TextInformationFrame
import com.kyant.tags.id3.USLTFrame
import com.kyant.tags.mp4.Mp4Tag
import com.kyant.tags.vorbis.VorbisComment
import java.io.File
import java.io.FileNotFoundException
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * A singleton, so the init block and its collector start on the first access to any member and
 * then keep running for the life of the process.
 */
object Metadata {
    /**
     * Each property is backed by mutableStateOf, so composables that read it recompose when the
     * collector below assigns a new value.
     */
    var title: String? by mutableStateOf(null)

    var artist: String? by mutableStateOf(null)

    var album: String? by mutableStateOf(null)

    var diskNumber: String? by mutableStateOf(null)

    var trackNumber: String? by mutableStateOf(null)

    /**
     * Lyrics.EmptyLyrics, not null, marks "no lyrics", both at start and whenever nothing is found
     * for a track.
     */
    var lyrics: Lyrics by mutableStateOf(Lyrics.EmptyLyrics)

    /**
     * When set from tags, the bitmap has already been scaled to 512 by 512, whatever the source's
     * aspect ratio.
     */
    var coverArt: Bitmap? by mutableStateOf(null)

    /**
     * All four values start as null and are reset to null at the start of every track change, so
     * gain values are never carried over from the previous track.
     */
    var replayGain: ReplayGain by mutableStateOf(
        ReplayGain(
            trackGain = null,
            trackPeak = null,
            albumGain = null,
            albumPeak = null
        )
    )

    /**
     * Used only for the two gain fields, which may carry a unit or sign text, while peaks are
     * parsed as bare numbers.
     */
    private fun parseReplayGainAsFloat(replayGain: String): Float? {
        // Removes every character other than digits, '.' and '-'. For example "-6.50 dB" becomes
        // "-6.50" and parses to -6.5, and "+3.20 dB" becomes "3.20" because '+' is stripped too.
        val regex = Pattern.compile("[^0-9.-]")
        val matcher = regex.matcher(replayGain)
        val value = matcher.replaceAll("")
        // Yields null when nothing numeric is left or the leftover is malformed, such as "1.2.3"
        // or a '-' that is not leading.
        return value.toFloatOrNull()
    }

    init {
        // snapshotFlow emits when the read state changes and skips values equal to the last one,
        // so re-setting the same item does not reload its tags.
        snapshotFlow { Player.mediaItem }.onEach { mediaItem ->
            replayGain = ReplayGain(null, null, null, null)
            if (mediaItem == null) {
                title = null
                artist = null
                album = null
                diskNumber = null
                trackNumber = null
                lyrics = Lyrics.EmptyLyrics
                coverArt = null
            } else {
                // The old track's values stay visible while tags load; these flags decide which of
                // them are cleared after the pass, so a field found in the new tags never flickers
                // to null.
                var hasTitle = false
                var hasArtist = false
                var hasAlbum = false
                var hasDiskNumber = false
                var hasTrackNumber = false
                var hasLyrics = false
                var hasCoverArt = false
                // Only the file read runs on IO. If getTags returns null, the loop is skipped,
                // every flag stays false, and every field is cleared after the .lrc lookup.
                withContext(Dispatchers.IO) { getTags(mediaItem.path) }?.forEach { tag ->
                    when (tag) {
                        is VorbisComment -> {
                            // Field names are compared in upper case, so "title" and "Title" both
                            // match. A repeated field overwrites the earlier value, so the last
                            // one wins.
                            tag.comments.forEach { comment ->
                                when (comment.field.uppercase()) {
                                    "TITLE" -> {
                                        title = comment.value
                                        hasTitle = true
                                    }

                                    "ARTIST" -> {
                                        artist = comment.value
                                        hasArtist = true
                                    }

                                    "ALBUM" -> {
                                        album = comment.value
                                        hasAlbum = true
                                    }

                                    "DISCNUMBER" -> {
                                        diskNumber = comment.value
                                        hasDiskNumber = true
                                    }

                                    "TRACKNUMBER" -> {
                                        trackNumber = comment.value
                                        hasTrackNumber = true
                                    }

                                    "LYRICS" -> {
                                        // Lyric text is split into lines and parsed on IO; the
                                        // result is then assigned back on the main thread.
                                        lyrics =
                                            withContext(Dispatchers.IO) {
                                                comment.value.lines().toLyrics()
                                            }
                                        hasLyrics = true
                                    }

                                    "REPLAYGAIN_TRACK_GAIN" -> {
                                        // Each ReplayGain entry is merged with copy, so the four
                                        // values can come from separate comments in any order.
                                        replayGain = replayGain.copy(
                                            trackGain = parseReplayGainAsFloat(comment.value)
                                        )
                                    }

                                    "REPLAYGAIN_TRACK_PEAK" -> {
                                        // Peaks go through plain toFloatOrNull, so "0.988" gives
                                        // 0.988 but any added text, such as a unit, gives null.
                                        replayGain = replayGain.copy(
                                            trackPeak = comment.value.toFloatOrNull()
                                        )
                                    }

                                    "REPLAYGAIN_ALBUM_GAIN" -> {
                                        replayGain = replayGain.copy(
                                            albumGain = parseReplayGainAsFloat(comment.value)
                                        )
                                    }

                                    "REPLAYGAIN_ALBUM_PEAK" -> {
                                        replayGain = replayGain.copy(
                                            albumPeak = comment.value.toFloatOrNull()
                                        )
                                    }
                                }
                            }
                        }

                        is Picture -> {
                            // If decoding returns null, coverArt becomes null but hasCoverArt is
                            // still set, so the final clear is skipped, with the same result.
                            coverArt = withContext(Dispatchers.IO) {
                                tag.data.toBitmap()?.scale(512, 512)
                            }
                            hasCoverArt = true
                        }

                        is Id3Frame -> {
                            // The upper-cased frame id alone decides which frame subclass the tag
                            // is cast to before its value is read.
                            when (tag.id.uppercase()) {
                                "TIT2" -> {
                                    // TIT2, TPE1, TALB, TPOS and TRCK are all read as
                                    // TextInformationFrame information, and the text is stored as
                                    // given.
                                    title = (tag as TextInformationFrame).information
                                    hasTitle = true
                                }

                                "TPE1" -> {
                                    artist = (tag as TextInformationFrame).information
                                    hasArtist = true
                                }

                                "TALB" -> {
                                    album = (tag as TextInformationFrame).information
                                    hasAlbum = true
                                }

                                "TPOS" -> {
                                    diskNumber = (tag as TextInformationFrame).information
                                    hasDiskNumber = true
                                }

                                "TRCK" -> {
                                    trackNumber = (tag as TextInformationFrame).information
                                    hasTrackNumber = true
                                }

                                "USLT" -> {
                                    // The lyric text from the USLT frame is split into lines and
                                    // parsed on IO, the same way as Vorbis lyrics.
                                    lyrics =
                                        withContext(Dispatchers.IO) {
                                            (tag as USLTFrame).lyrics.lines().toLyrics()
                                        }
                                    hasLyrics = true
                                }

                                "APIC" -> {
                                    coverArt =
                                        withContext(Dispatchers.IO) {
                                            (tag as APICFrame).data.toBitmap()?.scale(512, 512)
                                        }
                                    hasCoverArt = true
                                }

                                "TXXX" -> {
                                    // TXXX frames carry a free description, matched in upper case
                                    // against the same ReplayGain and lyric names used for Vorbis
                                    // comments.
                                    val desc = (tag as TXXXFrame).description
                                    when (desc.uppercase()) {
                                        "REPLAYGAIN_TRACK_GAIN" -> {
                                            replayGain = replayGain.copy(
                                                trackGain = parseReplayGainAsFloat(tag.value)
                                            )
                                        }

                                        "REPLAYGAIN_TRACK_PEAK" -> {
                                            replayGain = replayGain.copy(
                                                trackPeak = tag.value.toFloatOrNull()
                                            )
                                        }

                                        "REPLAYGAIN_ALBUM_GAIN" -> {
                                            replayGain = replayGain.copy(
                                                albumGain = parseReplayGainAsFloat(tag.value)
                                            )
                                        }

                                        "REPLAYGAIN_ALBUM_PEAK" -> {
                                            replayGain = replayGain.copy(
                                                albumPeak = tag.value.toFloatOrNull()
                                            )
                                        }

                                        "LYRICS" -> {
                                            lyrics =
                                                withContext(Dispatchers.IO) {
                                                    tag.value.lines().toLyrics()
                                                }
                                            hasLyrics = true
                                        }
                                    }
                                }
                            }
                        }

                        is Mp4Tag -> {
                            // MP4 keys are matched exactly as written, with no case folding,
                            // unlike the Vorbis and ID3 branches.
                            when (tag.key) {
                                "\uFFFDnam" -> {
                                    // The item's raw bytes are decoded with decodeToString, which
                                    // reads them as UTF-8.
                                    title = tag.value.decodeToString()
                                    hasTitle = true
                                }

                                "\uFFFDART" -> {
                                    artist = tag.value.decodeToString()
                                    hasArtist = true
                                }

                                "\uFFFDalb" -> {
                                    album = tag.value.decodeToString()
                                    hasAlbum = true
                                }

                                // Big-endian 32-bit number from the first four bytes
                                "disk" -> {
                                    // Each byte is masked with 0xFF before shifting so a negative
                                    // byte does not sign-extend. For example, bytes 0, 0, 0, 3
                                    // give 3, and a low byte of 0x80 gives 128, not -128. Any
                                    // bytes after the first four are ignored.
                                    diskNumber =
                                        tag.value
                                            .take(4)
                                            .let { value ->
                                                (value[0].toInt() and 0xFF shl 24) or
                                                        (value[1].toInt() and 0xFF shl 16) or
                                                        (value[2].toInt() and 0xFF shl 8) or
                                                        (value[3].toInt() and 0xFF)
                                            }
                                            .toString()
                                    hasDiskNumber = true
                                }

                                "trkn" -> {
                                    // Same four-byte decoding as the disk item. Bytes 0, 0, 0, 12
                                    // give the string "12".
                                    trackNumber =
                                        tag.value
                                            .take(4)
                                            .let { value ->
                                                (value[0].toInt() and 0xFF shl 24) or
                                                        (value[1].toInt() and 0xFF shl 16) or
                                                        (value[2].toInt() and 0xFF shl 8) or
                                                        (value[3].toInt() and 0xFF)
                                            }
                                            .toString()
                                    hasTrackNumber = true
                                }

                                "\uFFFDlyr" -> {
                                    // The bytes are decoded as UTF-8, split into lines and parsed
                                    // into Lyrics, all on IO.
                                    lyrics =
                                        withContext(Dispatchers.IO) {
                                            tag.value.decodeToString().lines().toLyrics()
                                        }
                                    hasLyrics = true
                                }

                                "covr" -> {
                                    // The raw image bytes are decoded and scaled on IO, the same
                                    // way as FLAC pictures and APIC frames.
                                    coverArt =
                                        withContext(Dispatchers.IO) {
                                            tag.value.toBitmap()?.scale(512, 512)
                                        }
                                    hasCoverArt = true
                                }
                            }
                        }
                    }
                }
                // These clears run only after every tag has been seen, so a field set by any tag
                // survives.
                if (!hasTitle) {
                    title = null
                }
                if (!hasArtist) {
                    artist = null
                }
                if (!hasAlbum) {
                    album = null
                }
                if (!hasDiskNumber) {
                    diskNumber = null
                }
                if (!hasTrackNumber) {
                    trackNumber = null
                }
                // With no lyrics in the tags, a sidecar file is tried. Its parsed lines replace
                // the previous track's lyrics, or EmptyLyrics is used if it is missing.
                if (!hasLyrics) {
                    lyrics =
                        withContext(Dispatchers.IO) {
                            try {
                                // Replaces the text after the last '.' of the path. For example,
                                // "/music/song.flac" becomes "/music/song.lrc", and a path with no
                                // '.' just gains ".lrc".
                                File("${mediaItem.path.substringBeforeLast('.')}.lrc")
                                    .readLines()
                                    .toLyrics()
                            } catch (e: FileNotFoundException) {
                                // Only FileNotFoundException is caught here; any other error from
                                // reading or parsing is not handled in this block.
                                Lyrics.EmptyLyrics
                            }
                        }
                }
                // Cover art has no fallback source, so it is simply cleared when no picture was
                // found.
                if (!hasCoverArt) {
                    coverArt = null
                }
            }
        }.launchIn(CoroutineScope(Dispatchers.Main))
    }
}
