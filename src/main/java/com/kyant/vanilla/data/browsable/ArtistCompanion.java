/*
 * Hands out the single shared serializer instance used for Artist values.
 */
package com.kyant.vanilla.data.browsable;

import kotlinx.serialization.KSerializer;

public final class ArtistCompanion {
    public final KSerializer<Artist> serializer() {
        return ArtistSerializer.INSTANCE;
    }
}
