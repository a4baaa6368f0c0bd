/*
 * Chooses what fills the menu area from an integer page index. Pages 0, 2 and 4 show Menu,
 * CreatePlaylist and Playlists. Pages 1, 3, 5, 6 and 7 show an IconButton whose content is a
 * lambda held by another file's singleton. Every branch gets the same onDismiss callback.
 */
package com.kyant.vanilla.ui.main.home2

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.kyant.vanilla.ui.main.`ComposableSingletons$BrowserKt`
import com.kyant.vanilla.ui.main.playlists.`ComposableSingletons$PlaylistKt`
import com.kyant.vanilla.ui.main.song.`ComposableSingletons$EditLyricsKt`
import com.kyant.vanilla.ui.main.song.`ComposableSingletons$SongInfoKt`
import com.kyant.vanilla.ui.setup.`ComposableSingletons$FolderItemKt`

@Composable
fun MenuContent(page: Int, onDismiss: () -> Unit) {
    when (page) {
        0 -> {
            Menu(onDismiss)
        }

        1 -> {
            IconButton(onDismiss, content = `ComposableSingletons$BrowserKt`.lambda_1)
        }

        2 -> {
            CreatePlaylist(onDismiss)
        }

        3 -> {
            IconButton(onDismiss, content = `ComposableSingletons$PlaylistKt`.lambda_1)
        }

        4 -> {
            Playlists(onDismiss)
        }

        5 -> {
            IconButton(onDismiss, content = `ComposableSingletons$EditLyricsKt`.lambda_1)
        }

        6 -> {
            IconButton(onDismiss, content = `ComposableSingletons$SongInfoKt`.lambda_1)
        }

        7 -> {
            IconButton(onDismiss, content = `ComposableSingletons$FolderItemKt`.lambda_2)
        }

        else -> {
            // Any negative index or any index above 7 lands on Welcome, so a new page needs its
            // own branch before this fallback.
            Welcome(onDismiss)
        }
    }
}
