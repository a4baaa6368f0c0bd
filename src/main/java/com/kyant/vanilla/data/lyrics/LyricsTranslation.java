/*
 * Four display modes for lyrics translation: None, TranslatedOnly, Both and CurrentLine.
 */
package com.kyant.vanilla.data.lyrics;

public enum LyricsTranslation {
    None, TranslatedOnly, Both, CurrentLine
}
