package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.runtime.State
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.data.lyrics.LyricsTranslation

class LyricsTranslationVisible(
    private val index: Int,
    private val isCurrentLine: State<Boolean>,
    private val currentLine: State<Int>,
    private val mainLyrics: State<List<Pair<*, String?>>>,
) : () -> Boolean {
    // Chosen by the lyrics translation setting
    override fun invoke(): Boolean =
        when (Configs.lyricsTranslation) {
            // Both always shows. CurrentLine shows on the current line, or on the next line
            // when the current line's text is blank. A missing entry counts as not blank.
            LyricsTranslation.Both -> true

            LyricsTranslation.CurrentLine -> isCurrentLine.value ||
                index == currentLine.value + 1 &&
                mainLyrics.value.getOrNull(index - 1)?.second?.isBlank() == true

            else -> false
        }
}
