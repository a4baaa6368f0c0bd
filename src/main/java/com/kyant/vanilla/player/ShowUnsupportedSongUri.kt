package com.kyant.vanilla.player

import com.kyant.vanilla.toast

/**
 * Takes no song argument, so the message cannot name the failing uri.
 */
internal fun showUnsupportedSongUri() {
    // Shows a message to user when the [Song] uri is not supported yet
    VanillaPlayer.context.toast("Unsupported yet")
}
