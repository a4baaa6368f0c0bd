// Stand-in for the maker's tag library com.kyant.tag, which no package registry serves. Written
// from the project's callers only.
package com.kyant.tag

import kotlinx.serialization.Serializable

/** The audio properties kept with a song; all zero when unknown. Bitrate is in kbps. */
@Serializable
data class AudioProperties(
    val durationMs: Long = 0L,
    val bitrate: Int = 0,
    val sampleRate: Int = 0,
    val channels: Int = 0,
) {
    companion object {
        fun toAudioProperties(metadata: Metadata?): AudioProperties =
            if (metadata == null) {
                AudioProperties()
            } else {
                AudioProperties(metadata.durationMs, metadata.bitrate, metadata.sampleRate, metadata.channels)
            }
    }
}
