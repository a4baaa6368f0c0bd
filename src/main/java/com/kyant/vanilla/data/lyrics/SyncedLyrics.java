/*
 * Holds lyrics as lines paired with a Long value, plus a second list of translation lines in the
 * same form; both lists must be non-null.
 */
package com.kyant.vanilla.data.lyrics;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SyncedLyrics implements Lyrics {
    public final List<Pair<Long, String>> main;
    public final List<Pair<Long, String>> translation;

    public SyncedLyrics(List<Pair<Long, String>> main, List<Pair<Long, String>> translation) {
        Intrinsics.checkNotNullParameter(main, "main");
        Intrinsics.checkNotNullParameter(translation, "translation");
        this.main = main;
        this.translation = translation;
    }
}
