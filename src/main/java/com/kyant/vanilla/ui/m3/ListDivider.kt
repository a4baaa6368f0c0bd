package com.kyant.vanilla.ui.m3

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A thin line between list rows; a [short] one is inset on both sides.
 */
@Composable
fun ListDivider(short: Boolean = false) {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = if (short) 24.dp else 0.dp),
        color = MaterialTheme.colorScheme.outlineVariant
    )
}
