package com.kyant.vanilla.ui.main.home

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.BrowserActivity
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.ui.main.component.GridItemRowContent

/**
 * A list of groups (albums, artists, genres, folders, playlists) under an optional sticky header.
 * A tap calls onClick, by default opening the group's browser page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Groups(
    groups: List<Browsable>,
    header: (@Composable LazyItemScope.() -> Unit)? = null,
    onClick: ((Browsable) -> Unit)? = null
) {
    val context = LocalContext.current
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 72.dp)
    ) {
        if (header != null) {
            stickyHeader(content = header)
        }
        items(groups) { group ->
            // The first song gives the art; a group without songs shows none.
            val song = group.songs.firstOrNull()
            Box(
                Modifier
                    .fillMaxWidth()
                    .clickable { onClick?.invoke(group) ?: context.openBrowser(group) }
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                if (song != null) {
                    GridItemRowContent(song, group)
                } else {
                    Text(group.name, style = MaterialTheme.typography.titleMedium)
                }
            }
        }
    }
}

/**
 * Opens the browser page of an album, artist, genre or folder.
 */
internal fun Context.openBrowser(browsable: Browsable) {
    val intent = Intent(this, BrowserActivity::class.java)
    intent.putExtra("browsable", browsable)
    startActivity(intent)
}
