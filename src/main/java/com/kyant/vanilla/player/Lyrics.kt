/*
 * Parses LRC-style lines into timed lyrics: each "[m:s.ms]text" line gets a start time in
 * milliseconds, the first text at a time goes to the main list and a later one to the translation,
 * and both lists come out sorted by time. Lines whose tag lacks that shape, lines containing
 * credit text, and "//" lines are skipped.
 */
package com.kyant.vanilla.player

import kotlinx.serialization.Serializable

@Serializable
class Lyrics(
    val main: List<Pair<Long, String>> = emptyList(),
    val translation: List<Pair<Long, String>> = emptyList()
) {
    companion object {
        private val creditInfo by lazy { "歌曲来自原创社区(华语版)()|原创社区(海外版)()".split('|') }

        private val creditInfoRegex by lazy { creditInfo.joinToString("|").toRegex() }

        /**
         * The whole tag must match, such as "01:02.50"; extra bracketed tags or other shapes are
         * rejected.
         */
        private val lineRegex by lazy { "\\d+:\\d+\\.\\d+".toRegex() }

        val EmptyLyrics = Lyrics(emptyList(), emptyList())

        fun toLyrics(lines: List<String>): Lyrics {
            val timeStampLines = mutableMapOf<Long, String>()
            val translations = mutableMapOf<Long, String>()
            lines.forEach {
                val attr = it.substringBefore(']').substringAfter('[')
                val lyric = it.substringAfter(']').trim().replace("&quot;", "\"")

                if (attr.matches(lineRegex) && !lyric.contains(creditInfoRegex) && lyric != "//") {
                    val (minutesString, secondsString, millisecondsString) = attr.split(':', '.')
                    val minutesMillis = minutesString.toLong() * 60_000
                    val secondsMillis = secondsString.toLong() * 1000
                    // For "01:02.50" this gives 60000 + 2000 + 50 × 10 = 62500; three fraction
                    // digits are taken as milliseconds, and any other length throws.
                    val millis = millisecondsString.toLong() * when (millisecondsString.length) {
                        2 -> 10
                        3 -> 1
                        else -> error("Invalid millisecond")
                    }

                    val start = minutesMillis + secondsMillis + millis
                    // A second line with the same timestamp is treated as its translation
                    if (start !in timeStampLines) {
                        timeStampLines[start] = lyric
                    } else {
                        // A third line at the same time replaces the earlier translation.
                        translations[start] = lyric
                    }
                }
            }

            return Lyrics(
                main = timeStampLines.toList().sortedBy { (time, _) -> time },
                translation = translations.toList().sortedBy { (time, _) -> time }
            )
        }

    }
}
