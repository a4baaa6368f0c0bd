/*
 * Draws a small phone frame around content supplied by the caller: a fixed 24 dp status bar at the
 * top, the content in the middle and a short handle at the bottom. The content area takes whatever
 * height the bar and the handle leave, so the size of the whole frame comes from the caller's
 * modifier or from the parent.
 */
package com.kyant.vanilla.ui.settings.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A drawn phone screen: a status bar (clock, camera dot, battery), [content] filling the screen
 * area, and a gesture handle.
 */
@Composable
fun PhoneShowcase(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // fillMaxSize follows the caller's modifier, so a size the caller sets bounds it; the 8 dp
    // vertical padding keeps the bar and the handle off the frame's edges.
    Column(modifier = modifier.fillMaxSize().padding(vertical = 8.dp)) {
        // Status bar: clock, camera dot and battery
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The status text is dimmer than the body.
            val statusColor = LocalContentColor.current.copy(alpha = 0.74f)
            // Fixed text for the preview, not the real time or battery level.
            Text("12:00", color = statusColor, style = MaterialTheme.typography.labelSmall)
            // An empty 16 dp circle that stands for the camera, placed between the two texts by
            // SpaceBetween.
            Surface(Modifier.size(16.dp), CircleShape, MaterialTheme.colorScheme.outlineVariant) {}
            Text("100%", color = statusColor, style = MaterialTheme.typography.labelSmall)
        }

        // Content area filling the remaining height
        Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp), content = content)

        // Gesture handle
        Surface(
            Modifier
                .padding(top = 8.dp)
                .align(Alignment.CenterHorizontally)
                .size(48.dp, 3.dp),
            CircleShape,
            MaterialTheme.colorScheme.outlineVariant
        ) {}
    }
}
