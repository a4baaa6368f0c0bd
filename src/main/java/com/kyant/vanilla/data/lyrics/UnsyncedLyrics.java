/*
 * Holds lyrics as plain text lines with no timing, plus a second list of translation lines;
 * neither list may be null.
 */
package com.kyant.vanilla.data.lyrics;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UnsyncedLyrics implements Lyrics {
    public final List<String> main;
    public final List<String> translation;

    public UnsyncedLyrics(List<String> main, List<String> translation) {
        Intrinsics.checkNotNullParameter(main, "main");
        Intrinsics.checkNotNullParameter(translation, "translation");
        this.main = main;
        this.translation = translation;
    }
}
