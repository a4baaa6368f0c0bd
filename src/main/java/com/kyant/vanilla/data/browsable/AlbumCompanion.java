/*
 * Hands out the single shared serializer instance used for Album values.
 */
package com.kyant.vanilla.data.browsable;

import kotlinx.serialization.KSerializer;

public final class AlbumCompanion {
    public final KSerializer<Album> serializer() {
        return AlbumSerializer.INSTANCE;
    }
}
