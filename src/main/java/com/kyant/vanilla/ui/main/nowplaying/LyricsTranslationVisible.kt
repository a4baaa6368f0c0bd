package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.runtime.State
import com.kyant.vanilla.config.Configs

class LyricsTranslationVisible(
    private val index: Int,
    private val isCurrentLine: State<Boolean>,
    private val currentLine: State<Int>,
    private val mainLyrics: State<List<Pair<*, String?>>>,
) : () -> Boolean {
    // Chosen by the position of the lyrics translation setting
    override fun invoke(): Boolean =
        when (Configs.lyricsTranslation.ordinal) {
            // Ordinal 2 always shows. Ordinal 3 shows on the current line, or on the next line
            // when the current line's text is blank. A missing entry counts as not blank.
            2 -> true

            3 -> isCurrentLine.value ||
                index == currentLine.value + 1 &&
                mainLyrics.value.getOrNull(index - 1)?.second?.isBlank() == true

            else -> false
        }
}
