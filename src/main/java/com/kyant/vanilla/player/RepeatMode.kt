package com.kyant.vanilla.player

/**
 * Cycled in this order by the player settings; [next] and [hasNextSong] read the ordinal.
 */
enum class RepeatMode {
    None,
    All,
    One
}
