/*
 * Provides a Boolean state that starts false and, through rememberSaveable, survives recomposition
 * and configuration changes.
 */
package com.kyant.vanilla.ui.settings.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
internal fun createFocusedState(): MutableState<Boolean> = rememberSaveable {
    mutableStateOf(false)
}
