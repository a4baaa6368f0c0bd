package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.MutableState
import utils.ColorUtils

/**
 * Factory for a fresh search-mode state, starting outside search mode.
 */
private object HomeSearchModeDefault : Function0<MutableState<Boolean>> {
    override fun invoke() = ColorUtils.mutableStateOf(false)
}
