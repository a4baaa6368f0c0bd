/*
 * Converts any Number to Long, so an Int 5 becomes 5L.
 */
package com.kyant.vanilla.ui.settings.screen

object HiddenSongsLongMapper : (Number) -> Long {
    override fun invoke(value: Number): Long = value.toLong()
}
