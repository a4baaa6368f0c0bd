/*
 * Toggle callback that flips ConfigState.replayGainEnabled to its opposite each time it is
 * invoked.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.data.ConfigState

private object ReplayGainToggle : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        ConfigState.replayGainEnabled = !ConfigState.replayGainEnabled
    }
}
