/*
 * Passes pos unchanged to VanillaPlayer.seekTo, so its unit and range are whatever seekTo expects.
 */
package com.kyant.vanilla.player

suspend inline fun seekVanillaPlayerTo(pos: Long): Unit = with(VanillaPlayer) {
    seekTo(pos)
}
