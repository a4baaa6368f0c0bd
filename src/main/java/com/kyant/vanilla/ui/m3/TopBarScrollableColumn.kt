/*
 * Builds a TopAppBarLayout with a plain-text title over a verticalScroll column. The column's
 * scroll deltas reach the layout's nested scroll connection, and that moves the collapsed
 * fraction.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A [TopAppBarLayout] titled [title] over a scrolling column; scrolling the column collapses the
 * title.
 */
@Composable
fun TopBarScrollableColumn(
    title: String,
    navigationIcon: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    // The title ignores the fraction. Its size change comes from the layout's interpolated text
    // style.
    TopAppBarLayout(
        title = { Text(text = title) },
        navigationIcon = navigationIcon
    ) {
        // The navigation bar inset and the 16 dp bottom padding are inside the scroll, so the last
        // item can scroll clear of the bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(bottom = 16.dp),
            content = content
        )
    }
}
