/*
 * Encodes and decodes Genre as a structure of two elements, a required name at index 0 and an
 * optional type at index 1. Encoding writes the name and writes the type only when it is not
 * Songs. Decoding reads elements in whatever order the decoder reports them, records each one in a
 * bit mask, and hands the mask to Genre's decoding constructor, which demands the name and
 * defaults the type. The indexes used here must stay in step with the descriptor and
 * Genre.childSerializers.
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

public final class GenreSerializer implements GeneratedSerializer {
    public static final GenreSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        GenreSerializer genreSerializer = new GenreSerializer();
        INSTANCE = genreSerializer;
        // The 2 is the element count and must match the two addElement calls below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.kyant.vanilla.data.browsable.Genre", genreSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("name", false);
        // The true flag marks type as optional, since it has a default and may be left out by
        // serialize.
        pluginGeneratedSerialDescriptor.addElement("type", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        KSerializer[] kSerializerArr = Genre.childSerializers;
        // StringSerializer takes the place of the null slot 0 in Genre.childSerializers.
        return new KSerializer[]{StringSerializer.INSTANCE, kSerializerArr[1]};
    }

    @Override // kotlinx.serialization.KSerializer
    public final Object deserialize(Decoder decoder) {
        int mask;
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        KSerializer[] kSerializerArr = Genre.childSerializers;
        String name = null;
        boolean reading = true;
        int seenFields = 0;
        BrowsableType browsableType = null;
        // Loops until DECODE_DONE; an element may be absent, and any index other than 0 or 1
        // raises UnknownFieldException.
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
            if (decodeElementIndex != CompositeDecoder.DECODE_DONE) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    // The previous value is passed as the old value in case the type element
                    // appears more than once.
                    browsableType = (BrowsableType) beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, kSerializerArr[1], browsableType);
                    // For input with a name then a type, the mask goes from 0 to 1 to 3.
                    mask = seenFields | 2;
                } else {
                    name = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    mask = seenFields | 1;
                }
                seenFields = mask;
            } else {
                reading = false;
            }
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        // The name may still be null if it never appeared; the constructor then throws before
        // assigning it.
        return new Genre(seenFields, name, browsableType);
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        Genre genre = (Genre) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(genre, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, genre.name);
        BrowsableType browsableType = genre.type;
        // The type is only written when it differs from the default
        if (browsableType != BrowsableType.Songs) {
            // Leaving Songs out loses nothing, because decoding a missing type yields Songs again.
            beginStructure.encodeSerializableElement(pluginGeneratedSerialDescriptor, 1, Genre.childSerializers[1], browsableType);
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        // Genre has no type parameters, so this is always empty.
        return new KSerializer[0];
    }
}
