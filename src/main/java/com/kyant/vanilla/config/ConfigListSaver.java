package com.kyant.vanilla.config;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Holds the pair of functions that save and restore one config list as bytes.
 */
public final class ConfigListSaver<T> {
    public final Function1<List<T>, byte[]> save;

    public ConfigListSaver(Function1<List<T>, byte[]> save, Function1<byte[], List<T>> restore) {
        this.save = save;
        this.restore = restore;
    }

    public final Function1<byte[], List<T>> restore;
}
