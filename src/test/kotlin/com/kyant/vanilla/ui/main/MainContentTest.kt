/*
 * Runs MainActivity over the scanned test library and checks the home screen: the song list and
 * its sort, the menu's page chips, search, and tapping a song to play it. RuleChain runs the outer
 * library rule's before() ahead of the compose rule, which launches the activity. As a result, the
 * first frame already lists the three songs.
 */
package com.kyant.vanilla.ui.main

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.kyant.vanilla.BrowserActivity
import com.kyant.vanilla.MainActivity
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.player.VanillaPlayer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class MainContentTest {
    private val library = TestLibrary()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(library).around(compose)

    /** The song titles in the order the list shows them. */
    private fun shownOrder(vararg titles: String): List<String> =
        titles.sortedBy { compose.onNodeWithText(it).fetchSemanticsNode().positionInRoot.y }

    @Test
    fun songsPageListsTheLibraryAndSortChangesOrder() {
        // The default sort is by modification time.
        assertEquals(listOf("Beta", "Gamma", "Alpha"), shownOrder("Alpha", "Beta", "Gamma"))
        // Tapping the current sort's label and then another sort switches it; the same pair of
        // taps, starting from the new label, repeats below.
        compose.onNodeWithText("Modified time").performClick()
        compose.onNodeWithText("Title").performClick()
        compose.waitForIdle()
        assertEquals(listOf("Alpha", "Beta", "Gamma"), shownOrder("Alpha", "Beta", "Gamma"))
        compose.onNodeWithText("Title").performClick()
        // By album the order is First Album's Beta (track 1) and Gamma (track 2), then Second
        // Album's Alpha. This matches the order by modified time, descending from 3,000,000 ms
        // through 2,000,000 to 1,000,000.
        compose.onNodeWithText("Album").performClick()
        compose.waitForIdle()
        assertEquals(listOf("Beta", "Gamma", "Alpha"), shownOrder("Alpha", "Beta", "Gamma"))
    }

    @Test
    fun menuChipsSwitchPagesAndAGroupOpensItsBrowser() {
        // The Albums page lists groups, not songs, so the song title Alpha is absent.
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Albums").performClick()
        compose.onNodeWithText("First Album").assertExists()
        compose.onNodeWithText("Alpha").assertDoesNotExist()

        // Opening a group starts BrowserActivity with the group as its "browsable" extra;
        // Robolectric only records the intent, and nextStartedActivity takes it off the record.
        compose.onNodeWithText("First Album").performClick()
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component?.className)
        assertEquals("First Album", (intent.getSerializableExtra("browsable") as Browsable).name)

        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Genres").performClick()
        compose.onNodeWithText("Jazz").assertExists()
        compose.onNodeWithText("Rock").assertExists()
    }

    @Test
    fun searchFiltersAndClears() {
        // The query matches the artist: lowercase "amy" still finds Amy's Beta and drops Zed's
        // Alpha.
        compose.onNodeWithContentDescription("Search").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("amy")
        compose.onNodeWithText("Beta").assertExists()
        compose.onNodeWithText("Alpha").assertDoesNotExist()
        // Back leaves search and brings the full list back.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Alpha").assertExists()
    }

    @Test
    fun tappingASongSetsTheQueueAndPlaysIt() {
        compose.onNodeWithText("Gamma").performClick()
        // Playback hops between the main looper and background threads, which a paused
        // Robolectric looper only runs when idled.
        val deadline = System.currentTimeMillis() + 10_000
        // Stops at whichever comes first, Gamma playing or ten seconds passing; the asserts below
        // then tell which it was.
        while (VanillaPlayer.nowPlaying?.title != "Gamma" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Gamma", VanillaPlayer.nowPlaying?.title)
        // The queue is the whole list as shown, sorted by modified time, not just the tapped song.
        assertEquals(listOf("Beta", "Gamma", "Alpha"), PlayQueue.queue.map { it.title })
    }
}
