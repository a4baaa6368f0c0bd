/*
 * Builds one scrolling artist page: three header items (art, info, song count) followed by one row
 * per song. Tapping a row navigates with that song's id as the route. Rows are keyed by
 * ArtistSongIdSelector, so a row's identity follows its song id rather than its list position.
 */
package com.kyant.vanilla.ui.main.artists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.kyant.color.LocalTonalPalettes
import com.kyant.color.rangeTo
import com.kyant.vanilla.data.song.Song

@Composable
fun ArtistContent(
    songs: List<Song>,
    artist: String,
    navController: NavHostController
) {
    // The background is built from the current palette's neutral1 tones 96 and 5. The content
    // padding adds the system bar insets to an extra 80 dp at the bottom, so the last row can
    // scroll past that space.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(
                LocalTonalPalettes.current.neutral1(96)
                    .rangeTo(LocalTonalPalettes.current.neutral1(5))
            ),
        contentPadding = WindowInsets.systemBars.asPaddingValues() + PaddingValues(bottom = 80.dp)
    ) {
        // The three header items have no key and come first, so the first song sits at index 3.
        item {
            ArtistArt(songs, artist)
        }

        item {
            ArtistInfo()
        }

        item {
            SongCount(songs)
        }

        // Compose lazy lists need distinct keys, so two songs with the same id here would not be
        // accepted.
        items(
            items = songs,
            key = ArtistSongIdSelector,
            itemContent = { song ->
                SongItem(
                    song = song,
                    modifier = Modifier.noRipple(onClick = { navController.navigate(song.id) })
                )
            },
        )
    }
}
