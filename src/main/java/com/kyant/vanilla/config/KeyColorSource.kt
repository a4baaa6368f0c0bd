/*
 * Lists key color sources, but the companion holds only a Boolean flag, initially true, rather
 * than a chosen source.
 */
package com.kyant.vanilla.config

import com.kyant.datasaver.mutableSaveableStateOf
import kotlinx.serialization.Serializable

@Serializable
enum class KeyColorSource {
    System, AlbumArt, Customized;

    companion object {
        var useContentBasedColors: Boolean by mutableSaveableStateOf(true)
    }
}
