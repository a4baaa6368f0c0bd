/*
 * Chooses the now-playing controls area by page index: 0 shows Controls, 1 shows CanonicalDivider,
 * and any other value shows RefreshIndicator, each with the same modifier.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ControlsContent(page: Int, modifier: Modifier) {
    when (page) {
        0 -> {
            Controls(modifier)
        }

        1 -> {
            CanonicalDivider(modifier)
        }

        else -> {
            RefreshIndicator(modifier)
        }
    }
}
