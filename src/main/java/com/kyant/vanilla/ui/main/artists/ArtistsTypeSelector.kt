/*
 * Gives every artist string the same content type, "Artist".
 */
package com.kyant.vanilla.ui.main.artists

object ArtistsTypeSelector : (String) -> Any {
    override fun invoke(artist: String): Any {
        return "Artist"
    }
}
