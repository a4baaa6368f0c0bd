package com.kyant.vanilla.ui.settings.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape

/**
 * One choice of a group: [icon], [title] and [subtitle] on a card that is tinted while
 * [selected]; tapping the card or its radio button calls [onClick].
 */
@Composable
fun SelectableCard(
    selected: Boolean,
    onClick: () -> Unit,
    icon: ImageVector,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = SmoothRoundedCornerShape.shape24,
        color = if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceContainer
    ) {
        SelectableCardContent(icon, selected, onClick, title, subtitle)
    }
}
