/*
 * Returns the shared player, if present, to the idle state.
 */
package com.kyant.vanilla.player

internal fun resetPlayerWithoutPlay() {
    VanillaPlayer.player?.reset()
}
