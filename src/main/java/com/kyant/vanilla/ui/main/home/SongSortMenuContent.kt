/*
 * Builds the entries of the song sort menu. SongSortMenuContent emits eight rows, one per SongSort
 * option, each made by SortMenuItem with a localized label and an icon. Tapping a row stores that
 * option in the shared SongSort.sort and then asks the enclosing menu to close. No container is
 * placed here, so the caller decides how the rows are laid out.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Album
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.Celebration
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.SortByAlpha
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.kyant.vanilla.R
import com.kyant.vanilla.data.song.SongSort

@Composable
internal fun SongSortMenuContent(onDismissRequest: () -> Unit) {
    // The order of these calls is the order of the menu entries. Artist and AlbumArtist share the
    // Person icon, so only their labels tell them apart.
    SortMenuItem(onDismissRequest, SongSort.ModifiedTime, stringResource(R.string.modified_time), Icons.Outlined.Edit)
    SortMenuItem(onDismissRequest, SongSort.Title, stringResource(R.string.title), Icons.Outlined.SortByAlpha)
    SortMenuItem(onDismissRequest, SongSort.Album, stringResource(R.string.album), Icons.Outlined.Album)
    SortMenuItem(onDismissRequest, SongSort.Artist, stringResource(R.string.artist), Icons.Outlined.Person)
    SortMenuItem(onDismissRequest, SongSort.AlbumArtist, stringResource(R.string.album_artist), Icons.Outlined.Person)
    SortMenuItem(onDismissRequest, SongSort.Folder, stringResource(R.string.folder), Icons.Outlined.Folder)
    SortMenuItem(onDismissRequest, SongSort.Genre, stringResource(R.string.genre), Icons.Outlined.Celebration)
    SortMenuItem(onDismissRequest, SongSort.Year, stringResource(R.string.year), Icons.Outlined.CalendarMonth)
}

/**
 * One sort entry. The sort is set before the menu is dismissed, so the list already follows the
 * new order.
 */
@Composable
internal fun SortMenuItem(
    onDismissRequest: () -> Unit,
    sort: SongSort,
    label: String,
    icon: ImageVector
) {
    // The clickable modifier goes on the whole row, so the icon and the label are one tap target.
    IconLabelRow(
        modifier = Modifier.clickable {
            // Every entry writes the same SongSort.sort value, so the last tap decides the order.
            SongSort.sort = sort
            onDismissRequest()
        },
        icon = icon,
        label = label
    )
}
