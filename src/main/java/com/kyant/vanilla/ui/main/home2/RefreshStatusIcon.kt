/*
 * Chooses the refresh entry's leading visual from the refreshing flag: a 24dp circular progress
 * indicator while refreshing, and the outlined refresh icon otherwise.
 */
package com.kyant.vanilla.ui.main.home2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedContentScope.RefreshStatusIcon(isRefreshing: Boolean) {
    if (isRefreshing) {
        CircularProgressIndicator(Modifier.size(24.dp))
    } else {
        Icon(Icons.Outlined.Refresh, null)
    }
}
