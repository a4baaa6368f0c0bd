package com.kyant.vanilla.ui.m3

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Whether the screen is in portrait orientation; read in composition, so callers follow a
 * rotation.
 */
@Composable
fun isPortrait(): Boolean = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE
