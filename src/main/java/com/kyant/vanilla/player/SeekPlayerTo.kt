/*
 * Suspends while seeking the shared player to a millisecond position.
 */
package com.kyant.vanilla.player

import android.media.MediaPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun seekPlayerTo(targetPosition: Long) {
    // Seeks the player on a background dispatcher
    withContext(context = Dispatchers.Default) {
        // SEEK_CLOSEST favors accuracy over speed; nothing happens without a player.
        VanillaPlayer.player?.seekTo(targetPosition, MediaPlayer.SEEK_CLOSEST)
    }
}
