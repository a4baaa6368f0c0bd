/*
 * Converts a Song to and from a kotlinx.serialization structure of sixteen indexed elements, whose
 * order is fixed once in the descriptor and shared by both directions. serialize writes elements 0
 * to 15 in order, but leaves out any of the four optional ones whose value matches what
 * deserialize would rebuild. deserialize reads elements in whatever order the decoder reports them
 * and stores them in nullable locals. After the structure ends, it builds the Song, filling
 * optional gaps with defaults and throwing MissingFieldException for any required element that
 * never appeared.
 */
package com.kyant.vanilla.data.song

import com.kyant.tag.AudioProperties
import com.kyant.tag.Tags
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SongSerializer : KSerializer<Song> {
    /**
     * An element's position in this block is the index used by both when branches and encode
     * calls, so adding or reordering an element shifts every later index and all three places must
     * change together.
     */
    override val descriptor = buildClassSerialDescriptor("com.kyant.vanilla.data.song.Song") {
        element<String>("path", isOptional = true)
        element<String>("uriString", isOptional = true)
        element<AudioProperties>("audioProperties", isOptional = true)
        element<Tags>("tags", isOptional = true)
        // Elements from id through lastModified are required: serialize always writes them, and
        // deserialize throws MissingFieldException naming the first one found absent.
        element<Long>("id", isOptional = false)
        element<String>("title", isOptional = false)
        element<String>("albumName", isOptional = false)
        element<String>("artistName", isOptional = false)
        element<String>("albumArtistName", isOptional = false)
        element<String>("genreName", isOptional = false)
        element<String>("date", isOptional = false)
        element<Int>("discNumber", isOptional = false)
        element<Int>("trackNumber", isOptional = false)
        element<Long>("duration", isOptional = false)
        element<Long>("size", isOptional = false)
        element<Long>("lastModified", isOptional = false)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Song {
        val input = decoder.beginStructure(descriptor)

        // Every local starts as null, so after the loop a null means the element never appeared;
        // the return expression relies on this to choose between a default and an exception.
        var path: String? = null
        var uriString: String? = null
        var audioProperties: AudioProperties? = null
        var tags: Tags? = null
        var id: Long? = null
        var title: String? = null
        var albumName: String? = null
        var artistName: String? = null
        var albumArtistName: String? = null
        var genreName: String? = null
        var date: String? = null
        var discNumber: Int? = null
        var trackNumber: Int? = null
        var duration: Long? = null
        var size: Long? = null
        var lastModified: Long? = null

        // Decoders may report elements out of order and skip absent ones, so values are dispatched
        // by index rather than read in sequence; a repeated primitive index simply overwrites the
        // earlier value.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> path = input.decodeStringElement(descriptor, index)
                1 -> uriString = input.decodeStringElement(descriptor, index)
                // The value already decoded for this element, null on first occurrence, is handed
                // to the decoder as the previous value.
                2 -> audioProperties = input.decodeSerializableElement(descriptor, index, AudioProperties.serializer(), audioProperties)
                3 -> tags = input.decodeSerializableElement(descriptor, index, Tags.serializer(), tags)
                4 -> id = input.decodeLongElement(descriptor, index)
                5 -> title = input.decodeStringElement(descriptor, index)
                6 -> albumName = input.decodeStringElement(descriptor, index)
                7 -> artistName = input.decodeStringElement(descriptor, index)
                8 -> albumArtistName = input.decodeStringElement(descriptor, index)
                9 -> genreName = input.decodeStringElement(descriptor, index)
                10 -> date = input.decodeStringElement(descriptor, index)
                11 -> discNumber = input.decodeIntElement(descriptor, index)
                12 -> trackNumber = input.decodeIntElement(descriptor, index)
                13 -> duration = input.decodeLongElement(descriptor, index)
                14 -> size = input.decodeLongElement(descriptor, index)
                15 -> lastModified = input.decodeLongElement(descriptor, index)
                // DECODE_DONE ends the loop, and any index outside 0 to 15 falls to the else
                // branch and throws.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        // The structure must be closed only after the loop has drained it, and before defaults are
        // applied. For example, input with path "/a.mp3" and no uriString yields uriString
        // "/a.mp3", while input with neither yields "" for both.
        input.endStructure(descriptor)

        // Optional fields fall back to their defaults; uriString defaults to the path
        return Song(
            path = path ?: "",
            uriString = uriString ?: path ?: "",
            audioProperties = audioProperties ?: AudioProperties(),
            tags = tags ?: Tags(),
            id = id ?: throw MissingFieldException("id", descriptor.serialName),
            title = title ?: throw MissingFieldException("title", descriptor.serialName),
            albumName = albumName ?: throw MissingFieldException("albumName", descriptor.serialName),
            artistName = artistName ?: throw MissingFieldException("artistName", descriptor.serialName),
            albumArtistName = albumArtistName ?: throw MissingFieldException("albumArtistName", descriptor.serialName),
            genreName = genreName ?: throw MissingFieldException("genreName", descriptor.serialName),
            date = date ?: throw MissingFieldException("date", descriptor.serialName),
            discNumber = discNumber ?: throw MissingFieldException("discNumber", descriptor.serialName),
            trackNumber = trackNumber ?: throw MissingFieldException("trackNumber", descriptor.serialName),
            duration = duration ?: throw MissingFieldException("duration", descriptor.serialName),
            size = size ?: throw MissingFieldException("size", descriptor.serialName),
            lastModified = lastModified ?: throw MissingFieldException("lastModified", descriptor.serialName)
        )
    }


    /**
     * Omissions here mirror the fallbacks in deserialize, so a Song survives a round trip
     * unchanged. For example, path "/x.flac" with uriString "/x.flac" writes only path, and
     * reading it back restores uriString from it.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Song) {
        val output = encoder.beginStructure(descriptor)

        // Optional fields are written only when they differ from their defaults
        if (value.path != "") {
            output.encodeStringElement(descriptor, 0, value.path)
        }
        // uriString is compared with path rather than with "", because a missing uriString is
        // rebuilt from path. So path "" with a non-empty uriString still writes uriString, and
        // equal values are never written twice.
        if (value.uriString != value.path) {
            output.encodeStringElement(descriptor, 1, value.uriString)
        }
        // This is omitted when it equals AudioProperties(), the same value deserialize substitutes
        // when element 2 is absent; the tags check below follows the same rule with Tags().
        if (value.audioProperties != AudioProperties()) {
            output.encodeSerializableElement(descriptor, 2, AudioProperties.serializer(), value.audioProperties)
        }
        if (value.tags != Tags()) {
            output.encodeSerializableElement(descriptor, 3, Tags.serializer(), value.tags)
        }
        // Required elements are written unconditionally, in ascending index order from 4 to 15.
        output.encodeLongElement(descriptor, 4, value.id)
        output.encodeStringElement(descriptor, 5, value.title)
        output.encodeStringElement(descriptor, 6, value.albumName)
        output.encodeStringElement(descriptor, 7, value.artistName)
        output.encodeStringElement(descriptor, 8, value.albumArtistName)
        output.encodeStringElement(descriptor, 9, value.genreName)
        output.encodeStringElement(descriptor, 10, value.date)
        output.encodeIntElement(descriptor, 11, value.discNumber)
        output.encodeIntElement(descriptor, 12, value.trackNumber)
        output.encodeLongElement(descriptor, 13, value.duration)
        output.encodeLongElement(descriptor, 14, value.size)
        output.encodeLongElement(descriptor, 15, value.lastModified)
        // Every element must be encoded before the structure opened by beginStructure is closed
        // here.
        output.endStructure(descriptor)
    }
}
