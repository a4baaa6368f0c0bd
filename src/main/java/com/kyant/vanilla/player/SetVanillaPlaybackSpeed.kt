/*
 * Passes the speed factor unchanged to VanillaPlayer.changePlaybackSpeed, with no range check made
 * here.
 */
package com.kyant.vanilla.player

suspend inline fun setVanillaPlaybackSpeed(speed: Float): Unit = with(VanillaPlayer) {
    changePlaybackSpeed(speed)
}
