/*
 * Sets the shared expanded state to true, so composables that read it recompose.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.runtime.MutableState

suspend fun markExpanded(isExpanded: MutableState<Boolean>) {
    isExpanded.value = true
}
