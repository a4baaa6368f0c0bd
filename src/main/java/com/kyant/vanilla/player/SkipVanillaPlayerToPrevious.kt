/*
 * Calls previous() on VanillaPlayer; unlike most wrappers in this package, it is not inline.
 */
package com.kyant.vanilla.player

suspend fun skipVanillaPlayerToPrevious(): Unit = with(VanillaPlayer) {
    previous()
}
