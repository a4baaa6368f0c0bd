/*
 * Holds two reusable composable slots for song list items: a small centered "E" text label and a
 * more-options icon.
 */
package com.kyant.vanilla.ui.main.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R

internal object SongListItemIcons {
    @JvmField
    val eLabel: @Composable (() -> Unit) = {
        Box(contentAlignment = Alignment.Center, modifier = Modifier) {
            Text(
                text = "E",
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier
            )
        }
    }

    /**
     * The tint reuses the inherited content color at 60% alpha, so the icon follows its
     * surroundings. Its content description comes from the more string resource.
     */
    @JvmField
    val moreIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.more_vert),
            contentDescription = stringResource(R.string.more),
            modifier = Modifier.size(24.dp),
            tint = LocalContentColor.current.copy(alpha = 0.6f)
        )
    }
}
