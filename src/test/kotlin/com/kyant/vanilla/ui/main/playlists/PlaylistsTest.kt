/*
 * Takes one playlist through its whole life in MainActivity over the scanned test library: create
 * it, refuse a duplicate name, add songs, open and play it, reorder by drag, select songs, remove
 * a song and delete it. Checks read PlaylistLibrary directly. After removals they also compare it
 * with what stored() decodes, so persistence is tested along with the screen. back() goes through
 * the activity's OnBackPressedDispatcher, because several steps close a dialog or leave a mode by
 * Back.
 */
package com.kyant.vanilla.ui.main.playlists

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.kyant.vanilla.MainActivity
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.kyant.datasaver.DataSaver
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.playlist.PlaylistLibrary
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.ui.main.MainNavigator
import com.kyant.vanilla.ui.main.TestLibrary
import com.kyant.vanilla.ui.main.idleUntil
import com.kyant.vanilla.ui.main.libraryThen
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.protobuf.ProtoBuf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import com.kyant.vanilla.player.ShadowMediaPlayerWithParams

@OptIn(ExperimentalSerializationApi::class)
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowMediaPlayerWithParams::class], qualifiers = "w411dp-h891dp")
class PlaylistsTest {
    private val library = TestLibrary()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = libraryThen(library, compose)

    /**
     * Titles of the named playlist's songs, in order; first throws when no playlist has that name.
     */
    private fun titles(name: String) =
        PlaylistLibrary.playlists.first { it.name == name }.songs.map { it.title }

    /** What a restart reads back: the stored list, decoded as PlaylistLibrary does at start. */
    private fun stored(): List<Playlist> = DataSaver<List<Playlist>>(
        { ProtoBuf.encodeToByteArray(ListSerializer(Playlist.serializer()), it) },
        { ProtoBuf.decodeFromByteArray(ListSerializer(Playlist.serializer()), it) }
    ).readData(emptyList(), "playlists")

    private fun back() {
        // onBackPressed has to run on the UI thread; waitForIdle then lets the resulting
        // recomposition finish.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    @Test
    fun createAddOpenPlayReorderSelectRemoveDelete() {
        // Playlists persist and outlive a test, so the list starts empty.
        PlaylistLibrary.playlists.clear()
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Playlists").performClick()

        compose.onNodeWithContentDescription("New playlist").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Mix")
        compose.onNodeWithText("Create").performClick()
        compose.idleUntil { PlaylistLibrary.playlists.map { it.name } == listOf("Mix") }
        // A second playlist of the same name is refused.
        compose.onNodeWithContentDescription("New playlist").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Mix")
        // Create stays disabled while the typed name matches an existing playlist.
        compose.onNodeWithText("Create").assertIsNotEnabled()
        compose.onNodeWithText("Cancel").performClick()

        // What the song menu and the selection open.
        MainNavigator.addToPlaylistDialog.show { SongLibrary.songs.toList() }
        // Mix is matched more than once, and the last match is taken.
        compose.onAllNodesWithText("Mix").onLast().performClick()
        // All three library songs are added, in title order.
        compose.idleUntil { titles("Mix") == listOf("Alpha", "Beta", "Gamma") }

        compose.onNodeWithText("Mix").performClick()
        // Play all queues the playlist in its order and starts at Alpha.
        compose.onNodeWithContentDescription("Play all").performClick()
        compose.idleUntil { VanillaPlayer.nowPlaying?.title == "Alpha" }
        assertEquals(listOf("Alpha", "Beta", "Gamma"), PlayQueue.queue.map { it.title })
        compose.onNodeWithText("Gamma").performClick()
        compose.idleUntil { VanillaPlayer.nowPlaying?.title == "Gamma" }

        // A long press drags Gamma above Alpha; the order is saved when the drag ends.
        compose.onAllNodesWithText("Gamma").onFirst().performTouchInput {
            // Pressing down and then letting 1 s pass forms the long press that starts the drag.
            down(center)
            advanceEventTime(1_000)
            // Twenty moves of a sixth of the row height, one 16 ms frame apart, lift Gamma about
            // 3⅓ rows, above Alpha at the top.
            repeat(20) {
                moveBy(Offset(0f, -height / 6f))
                advanceEventTime(16)
            }
            up()
        }
        // Gamma is now first, and the other two keep their order.
        compose.idleUntil { titles("Mix") == listOf("Gamma", "Alpha", "Beta") }

        // Selected songs: Select all completes a partial selection, Deselect all clears it, and
        // Back leaves selection mode and clears the selection.
        compose.onNodeWithContentDescription("Select songs").performClick()
        compose.onNodeWithText("Beta").performClick()
        compose.onNodeWithContentDescription("Select all").performClick()
        compose.onNodeWithText("3 of 3 songs selected").assertExists()
        compose.onNodeWithContentDescription("Deselect all").performClick()
        compose.onNodeWithText("0 of 3 songs selected").assertExists()
        compose.onNodeWithContentDescription("Select all").performClick()
        compose.onNodeWithText("3 of 3 songs selected").assertExists()
        back()
        compose.onNodeWithText("3 of 3 songs selected").assertDoesNotExist()
        compose.onNodeWithContentDescription("Select songs").performClick()
        compose.onNodeWithText("Beta").performClick()
        // 1 of 3 shows that Back cleared the selection; had all three stayed selected, this tap on
        // Beta would have left 2 of 3.
        compose.onNodeWithText("1 of 3 songs selected").assertExists()
        compose.onNodeWithContentDescription("Add to playlist").performClick()
        compose.waitForIdle()
        // arg is what the dialog was opened with: only the selected Beta.
        assertEquals(listOf(SongLibrary.songs.first { it.title == "Beta" }), MainNavigator.addToPlaylistDialog.arg)
        // Back closes the dialog, then leaves selection mode.
        back()
        back()

        // Expanded, each song has its remove button.
        compose.onNode(hasContentDescription("More") and hasAnySibling(hasText("3 songs"))).performClick()
        // The remove button is matched inside Beta's row, so only Beta goes.
        compose.onNode(hasContentDescription("Remove song") and hasParent(hasText("Beta"))).performClick()
        compose.idleUntil { titles("Mix") == listOf("Gamma", "Alpha") }
        compose.onNodeWithText("Beta").assertDoesNotExist()
        // The stored list already equals the in-memory one, so the removal is written at once.
        assertEquals(PlaylistLibrary.playlists.toList(), stored())

        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNode(hasContentDescription("More") and hasParent(hasText("Mix"))).performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.idleUntil { PlaylistLibrary.playlists.isEmpty() }
        // Deleting the only playlist leaves an empty stored list, the same value readData returns
        // as its default.
        assertEquals(emptyList<Playlist>(), stored())
    }
}
