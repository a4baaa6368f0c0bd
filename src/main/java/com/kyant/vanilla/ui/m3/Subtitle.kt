/*
 * Draws a primary-coloured titleSmall heading, padded 24 dp on three sides and 8 dp below.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The heading of a group of list rows.
 */
@Composable
fun Subtitle(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so this padding sits inside it.
    Text(
        text = text,
        modifier = modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall
    )
}
