/*
 * Returns a new Boolean state, starting at false, each time it is called as a function.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object HomeSearchModeDefault : Function0<MutableState<Boolean>> {
    override fun invoke() = mutableStateOf(false)
}
