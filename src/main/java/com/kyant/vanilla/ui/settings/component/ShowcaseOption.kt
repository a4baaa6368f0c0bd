/*
 * Draws one radio-style choice as a phone preview with a labelled radio button under it. The phone
 * and the row below call the same onClick, so a tap on either one picks the option, and the caller
 * holds the selected state.
 */
package com.kyant.vanilla.ui.settings.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape

/**
 * One choice shown as a small [PhoneShowcase] of [content], with a radio button and [label]
 * under it; the phone is outlined in the primary colour while [selected].
 */
@Composable
fun ShowcaseOption(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier.width(144.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The border is always 2 dp and only its colour follows selection, so the phone keeps the
        // same size when it is selected.
        Surface(
            onClick = onClick,
            modifier = Modifier.size(width = 128.dp, height = 240.dp),
            shape = SmoothRoundedCornerShape.shape24,
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            border = BorderStroke(
                2.dp,
                if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
            )
        ) {
            // labelSmall becomes the default text style inside the preview, so any text in content
            // is drawn small enough to fit the 128 by 240 dp phone.
            ProvideTextStyle(MaterialTheme.typography.labelSmall) {
                PhoneShowcase(content = content)
            }
        }
        // selectable with Role.RadioButton makes the whole row a single radio item for
        // accessibility; the RadioButton gets a null onClick, so the row handles the tap and the
        // button does not take a click of its own.
        Row(
            modifier = Modifier.selectable(selected = selected, onClick = onClick, role = Role.RadioButton),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(selected = selected, onClick = null)
            Text(text = label, style = MaterialTheme.typography.labelLarge)
        }
    }
}
