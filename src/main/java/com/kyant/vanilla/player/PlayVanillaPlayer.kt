/*
 * Calls play() on the VanillaPlayer object, inlined wherever this suspend function is used.
 */
package com.kyant.vanilla.player

suspend inline fun playVanillaPlayer(): Unit = with(VanillaPlayer) {
    play()
}
