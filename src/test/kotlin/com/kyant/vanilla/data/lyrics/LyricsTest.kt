/*
 * Feeds LRC-style lines through Lyrics.toLyrics and checks the synced result: timestamps become
 * milliseconds, HTML entities are decoded, a repeated timestamp goes into the translation list,
 * and credit lines are dropped only while Configs.removeCreditInfoInLyrics is on. That config
 * value is global, so it is restored in finally.
 */
package com.kyant.vanilla.data.lyrics

import android.app.Application
import com.kyant.datasaver.DataSaver
import com.kyant.vanilla.config.Configs
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LyricsTest {
    private val lines = listOf(
        "[ti:A song]",
        "[00:01.00]Hello",
        "[00:01.00]你好",
        "[00:02.50]作词：Someone",
        "[01:02.345]World &quot;again&quot;",
        "[01:03.00]//",
    )

    @Test
    fun syncedLinesTranslationsAndCreditRemoval() {
        // Gives DataSaver a fresh temporary folder before the config flag is written.
        DataSaver.folder = Files.createTempDirectory("vanilla-lyrics").toFile()
        val saved = Configs.removeCreditInfoInLyrics
        try {
            Configs.removeCreditInfoInLyrics = true
            // A repeated timestamp is the translation of the line before it; two-digit fractions
            // are hundredths; credit and "//" lines are dropped.
            val lyrics = Lyrics.toLyrics(lines) as SyncedLyrics
            // [01:02.345] gives 1 * 60000 + 2 * 1000 + 345 = 62345 ms, and [00:01.00] gives 1000.
            // The [ti:] header and the "//" line yield no entry.
            assertEquals(listOf(1000L to "Hello", 62345L to "World \"again\""), lyrics.main)
            assertEquals(listOf(1000L to "你好"), lyrics.translation)

            Configs.removeCreditInfoInLyrics = false
            assertEquals(2500L to "作词：Someone", (Lyrics.toLyrics(lines) as SyncedLyrics).main[1])
        } finally {
            Configs.removeCreditInfoInLyrics = saved
        }
        // Lines without any timestamp give UnsyncedLyrics; an empty list gives null.
        assertTrue(Lyrics.toLyrics(listOf("No timestamps here")) is UnsyncedLyrics)
        assertNull(Lyrics.toLyrics(emptyList()))
    }
}
