package com.kyant.vanilla.player

suspend fun VanillaPlayer.seekTo(targetPosition: Long) {
    // Listeners see the new position before the player itself seeks.
    VanillaPlayer.currentPosition = targetPosition
    VanillaPlayer.onDiscontinuity.forEach { it() }
    seekPlayerTo(targetPosition)
}
