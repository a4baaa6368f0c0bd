/*
 * Bundles tap handling for songs, plus a few unrelated calls, behind one zero-argument function
 * type, with classId choosing the branch. For id 0 and the fallback, a tap starts work in a
 * coroutine on the captured scope. While selection mode is on, the tap instead toggles the song in
 * the shared selection list. Id 1 forwards the captured values to a popup's updateParameters, and
 * id 2 builds a Navigator from them. The constructor takes untyped values, so each branch casts
 * them to what it needs, and a mismatched id throws ClassCastException.
 */
package com.kyant.vanilla.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.NavigatorDisposeBehavior
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.playlists.playlistSongSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Several unrelated lambdas share this class; classId picks which one runs
// and how the captured values are interpreted.
@Suppress("UNCHECKED_CAST")
private class BrowserSelectionAction(
    private val scope: Any?,
    private val selectedSongs: Any?,
    private val song: Any?,
    private val isInSelectionModeDelegate: Any?,
    private val browsable: Any?,
    private val classId: Int
) : () -> Any? {
    /**
     * The mode flag is read on each call, so the same instance changes behaviour as selection mode
     * turns on or off.
     */
    private fun act() {
        when (classId) {
            0 -> if (!(isInSelectionModeDelegate as MutableState<Boolean>).value) {
                val browsable = browsable as Browsable
                val song = song as Song
                (scope as CoroutineScope).launch {
                    browsable.playWith(song)
                }
            } else {
                val selectedSongs = selectedSongs as SnapshotStateList<Song>
                val song = song as Song
                // Toggle: a selected song is removed, otherwise appended, so two taps restore the
                // list; changes to the snapshot list are seen by readers in composition.
                if (song in selectedSongs) {
                    selectedSongs -= song
                } else {
                    selectedSongs += song
                }
            }
            // Here the four fields carry a dismiss callback, popup properties, a string and a
            // layout direction, in the order updateParameters takes them.
            1 -> (scope as PopupLayout).updateParameters(
                selectedSongs as (() -> Unit)?,
                song as PopupProperties,
                isInSelectionModeDelegate as String,
                browsable as LayoutDirection
            )
            else -> if (!(isInSelectionModeDelegate as MutableState<Boolean>).value) {
                val song = song as Song
                val browsable = browsable as MutableState<*>
                (scope as CoroutineScope).launch {
                    playlistSongSelection(song, browsable)
                }
            } else {
                val selectedSongs = selectedSongs as SnapshotStateList<Song>
                val song = song as Song
                if (song in selectedSongs) {
                    selectedSongs -= song
                } else {
                    selectedSongs += song
                }
            }
        }
    }

    override fun invoke(): Any? {
        return when (classId) {
            0 -> act()
            1 -> act()
            // Only id 2 yields a value: a new Navigator built from the captured screens, string,
            // state holder, dispose behaviour and parent.
            2 -> Navigator(
                scope as List<Screen>,
                selectedSongs as String,
                song as SaveableStateHolder,
                isInSelectionModeDelegate as NavigatorDisposeBehavior,
                browsable as Navigator?
            )
            else -> act()
        }
    }
}
