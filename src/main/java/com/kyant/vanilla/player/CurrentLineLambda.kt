package com.kyant.vanilla.player

import kotlin.jvm.internal.Lambda

/**
 * Returns null when the service has no lyrics or no line has started yet.
 */
class CurrentLineLambda(private val service: PlaybackService) : Lambda<String?>(0), Function0<String?> {
    // Last lyric line whose start time has already been reached
    override fun invoke(): String? = service.lyrics?.main
        ?.findLast { it.first <= VanillaPlayer.currentPosition }
        ?.second
}
