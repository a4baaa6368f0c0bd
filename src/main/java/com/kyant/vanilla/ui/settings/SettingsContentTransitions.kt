/*
 * Defines the four animations used when settings pages are pushed or popped. Entering pages fade
 * in over the default tween while sliding vertically, and leaving pages fade out in 90 ms while
 * sliding vertically by a larger distance.
 */
package com.kyant.vanilla.ui.settings

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

// Offsets are fixed pixel values; pop transitions slide in the opposite direction.
internal fun AnimatedContentTransitionScope<NavBackStackEntry>.enterSettingsPageTransition(): EnterTransition =
    fadeIn(tween()) + slideInVertically { 160 }

/**
 * The forward exit moves up by 256 px while the new page rises from 160 px below, so both pages
 * drift upward together.
 */
internal fun AnimatedContentTransitionScope<NavBackStackEntry>.exitSettingsPageTransition(): ExitTransition =
    fadeOut(tween(90)) + slideOutVertically { -256 }

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterSettingsPageTransition(): EnterTransition =
    fadeIn(tween()) + slideInVertically { -160 }

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitSettingsPageTransition(): ExitTransition =
    fadeOut(tween(90)) + slideOutVertically { 256 }
