/*
 * Lays out one selectable option as a row: an icon, a title over a dimmer subtitle, and a trailing
 * radio button. The caller holds the selection state, passes it in and updates it when the
 * button's callback fires.
 */
package com.kyant.vanilla.ui.settings.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
internal fun SelectableCardContent(
    icon: ImageVector,
    selected: Boolean,
    onSelectedChange: () -> Unit,
    title: String,
    subtitle: String,
) {
    Row(
        modifier = Modifier.padding(
            start = 24.dp,
            top = 16.dp,
            end = 8.dp,
            bottom = 16.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services skip the icon and rely on the
        // title text instead.
        Icon(imageVector = icon, contentDescription = null)

        // weight(1f) gives this column all width left after the icon and radio button, which keeps
        // the button at the end edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            Text(
                text = subtitle,
                color = LocalContentColor.current.copy(alpha = 0.74f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        RadioButton(
            selected = selected,
            onClick = onSelectedChange,
        )
    }
}
