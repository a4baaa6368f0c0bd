/*
 * Factories that build new state on each call: a MutableState set to false, or a HomeState.
 */
package com.kyant.vanilla.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.kyant.vanilla.ui.main.home.HomeState

internal val createIsExpanded: () -> MutableState<Boolean> = {
    mutableStateOf(false)
}

internal val createHomeState: () -> HomeState = {
    HomeState()
}
