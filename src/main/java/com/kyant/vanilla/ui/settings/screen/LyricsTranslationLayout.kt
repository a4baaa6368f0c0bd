/*
 * Lays out two caller-supplied composable slots in a Column, with the shape chosen by a wrapped
 * integer. Ids 0 to 3 fill the available space with 16dp padding and 8dp gaps. Id 4 and every
 * other value size the column to its content with tighter gaps. Some layouts call a slot more than
 * once, so each slot must be fine to emit repeatedly inside one Column.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As a value class it holds only the Int at runtime, and that Int is private, so the layout is
 * fixed when the instance is created.
 */
@JvmInline
value class LyricsTranslationLayout(private val classId: Int) {

    /**
     * Calling the instance like a function emits the layout, and every branch returns Column's
     * Unit.
     */
    @Composable
    operator fun invoke(
        mainLyricLine: @Composable () -> Unit,
        currentMainLyricLine: @Composable () -> Unit
    ) = when (classId) {
        0 -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Four rows: the current line is second, with one main line above it and two
                // below.
                mainLyricLine()
                currentMainLyricLine()
                mainLyricLine()
                mainLyricLine()
            }
        }

        1 -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                mainLyricLine()
                currentMainLyricLine()
                mainLyricLine()
                mainLyricLine()
            }
        }

        2 -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Three rows: one main line, then the current line twice.
                mainLyricLine()
                currentMainLyricLine()
                currentMainLyricLine()
            }
        }

        3 -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                mainLyricLine()
                currentMainLyricLine()
                currentMainLyricLine()
            }
        }

        4 -> {
            // With no fillMaxSize or padding, the column takes only its children's size, and its
            // rows sit 1dp apart.
            Column(
                verticalArrangement = Arrangement.spacedBy(1.dp),
                horizontalAlignment = Alignment.Start
            ) {
                mainLyricLine()
                currentMainLyricLine()
            }
        }

        else -> {
            // Fallback for 5, negatives and any other id: the same two rows as case 4, but 4dp
            // apart.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                mainLyricLine()
                currentMainLyricLine()
            }
        }
    }
}
