/*
 * Drives the overflow menu on the main screen's song rows and checks what each action changes. The
 * checks cover the shared play queue, the song library, the media store's exclusion set, the music
 * folder, the activities started and the navigator's playlist dialog. openMenu finds a row by its
 * title and taps that row's "More" button, so each step opens a fresh menu. PlayQueue,
 * SongLibrary, MediaStore and MainNavigator are singletons, so later steps in a test see the state
 * earlier steps left. For example, the queue already holds Alpha and Gamma when Gamma is deleted,
 * and that deletion is expected to leave only Alpha.
 */
package com.kyant.vanilla.ui.main.song

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.kyant.vanilla.BrowserActivity
import com.kyant.vanilla.MainActivity
import com.kyant.vanilla.SongInfoActivity
import com.kyant.vanilla.data.browsable.SongSelf
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.ui.main.MainNavigator
import com.kyant.vanilla.ui.main.TestLibrary
import com.kyant.vanilla.ui.main.answerLastRequest
import com.kyant.vanilla.ui.main.idleUntil
import com.kyant.vanilla.ui.main.libraryThen
import java.io.File
import mediastore.FolderMediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import com.kyant.vanilla.player.ShadowMediaPlayerWithParams
import org.robolectric.Shadows.shadowOf

/**
 * Pins the screen to 411 by 891 dp so the layout, and so which nodes exist, does not depend on the
 * default device configuration; playback goes through the parameter-recording MediaPlayer shadow.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowMediaPlayerWithParams::class], qualifiers = "w411dp-h891dp")
class SongMenuTest {
    /**
     * Not a rule by itself: it is handed to libraryThen along with the compose rule, and only the
     * resulting chain is registered.
     */
    private val library = TestLibrary()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = libraryThen(library, compose)

    /**
     * hasParent requires the title text on the button's direct parent node. If two rows show the
     * same title, onNode finds several matches and fails.
     */
    private fun openMenu(title: String) {
        compose.onNode(hasContentDescription("More") and hasParent(hasText(title))).performClick()
        compose.waitForIdle()
    }

    /**
     * Looked up in baseSongs, so a song can still be found after it is hidden from
     * SongLibrary.songs; a title that matches nothing makes first throw.
     */
    private fun song(title: String) = SongLibrary.baseSongs.first { it.title == title }

    @Test
    fun queuesHidesAndDeletes() {
        openMenu("Alpha")
        compose.onNodeWithText("Play next").performClick()
        // Assumes the queue starts empty: one "Play next" on Alpha must leave exactly [Alpha].
        compose.idleUntil { PlayQueue.queue.map { it.title } == listOf("Alpha") }
        // The menu closes once the song it queued first is loaded.
        compose.idleUntil { compose.onAllNodesWithText("Play next").fetchSemanticsNodes().isEmpty() }

        openMenu("Gamma")
        // More than one node reads "Play at end", and the last one is tapped; Gamma is appended,
        // so the queue goes from [Alpha] to [Alpha, Gamma].
        compose.onAllNodesWithText("Play at end").onLast().performClick()
        compose.idleUntil { PlayQueue.queue.map { it.title } == listOf("Alpha", "Gamma") }

        // Hidden: gone from the lists, listed under the hidden songs, the file kept.
        val beta = song("Beta")
        openMenu("Beta")
        compose.onNodeWithText("Hide").performClick()
        // Waits on the filtered list: a hidden song leaves SongLibrary.songs while its id stays in
        // MediaStore.excludedSongs.
        compose.idleUntil { SongLibrary.songs.none { it.id == beta.id } }
        compose.onNodeWithText("Beta").assertDoesNotExist()
        assertTrue(beta.id in MediaStore.excludedSongs)
        assertTrue(File(beta.path).exists())
        // MediaStore is shared, so the exclusion set is emptied before the delete steps that
        // follow.
        MediaStore.excludedSongs.clear()

        // Deleted once the delete request is granted: the file, its library entry and its place
        // in the queue go.
        val gamma = song("Gamma")
        openMenu("Gamma")
        compose.onNodeWithText("Delete").performClick()
        // Retried until answerLastRequest reports true, which covers the delay before the delete
        // request has been made.
        compose.idleUntil { compose.activity.answerLastRequest(true) }
        compose.idleUntil { SongLibrary.baseSongs.none { it.id == gamma.id } }
        // Checks the file by its name in the provider's music folder rather than through
        // gamma.path.
        assertFalse(File(FolderMediaStoreProvider.musicDir, "Gamma.wav").exists())
        // The queue was [Alpha, Gamma]; removing the deleted song leaves [Alpha].
        assertEquals(listOf("Alpha"), PlayQueue.queue.map { it.title })
        compose.onNodeWithText("Gamma").assertDoesNotExist()
    }

    @Test
    fun opensInfoTheSongsPageAndAddToPlaylist() {
        val alpha = song("Alpha")
        openMenu("Alpha")
        compose.onNodeWithText("Info").performClick()
        compose.waitForIdle()
        shadowOf(compose.activity).nextStartedActivity.let {
            assertEquals(SongInfoActivity::class.java.name, it.component?.className)
            // The default of -1 makes a missing song_id extra fail the comparison.
            assertEquals(alpha.id, it.getLongExtra("song_id", -1))
        }

        // The song's row at the top of the menu browses the song's page.
        openMenu("Alpha")
        // The list row and the menu's own row both show "Alpha"; onLast picks the menu's row.
        compose.onAllNodesWithText("Alpha").onLast().performClick()
        compose.waitForIdle()
        shadowOf(compose.activity).nextStartedActivity.let {
            assertEquals(BrowserActivity::class.java.name, it.component?.className)
            // SongSelf is compared by equality, holding a one-element list with Alpha's id.
            assertEquals(SongSelf(listOf(alpha.id)), it.getSerializableExtra("browsable"))
        }

        openMenu("Alpha")
        compose.onNodeWithText("Add to playlist").performClick()
        compose.waitForIdle()
        assertTrue(MainNavigator.addToPlaylistDialog.isVisible)
        assertEquals(listOf(alpha), MainNavigator.addToPlaylistDialog.arg)
        // MainNavigator outlives the test, so the dialog is hidden here rather than left visible
        // for other tests.
        MainNavigator.addToPlaylistDialog.hide()
    }
}
