/*
 * Wraps the song sort entries in a PopupMenu that shares one dismiss callback with them.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.Composable

@Composable
fun SongSortMenu(visible: Boolean, onDismissRequest: () -> Unit) {
    PopupMenu(visible = visible, onDismissRequest = onDismissRequest) {
        SongSortMenuContent(onDismissRequest)
    }
}
