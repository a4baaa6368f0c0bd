package com.kyant.vanilla.ui.m3

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Whether the screen is in landscape on a phone-sized device (smallest width under 600dp), where
 * there is little height; read in composition, so callers follow a rotation.
 */
@Composable
fun isPhoneInLandscape(): Boolean =
    !isPortrait() && LocalConfiguration.current.smallestScreenWidthDp < 600
