/*
 * Adds an album section to lazy lists and lazy grids: a header, then one item per album name read
 * from a State. The list version and the artist grid version take their key and content type
 * wrappers from the playlists and artists screens. The plain grid uses the name itself as the key
 * and one shared content type.
 */
package com.kyant.vanilla.ui.main.albums

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.ui.res.pluralStringResource
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.component.ActionBar
import com.kyant.vanilla.ui.main.artists.ArtistsContentType
import com.kyant.vanilla.ui.main.artists.ArtistsKey
import com.kyant.vanilla.ui.main.artists.ArtistsSpan
import com.kyant.vanilla.ui.main.playlists.PlaylistsContentType
import com.kyant.vanilla.ui.main.playlists.PlaylistsKey

fun LazyListScope.albums(
    albums: State<List<String>>,
    navController: NavHostController,
) {
    item {
        AlbumsHeader(
            albums = albums,
            navController = navController
        )
    }
    // Reading the list once means count, key, content type and item content all index into the
    // same snapshot of the list.
    val value = albums.value
    items(
        count = value.size,
        key = { PlaylistsKey(value[it]) },
        contentType = { PlaylistsContentType(value[it]) }
    ) { index ->
        AlbumsItem(
            album = value[index],
            navController = navController
        )
    }
}

fun LazyGridScope.albums(
    albums: State<List<String>>,
    navController: NavHostController,
) {
    // The header fills the whole row
    item(
        span = { GridItemSpan(maxCurrentLineSpan) }
    ) {
        // The size is passed twice: once to pick the plural form and once as the format argument,
        // so 1 album gives the singular text.
        ActionBar(
            text = pluralStringResource(
                id = R.plurals.number_of_albums,
                count = albums.value.size,
                albums.value.size
            )
        )
    }
    // Names are used directly as keys, so they must be unique. An empty list still shows the
    // header, with a count of zero.
    val value = albums.value
    items(
        count = value.size,
        key = { value[it] },
        contentType = { "Album" }) { index ->
        AlbumGridItem(
            album = value[index],
            navController = navController
        )
    }
}

fun LazyGridScope.artistAlbums(
    albums: State<List<String>>,
    navController: NavHostController,
) {
    // ArtistsSpan sets the header width here, in place of the full-line span used by the plain
    // grid.
    item(
        span = ArtistsSpan
    ) {
        ActionBar(
            text = pluralStringResource(
                id = R.plurals.number_of_albums,
                count = albums.value.size,
                albums.value.size
            )
        )
    }
    val value = albums.value
    items(
        count = value.size,
        key = { ArtistsKey(value[it]) },
        contentType = { ArtistsContentType(value[it]) }
    ) { index ->
        AlbumGridItem(
            album = value[index],
            navController = navController
        )
    }
}
