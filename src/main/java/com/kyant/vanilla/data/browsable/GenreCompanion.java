/*
 * Gives callers the single shared GenreSerializer for Genre.
 */
package com.kyant.vanilla.data.browsable;

import kotlinx.serialization.KSerializer;

public final class GenreCompanion {
    public final KSerializer<Genre> serializer() {
        return GenreSerializer.INSTANCE;
    }
}
