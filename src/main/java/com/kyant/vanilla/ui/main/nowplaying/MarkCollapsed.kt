/*
 * Sets the shared expanded state to false, so composables that read it recompose.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.runtime.MutableState

suspend fun markCollapsed(isExpanded: MutableState<Boolean>) {
    isExpanded.value = false
}
