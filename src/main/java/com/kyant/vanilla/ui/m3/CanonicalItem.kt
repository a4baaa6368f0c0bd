/*
 * Provides list-row building blocks. CanonicalItem lays out optional slots in a row at least 56 dp
 * tall, and TwoLineListItem turns strings and an ImageVector into those slots. A disabled row is
 * faded through LocalContentColor, not through layer alpha, so slots that set their own colour are
 * not faded.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A list row: optional [icon], [title] over an optional [subtitle], then [action], which
 * [splitAction] sets apart with a divider. A disabled row is faded and takes no clicks.
 */
@Composable
fun CanonicalItem(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    splitAction: Boolean = false,
    icon: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    action: (@Composable () -> Unit)? = null,
) {
    // A disabled row uses the inherited colour at 38% alpha, so an inherited alpha of 1 becomes
    // 0.38.
    val contentColor = LocalContentColor.current.let { if (enabled) it else it.copy(alpha = 0.38f) }
    // The clickable comes before the padding, so the touch area covers the padded row. With a null
    // onClick there is no clickable at all. With enabled false it is present but disabled.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier)
            .heightIn(min = 56.dp)
            .padding(start = 24.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon, title and action all read this faded colour.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            icon?.invoke()
            // weight(1f) gives the text column all the leftover width and pushes the action to the
            // end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                ProvideTextStyle(MaterialTheme.typography.bodyLarge, title)
                if (subtitle != null) {
                    // The subtitle is 60% of the row alpha, which gives 0.6 when enabled and 0.228
                    // when disabled.
                    CompositionLocalProvider(LocalContentColor provides contentColor.copy(alpha = contentColor.alpha * 0.6f)) {
                        ProvideTextStyle(MaterialTheme.typography.bodyMedium, subtitle)
                    }
                }
            }
            // The row's 16 dp spacing places a gap on both sides of the divider.
            if (splitAction) {
                VerticalDivider(modifier = Modifier.height(32.dp))
            }
            action?.invoke()
        }
    }
}

/**
 * A [CanonicalItem] with a text [headline], an optional text [supporting] line and an optional
 * [icon]; [end] is the trailing action, e.g. a display-only switch the row's [onClick] toggles.
 */
@Composable
fun TwoLineListItem(
    headline: String,
    supporting: String? = null,
    icon: ImageVector? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    splitAction: Boolean = false,
    end: (@Composable () -> Unit)? = null,
) {
    // A null icon or supporting text becomes a null slot that emits nothing, so no spacing is
    // added for it. No modifier is forwarded.
    CanonicalItem(
        title = { Text(text = headline) },
        onClick = onClick,
        enabled = enabled,
        splitAction = splitAction,
        icon = icon?.let { { Icon(imageVector = it, contentDescription = null) } },
        subtitle = supporting?.let { { Text(text = it) } },
        action = end,
    )
}
