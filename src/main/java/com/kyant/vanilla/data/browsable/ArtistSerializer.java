/*
 * Converts Artist to and from kotlinx.serialization form with a required name element at index 0
 * and an optional type element at index 1. The decode loop reads elements in any order, marks each
 * in a bitmask and leaves the presence check and the type default to Artist's mask constructor.
 * Encoding skips the type when it equals Artist, so that default reproduces it on reading.
 */
package com.kyant.vanilla.data.browsable;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ArtistSerializer implements GeneratedSerializer {
    public static final PluginGeneratedSerialDescriptor descriptor;
    public static final ArtistSerializer INSTANCE = new ArtistSerializer();

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.kyant.vanilla.data.browsable.Artist", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("name", false);
        // Marked optional, which matches the type being left out on encode and defaulted on
        // decode.
        pluginGeneratedSerialDescriptor.addElement("type", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    public final KSerializer[] childSerializers() {
        KSerializer[] kSerializerArr = Artist.childSerializers;
        return new KSerializer[]{StringSerializer.INSTANCE, kSerializerArr[1]};
    }

    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        KSerializer[] kSerializerArr = Artist.childSerializers;
        BrowsableType browsableType = null;
        String name = null;
        // Presence mask, with bit 0 for the name and bit 1 for the type.
        int i = 0;
        boolean reading = true;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                name = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                i |= 1;
            } else {
                if (decodeElementIndex != 1) {
                    // Any index other than 0, 1 or DECODE_DONE aborts decoding.
                    throw new UnknownFieldException(decodeElementIndex);
                }
                browsableType = (BrowsableType) beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, kSerializerArr[1], browsableType);
                i |= 2;
            }
        }
        // Example: when both name and type are read the mask is 3, so the decoded type is kept as
        // is.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        return new Artist(i, name, browsableType);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Object obj) {
        Artist artist = (Artist) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(artist, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        // The name is always written, since the descriptor marks it as required.
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, artist.name);
        BrowsableType browsableType = artist.type;
        // The type is only written when it differs from the default
        boolean encodeType = browsableType != BrowsableType.Artist;
        if (encodeType) {
            // Example: an Artist with type Album writes both elements, while one with type Artist
            // writes only the name.
            beginStructure.encodeSerializableElement(pluginGeneratedSerialDescriptor, 1, Artist.childSerializers[1], browsableType);
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    /**
     * No type parameters, so no serializers are returned.
     */
    public final KSerializer[] typeParametersSerializers() {
        return new KSerializer[0];
    }
}
