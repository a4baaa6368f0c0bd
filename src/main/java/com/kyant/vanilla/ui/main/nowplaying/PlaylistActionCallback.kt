package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.runtime.MutableState
import com.kyant.vanilla.ui.main.playlists.playlistAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Wraps playlistAction as a plain () -> Unit, launching it in scope on each invoke.
 */
internal class PlaylistActionCallback(
    private val scope: CoroutineScope,
    private val targetPosition: MutableState<Long?>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            playlistAction(targetPosition = targetPosition)
        }
    }
}
