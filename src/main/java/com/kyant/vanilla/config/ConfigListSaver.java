package com.kyant.vanilla.config;

import com.kyant.vanilla.data.song.GenreNameMapper;

import kotlin.jvm.functions.Function1;

/**
 * Holds the pair of functions that save and restore one config value.
 */
public final class ConfigListSaver {
    public final Function1 save;

    public ConfigListSaver(GenreNameMapper save, GenreNameMapper restore) {
        this.save = save;
        this.restore = restore;
    }

    public final Function1 restore;
}
