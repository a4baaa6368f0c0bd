/*
 * Holds small composables for a song list and playlist screen: a sort label with a menu arrow, a
 * playlist title row and a focus hint. It also holds two factories that return callbacks over
 * shared state. transformOriginUpdater turns anchor and menu bounds into a TransformOrigin written
 * to the given state. movePlaylistItem reorders a playlist's songs, swaps the new copy into
 * PlaylistLibrary and writes it back to the given state.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.outlined.MusicNote
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp

import com.kyant.vanilla.R
import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.playlist.PlaylistLibrary
import com.kyant.vanilla.data.song.SongSort

import kotlin.math.max
import kotlin.math.min

@Composable
fun SongSortButtonContent(sortMenuVisible: MutableState<Boolean>) {
    // The label follows the global sort setting read from SongSort.sort, not a parameter.
    val songSort = SongSort.sort

    Row(
        modifier = Modifier
            .height(32.dp)
            .padding(start = 12.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(
                when (songSort) {
                    // Ascending and descending variants share one string, so the label names only
                    // the sort key and not its direction.
                    SongSort.ModifiedTime -> R.string.modified_time
                    SongSort.ModifiedTimeDesc -> R.string.modified_time
                    SongSort.Title -> R.string.title
                    SongSort.TitleDesc -> R.string.title
                    SongSort.Album -> R.string.album
                    SongSort.Artist -> R.string.artist
                    SongSort.AlbumArtist -> R.string.album_artist
                    SongSort.Genre -> R.string.genre
                    SongSort.Year -> R.string.year
                    SongSort.Folder -> R.string.folder
                }
            ),
            modifier = Modifier.animateContentSize(),
            style = MaterialTheme.typography.bodyMedium
        )
        // The arrow points up while the sort menu is shown and down otherwise.
        Icon(
            if (sortMenuVisible.value) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
            contentDescription = null
        )
    }
}

@Composable
fun PlaylistTitle(playlist: MutableState<Playlist>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Outlined.MusicNote, contentDescription = null)
        Text(playlist.value.name)
    }
}

@Composable
fun TapToFocusHint(focused: MutableState<Boolean>) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The Box fills the space whether or not the hint is shown, so the layout does not jump
        // when focus changes.
        if (!focused.value) {
            Text("Tap to focus", style = MaterialTheme.typography.headlineLarge)
        }
    }
}

// Pivots the menu animation on the center of the overlap between the anchor and the menu.
fun transformOriginUpdater(transformOriginState: MutableState<TransformOrigin>): (IntRect, IntRect) -> Unit =
    { parentBounds, menuBounds ->
        val pivotX = when {
            // A menu lying wholly to the right of the anchor grows from its left edge, and one
            // wholly to the left grows from its right edge.
            menuBounds.left >= parentBounds.right -> 0f
            menuBounds.right <= parentBounds.left -> 1f
            // A zero width would divide by zero below, so it falls back to the left edge.
            menuBounds.width == 0 -> 0f
            else -> {
                // For anchor 100..200 and menu 150..350, the overlap is 150..200 with center 175,
                // giving (175 - 150) / 200 = 0.125; the center uses integer division.
                val intersectionCenter =
                    (max(parentBounds.left, menuBounds.left) + min(parentBounds.right, menuBounds.right)) / 2
                (intersectionCenter - menuBounds.left).toFloat() / menuBounds.width
            }
        }
        val pivotY = when {
            // The vertical pivot uses the same rules, with top in place of left and bottom in
            // place of right.
            menuBounds.top >= parentBounds.bottom -> 0f
            menuBounds.bottom <= parentBounds.top -> 1f
            menuBounds.height == 0 -> 0f
            else -> {
                val intersectionCenter =
                    (max(parentBounds.top, menuBounds.top) + min(parentBounds.bottom, menuBounds.bottom)) / 2
                (intersectionCenter - menuBounds.top).toFloat() / menuBounds.height
            }
        }
        transformOriginState.value = TransformOrigin(pivotX, pivotY)
    }

fun movePlaylistItem(playlistState: MutableState<Playlist>): (Int, Int) -> Unit =
    { from, to ->
        if (from != to) {
            var playlist = playlistState.value
            // Positions are one above song indices, so position 0 maps to -1 and is rejected by
            // the range checks.
            val fromIndex = from - 1
            val toIndex = to - 1
            if (fromIndex != toIndex && fromIndex >= 0) {
                val songs = playlist.playlist
                if (fromIndex < songs.size && toIndex >= 0 && toIndex < songs.size) {
                    val playlists = PlaylistLibrary.playlists
                    // The library entry is found by equality with the current state value, then
                    // replaced.
                    val index = playlists.indexOf(playlist)
                    val list = songs.toMutableList()
                    // Removing and then inserting at toIndex moves one song: [a, b, c] with
                    // indices 0 to 2 gives [b, c, a].
                    list.add(toIndex, list.removeAt(fromIndex))
                    // The library receives a new copy instead of an edited list, so anything
                    // holding the old Playlist keeps its order.
                    playlists[index] = playlist.copy(playlist = list.toList())
                    playlist = playlists[index]
                }
            }
            // The state gets the library's new entry, or the unchanged playlist when the positions
            // were out of range.
            playlistState.value = playlist
        }
    }
