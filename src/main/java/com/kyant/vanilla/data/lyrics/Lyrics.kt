/*
 * Parses LRC-style text lines into lyrics. toLyrics reads the bracketed timestamp at the start of
 * each line and converts it to milliseconds. The first text seen at a time becomes the main line
 * and a later one its translation. Credit lines are dropped when Configs.removeCreditInfoInLyrics
 * is set, and lines whose text is "//" are always dropped. If no timed line survives, the raw
 * input is wrapped as unsynced lyrics instead.
 */
package com.kyant.vanilla.data.lyrics

import com.kyant.vanilla.config.Configs

interface Lyrics {
    companion object {
        /**
         * No lyrics: synced, so views that read the synced lines show nothing.
         */
        val Empty: Lyrics = SyncedLyrics(emptyList(), emptyList())

        private val creditInfoPatterns = arrayOf(
            "\\s?作?\\s*词|\\s?作?\\s*曲|\\s?编\\s*曲?|\\s?监\\s*制?",
            ".*编写|.*和音|.*人声|.*合声|.*和声|.*提琴|.*录|.*工程|.*工作室|.*设计" +
                    "|.*剪辑|.*制作|.*发行|.*出品|.*后期|.*混音|.*缩混|.*策划|.*母带",
            "原唱|翻唱|题字|文案|海报|古筝|二胡|钢琴|吉他|贝斯|笛子|鼓|弦乐",
            "lrc|publish|vocal|guitar|program|produce|write",
            "lyrics by|composed by|written by"
        )

        // Matches credit lines that start with a role keyword followed by a colon
        private val creditInfoRegex = Regex(
            creditInfoPatterns.joinToString("|", prefix = "^(", postfix = ").*([:：])"),
            options = setOf(RegexOption.IGNORE_CASE)
        )

        /**
         * Must match the whole bracket content: 1–3 minute digits, 1–2 second digits and a 2–3
         * digit fraction, so tags such as [ar:...] are skipped.
         */
        private val timestampRegex = Regex(pattern = """\d{1,3}:\d{1,2}\.\d{2,3}""")

        /**
         * Returns null for an empty list.
         */
        fun toLyrics(lyrics: List<String>): Lyrics? {
            if (lyrics.isEmpty()) return null
            val lines = mutableMapOf<Long, String>()
            val translationLines = mutableMapOf<Long, String>()
            for (line in lyrics) {
                // Only the first bracket pair of a line is read.
                val fields = line.substringBefore(']').substringAfter('[')
                val value = line.substringAfter(']').trim().replace("&quot;", "\"")
                if (fields.matches(timestampRegex) &&
                    (!Configs.removeCreditInfoInLyrics || !creditInfoRegex.containsMatchIn(value)) &&
                    value != "//"
                ) {
                    // The regex guarantees exactly one ':' and one '.', so the split always yields
                    // three parts.
                    val (minutes, seconds, milliseconds) = fields.split(':', '.')
                    // For example, "01:23.45" gives 60000 + 23000 + 45 * 10 = 83450 ms, and
                    // "01:23.456" gives 83456; the error branch cannot be reached after the regex
                    // check.
                    val timePosition = minutes.toLong() * 60000 +
                            seconds.toLong() * 1000 +
                            milliseconds.toLong() * when (milliseconds.length) {
                        2 -> 10
                        3 -> 1
                        else -> error("Invalid millisecond format")
                    }
                    // The first line at a timestamp is the main line, a repeated one is its translation
                    if (timePosition !in lines) {
                        lines[timePosition] = value
                    } else {
                        // A third line at the same time overwrites the stored translation.
                        translationLines[timePosition] = value
                    }
                }
            }
            // Translations exist only at times that already have a main line, so the fallback runs
            // exactly when no timed line was kept.
            return SyncedLyrics(
                lines.toList().sortedBy { it.first },
                translationLines.toList().sortedBy { it.first }
            ).takeUnless { it.main.isEmpty() && it.translation.isEmpty() } ?: run {
                UnsyncedLyrics(lyrics, emptyList()).takeUnless {
                    it.main.isEmpty() && it.translation.isEmpty()
                }
            }
        }
    }
}
