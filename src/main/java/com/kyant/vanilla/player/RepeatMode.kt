package com.kyant.vanilla.player

/**
 * Cycled in this order by the player settings.
 */
enum class RepeatMode {
    None,
    All,
    One
}
