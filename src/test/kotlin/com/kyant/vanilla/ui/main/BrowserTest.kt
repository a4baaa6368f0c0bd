/*
 * Drives BrowserActivity, opened on one album or genre of the scanned test library, through its
 * song list, playback, artist link and song selection. Each test checks the results in the player,
 * the play queue and the library. Each test launches the activity itself through open and closes
 * the scenario with use. Playback, deletion and hiding finish later than the click that starts
 * them, so their results are awaited with idleUntil rather than asserted at once.
 */
package com.kyant.vanilla.ui.main

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.kyant.vanilla.BrowserActivity
import com.kyant.vanilla.data.browsable.Artist
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.player.VanillaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import com.kyant.vanilla.player.ShadowMediaPlayerWithParams
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowMediaPlayerWithParams::class], qualifiers = "w411dp-h891dp")
class BrowserTest {
    private val library = TestLibrary()
    /**
     * An empty compose rule starts no activity, which lets each test choose the Browsable that
     * open launches.
     */
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = libraryThen(library, compose)

    /**
     * The Browsable goes in the "browsable" extra, the same key under which the artist check below
     * finds the Browsable of the page that the activity starts next.
     */
    private fun open(browsable: Browsable): ActivityScenario<BrowserActivity> = ActivityScenario.launch(
        Intent(ApplicationProvider.getApplicationContext(), BrowserActivity::class.java).putExtra("browsable", browsable)
    )

    /**
     * Sorts the given titles by the vertical position of their nodes, top first; each title must
     * match exactly one node, since fetchSemanticsNode fails on none or several. With Beta drawn
     * above Gamma it returns [Beta, Gamma] whatever order they were passed in.
     */
    private fun shownOrder(vararg titles: String): List<String> =
        titles.sortedBy { compose.onNodeWithText(it).fetchSemanticsNode().positionInRoot.y }

    @Test
    fun albumPageListsItsSongsPlaysAllAndFromASong() {
        // First Album holds Beta (track 1) and Gamma (track 2); Alpha belongs to Second Album, so
        // the page must show exactly those two.
        open(SongLibrary.albums.first { it.name == "First Album" }).use { scenario ->
            // In track order, without the other album's song.
            assertEquals(listOf("Beta", "Gamma"), shownOrder("Beta", "Gamma"))
            compose.onNodeWithText("Alpha").assertDoesNotExist()

            // Play all queues the album in its shown order, so Beta, the first track, starts.
            compose.onNodeWithContentDescription("Play all").performClick()
            compose.idleUntil { VanillaPlayer.nowPlaying?.title == "Beta" }
            assertEquals(listOf("Beta", "Gamma"), PlayQueue.queue.map { it.title })

            compose.onNodeWithText("Gamma").performClick()
            compose.idleUntil { VanillaPlayer.nowPlaying?.title == "Gamma" }

            // The album's artist opens its own page.
            compose.onNodeWithText("Amy").performClick()
            // Robolectric records the started intent instead of launching it, and
            // nextStartedActivity takes it off that record; comparing with a fresh Artist("Amy")
            // needs the extra to compare by value.
            scenario.onActivity {
                val intent = shadowOf(it).nextStartedActivity
                assertEquals(Artist("Amy"), intent.getSerializableExtra("browsable"))
            }
        }
    }

    @Test
    fun selectAllPlaysAndHides() {
        // Jazz holds Gamma and Beta, hence the count of 2 of 2.
        open(SongLibrary.genres.first { it.name == "Jazz" }).use {
            compose.onNodeWithContentDescription("Select songs").performClick()
            compose.onNodeWithContentDescription("Select all").performClick()
            compose.onNodeWithText("2 of 2 songs selected").assertExists()
            compose.onNodeWithContentDescription("Deselect all").performClick()
            compose.onNodeWithText("0 of 2 songs selected").assertExists()

            // Gamma is tapped first, so the queue order shows that selection order is kept rather
            // than list order.
            compose.onNodeWithText("Gamma").performClick()
            compose.onNodeWithText("Beta").performClick()
            compose.onNodeWithContentDescription("Play songs").performClick()
            // In the order they were selected, although the queue was empty.
            compose.idleUntil { PlayQueue.queue.map { it.title } == listOf("Gamma", "Beta") }

            // A granted delete drops the song from the selection too.
            compose.onNodeWithText("Beta").performClick()
            // Tapping Beta again left only Gamma selected, so only Gamma is deleted.
            compose.onNodeWithContentDescription("Delete songs").performClick()
            // The lambda returns what answerLastRequest returned, so idling goes on until that
            // call reports true.
            compose.idleUntil { var asked = false; it.onActivity { activity -> asked = activity.answerLastRequest(true) }; asked }
            compose.idleUntil { SongLibrary.baseSongs.none { song -> song.title == "Gamma" } }
            // Matched by prefix, because the deletion changed the total; what matters is that
            // nothing is selected.
            compose.onNodeWithText("0 of", substring = true).assertExists()
            // Reselects Beta, now the only Jazz song left, for hiding.
            compose.onNodeWithText("Beta").performClick()

            compose.onNodeWithContentDescription("Hide songs").performClick()
            compose.idleUntil { SongLibrary.songs.none { it.genreName == "Jazz" } }
            assertTrue(MediaStore.excludedSongs.containsAll(SongLibrary.baseSongs.filter { it.genreName == "Jazz" }.map { it.id }))
            // Gamma was deleted and Beta hidden, so the queue from the earlier play ends up empty.
            assertEquals(emptyList<String>(), PlayQueue.queue.map { it.title })
            compose.onNodeWithText("Beta").assertDoesNotExist()
            // excludedSongs outlives the test in the sandbox, so it is emptied for the tests that
            // follow.
            MediaStore.excludedSongs.clear()
        }
    }
}
