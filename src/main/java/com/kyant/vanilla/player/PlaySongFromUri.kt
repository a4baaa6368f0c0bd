/*
 * Starts playback from a Uri by delegating directly to VanillaPlayer.playSongFromUri rather than
 * to PlayQueue.
 */
package com.kyant.vanilla.player

import android.net.Uri

suspend fun playSongFromUri(uri: Uri) {
    VanillaPlayer.playSongFromUri(uri)
}
