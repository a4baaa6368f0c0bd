/*
 * Shows a full-width switch card for a section and reports every toggle through one callback,
 * never changing state itself. The card and the switch both flip `checked` as it was at the last
 * composition, so the caller must feed the new value back in before the tint and the switch
 * update.
 */
package com.kyant.vanilla.ui.settings.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape

/**
 * The main switch of a page section: [title] and a switch on a card tinted while [checked];
 * tapping the card or the switch calls [onCheckedChange] with the new value.
 */
@Composable
fun SwitchHeader(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The card sends `!checked`, so two quick taps before recomposition both send the same value
    // instead of toggling twice.
    Surface(
        onClick = { onCheckedChange(!checked) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = SmoothRoundedCornerShape.shape32,
        color = if (checked) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerHighest
    ) {
        // The start inset is 24dp and the end inset 16dp, and the 16dp gap separates the title
        // from the switch.
        Row(
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the title all the width the switch leaves over, so a long title
            // wraps instead of pushing the switch off the card.
            Text(text = title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            // Passing the callback straight through means a tap on the switch itself also reports
            // the new value once, just like a tap on the card.
            Switch(checked = checked, onCheckedChange = onCheckedChange)
        }
    }
}
