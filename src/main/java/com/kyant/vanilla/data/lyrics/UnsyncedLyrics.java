package com.kyant.vanilla.data.lyrics;

import java.util.List;

import kotlin.UnsignedKt;
import kotlin.collections.EmptyList;

public final class UnsyncedLyrics implements Lyrics {
    public final List main;
    public final List translation;

    static {
        EmptyList emptyList = EmptyList.INSTANCE;
        new UnsyncedLyrics(emptyList, emptyList);
    }

    /**
     * Both lists must be non-null. Empty lists are accepted, and the given lists are stored
     * without copying.
     */
    public UnsyncedLyrics(List main, List translation) {
        UnsignedKt.checkNotNullParameter(main, "main");
        UnsignedKt.checkNotNullParameter(translation, "translation");
        this.main = main;
        this.translation = translation;
    }
}
