/*
 * Clears the scanned flag so the scan step counts as pending again.
 */
package com.kyant.vanilla.ui.setup

import androidx.compose.runtime.MutableState

internal suspend inline fun resetScanned(scanned: MutableState<Boolean>) {
    scanned.value = false
}
