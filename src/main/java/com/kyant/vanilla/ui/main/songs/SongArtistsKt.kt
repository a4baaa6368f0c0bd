/*
 * Two composable bottom-sheet bodies that read the shared libraries directly while composing.
 * SongArtists looks up each given artist id in ArtistLibrary.artists and shows one tappable row
 * per artist it finds, and a tap navigates with that artist. AddSongsToPlaylist shows a menu entry
 * that opens the song chooser, followed by one row per playlist in PlaylistLibrary.playlists.
 * Tapping a playlist row adds every given song id to that playlist and then closes the sheet.
 */
package com.kyant.vanilla.ui.main.songs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.kyant.vanilla.data.artist.ArtistLibrary
import com.kyant.vanilla.data.playlist.PlaylistLibrary
import utils.MathUtils

@Composable
fun SongArtists(artistIds: LongArray, navController: NavHostController) {
    // mapNotNull drops ids with no matching artist and keeps the order of artistIds, while find
    // takes the first match. For example, ids [3, 7] with only artist 7 present give a single row,
    // and a repeated id gives a repeated row.
    val artists = artistIds.mapNotNull { id -> ArtistLibrary.artists.find { it.id == id } }
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        BottomSheetHandle()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row is built on every recomposition from the resolved list, so an empty list
            // leaves only the handle visible.
            artists.forEach { artist ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .padding(horizontal = 16.dp)
                        .clip(SmoothRoundedCornerShape(16.dp))
                        .clickable {
                            navController.navigate(artist)
                        }
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = artist.name,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}

@Composable
fun AddSongsToPlaylist(songIds: LongArray, navController: NavHostController) {
    // The LongArray is turned into a List once per composition, and that same list is handed to
    // whichever playlist is tapped.
    val songs = songIds.toList()
    Surface(contentColor = MaterialTheme.colorScheme.onSurface) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            BottomSheetHandle()
            // The padding comes before the clip, so the rounded 24dp shape encloses the menu items
            // rather than the full width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .clip(SmoothRoundedCornerShape(24.dp)),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                MenuItem(
                    onClick = { navController.navigateToChooseSongs() },
                    icon = MathUtils.add,
                    text = "\u65b0\u5efa\u6b4c\u5355"
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PlaylistLibrary
                    .playlists
                    .forEach {
                        // The songs are added before popBackStack, so the playlist has already
                        // changed by the time the sheet is dismissed.
                        PlaylistItem(
                            playlist = it,
                            onClick = {
                                PlaylistLibrary.addSongs(it, songs)
                                navController.popBackStack()
                            }
                        )
                    }
            }
        }
    }
}
