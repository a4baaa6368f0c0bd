/*
 * Opens SongInfoActivity and EditLyricsActivity by song id over the scanned test library. The
 * tests check what these activities show and what they write into the audio file. The library rule
 * has filled SongLibrary, so ids are looked up there by title. Each lyrics write is held until its
 * request is granted, and the tests grant it through answerLastRequest inside a retry loop.
 */
package com.kyant.vanilla.ui.main.song

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.kyant.tag.Metadata
import com.kyant.vanilla.EditLyricsActivity
import com.kyant.vanilla.SongInfoActivity
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.ui.main.TestLibrary
import com.kyant.vanilla.ui.main.answerLastRequest
import com.kyant.vanilla.ui.main.idleUntil
import com.kyant.vanilla.ui.main.libraryThen
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class SongInfoAndLyricsTest {
    private val library = TestLibrary()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = libraryThen(library, compose)

    /**
     * Starts activity A with the song id in the "song_id" extra; the caller closes the scenario
     * with use.
     */
    private inline fun <reified A : android.app.Activity> launch(songId: Long) = ActivityScenario.launch<A>(
        Intent(ApplicationProvider.getApplicationContext(), A::class.java).putExtra("song_id", songId)
    )

    @Test
    fun songInfoShowsTheTags() {
        val gamma = SongLibrary.baseSongs.first { it.title == "Gamma" }
        launch<SongInfoActivity>(gamma.id).use {
            // Labels and values alternate; Gamma's track number shows as 2.
            for (text in listOf("Title", "Gamma", "Artist", "Amy", "Album", "First Album", "Genre", "Jazz", "Track number", "2")) {
                compose.onNodeWithText(text).assertExists()
            }
        }
        // An id no song has shows nothing.
        launch<SongInfoActivity>(12345L).use {
            compose.onNodeWithText("Title").assertDoesNotExist()
        }
    }

    @Test
    fun editLyricsSavesAndClearsTheFilesLyrics() {
        val alpha = SongLibrary.baseSongs.first { it.title == "Alpha" }
        // Joins the file's LYRICS values with newlines; it is null when the metadata, its fields
        // or that field are missing.
        fun lyricsInFile() = Metadata.getMetadata(alpha.path)?.fields?.get("LYRICS")?.joinToString("\n")
        launch<EditLyricsActivity>(alpha.id).use { scenario ->
            compose.onNode(hasSetTextAction()).performTextReplacement("[00:00.50]Hello")
            compose.onNodeWithText("Save").performClick()
            // From Android R the write waits for the write request to be granted.
            compose.idleUntil { var answered = false; scenario.onActivity { answered = it.answerLastRequest(true) }; answered }
            compose.idleUntil { lyricsInFile() == "[00:00.50]Hello" }

            var saveRequest: Any? = null
            // Taken before Remove, while the last recorded request is still the save's.
            scenario.onActivity { saveRequest = shadowOf(it).lastIntentSenderRequest }
            compose.onNodeWithText("Remove").performClick()
            compose.idleUntil { var answered = false; scenario.onActivity { answered = it.answerLastRequest(true, saveRequest) }; answered }
            // After removal the file has no LYRICS field left.
            compose.idleUntil { lyricsInFile() == null }
        }
    }
}
