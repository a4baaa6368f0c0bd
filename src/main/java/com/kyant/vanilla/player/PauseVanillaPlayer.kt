/*
 * Pauses playback by calling pause() on the VanillaPlayer object, inlined at each call site.
 */
package com.kyant.vanilla.player

suspend inline fun pauseVanillaPlayer(): Unit = with(VanillaPlayer) {
    pause()
}
