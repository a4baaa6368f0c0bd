package com.kyant.vanilla.ui.main.song

import com.kyant.vanilla.data.song.Song

/**
 * Hides [song], then calls [onDismissRequest].
 */
suspend fun songMenuHide(
    song: Song,
    onDismissRequest: () -> Unit,
) {
    // A throwing hide() propagates and skips the dismiss call.
    song.hide()
    onDismissRequest()
}
