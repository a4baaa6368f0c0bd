/*
 * One function class serves as many lambdas: the id given at construction picks the branch of
 * invoke, and the companion exposes one shared instance per id. Most ids serialize or deserialize
 * a value with kotlinx ProtoBuf. They come in pairs where one id encodes a type and another
 * decodes it, as 19 and 20 do for Boolean. Id 25 instead rebuilds a Song from its audio file's
 * tags. An argument of the wrong type makes the cast in its branch throw.
 */
package com.kyant.vanilla.data

import com.kyant.tags.Flac
import com.kyant.tags.M4a
import com.kyant.tags.Mp3
import com.kyant.tags.Ogg
import com.kyant.tags.SimpleTags
import com.kyant.tags.Wav
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf

// Encoders, decoders and the metadata reader shared by the data savers, selected by id
@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
class ScanLambda(private val id: Int) : (Any?) -> Any? {
    /**
     * The id fixes the type. 13 and 15 encode List<String>, which 14 and 16 decode. 17, 21 and 26
     * encode List<Song>, read back by 18, 22 and 27. Any id not listed, such as 29, decodes a
     * SongGroup.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        // Only checks that the argument is a Boolean, then returns Unit.
        0 -> {
            p1 as Boolean
            Unit
        }
        // Tag values win over the stored ones, and each null tag keeps the existing field. Id,
        // path, size, dates and duration are always copied from the input.
        25 -> (p1 as Song).let { song ->
            val path = song.path
            val metadata =
                try {
                    // The extension match ignores case, so "SONG.MP3" uses the Mp3 reader. Any
                    // other extension gets empty tags, and the Song comes back with its original
                    // fields.
                    when {
                        path.endsWith(".flac", true) -> Flac.getSimpleTags(path)
                        path.endsWith(".mp3", true) -> Mp3.getSimpleTags(path)
                        path.endsWith(".wav", true) -> Wav.getSimpleTags(path)
                        path.endsWith(".m4a", true) -> M4a.getSimpleTags(path)
                        path.endsWith(".ogg", true) -> Ogg.getSimpleTags(path)
                        else -> SimpleTags()
                    }
                } catch (e: OutOfMemoryError) {
                    SimpleTags()
                }
            Song(
                id = song.id,
                title = metadata.title ?: song.title,
                album = metadata.album ?: song.album,
                artists = metadata.artist?.split('&', ',', ';', '/', '|', '、')?.map { it.trim() }
                    ?: song.artists,
                diskNumber = metadata.diskNumber ?: song.diskNumber,
                trackNumber = metadata.trackNumber ?: song.trackNumber,
                path = path,
                size = song.size,
                dateAdded = song.dateAdded,
                dateModified = song.dateModified,
                duration = song.duration
            )
        }
        13, 15 -> ProtoBuf.encodeToByteArray(p1 as List<String>)
        17, 21, 26 -> ProtoBuf.encodeToByteArray(p1 as List<Song>)
        23 -> ProtoBuf.encodeToByteArray(p1 as List<Playlist>)
        1, 3, 5, 8, 19 -> ProtoBuf.encodeToByteArray(p1 as Boolean)
        10, 12 -> ProtoBuf.encodeToByteArray(p1 as Float)
        28 -> ProtoBuf.encodeToByteArray(p1 as SongGroup)
        2, 4, 6, 7, 9, 20 -> ProtoBuf.decodeFromByteArray<Boolean>(p1 as ByteArray)
        11 -> ProtoBuf.decodeFromByteArray<Float>(p1 as ByteArray)
        14, 16 -> ProtoBuf.decodeFromByteArray<List<String>>(p1 as ByteArray)
        24 -> ProtoBuf.decodeFromByteArray<List<Playlist>>(p1 as ByteArray)
        18, 22, 27 -> ProtoBuf.decodeFromByteArray<List<Song>>(p1 as ByteArray)
        else -> ProtoBuf.decodeFromByteArray<SongGroup>(p1 as ByteArray)
    }

    /**
     * Callers share one object per id; id 0 is exposed as instance rather than instance0.
     */
    companion object {
        val instance1 = ScanLambda(1)
        val instance2 = ScanLambda(2)
        val instance3 = ScanLambda(3)
        val instance4 = ScanLambda(4)
        val instance5 = ScanLambda(5)
        val instance6 = ScanLambda(6)
        val instance7 = ScanLambda(7)
        val instance8 = ScanLambda(8)
        val instance9 = ScanLambda(9)
        val instance10 = ScanLambda(10)
        val instance11 = ScanLambda(11)
        val instance12 = ScanLambda(12)
        val instance = ScanLambda(0)
        val instance13 = ScanLambda(13)
        val instance14 = ScanLambda(14)
        val instance15 = ScanLambda(15)
        val instance16 = ScanLambda(16)
        val instance17 = ScanLambda(17)
        val instance18 = ScanLambda(18)
        val instance19 = ScanLambda(19)
        val instance20 = ScanLambda(20)
        val instance21 = ScanLambda(21)
        val instance22 = ScanLambda(22)
        val instance23 = ScanLambda(23)
        val instance24 = ScanLambda(24)
        val instance25 = ScanLambda(25)
        val instance26 = ScanLambda(26)
        val instance27 = ScanLambda(27)
        val instance28 = ScanLambda(28)
        val instance29 = ScanLambda(29)
    }
}
