/*
 * Resets the shared player, if present, back to idle state.
 */
package com.kyant.vanilla.player

internal fun resetPlayerForSeek() {
    VanillaPlayer.player?.reset()
}
