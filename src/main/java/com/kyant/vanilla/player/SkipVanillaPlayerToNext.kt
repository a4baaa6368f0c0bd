/*
 * Skips to the next item by calling next() on the VanillaPlayer object.
 */
package com.kyant.vanilla.player

suspend inline fun skipVanillaPlayerToNext(): Unit = with(VanillaPlayer) {
    next()
}
