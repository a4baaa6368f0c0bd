/*
 * Builds the now-playing bar and the panel it expands into, both driven by one Animatable,
 * fraction. From fraction come three flags: isExpanded, isCollapsed and backEnabled. Each is
 * wrapped in derivedStateOf, so readers recompose only when a flag flips, not on every animation
 * frame. One drag modifier is attached to both the bar and the panel. Its deltas are scaled by the
 * box's height, and a drag end hands the velocity to handleDragEnd. The panel is composed only
 * while not fully collapsed, and the bar only while not fully expanded. Between those two states
 * both are drawn together.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.ui.m3.isPhoneInLandscape
import com.kyant.vanilla.ui.m3.isPortrait
import kotlinx.coroutines.launch

/**
 * The now-playing bar at the bottom of the main screen and the panel it expands into. Nothing is
 * drawn while no song is playing. A tap on the bar or a drag upwards expands it; a drag
 * downwards, back or the collapse button collapses it. [onExpanded] hears whether the panel is
 * fully expanded.
 */
@Composable
fun NowPlayingPanel(onExpanded: (Boolean) -> Unit) {
    // With no song, nothing below runs and no bar or panel is drawn.
    val song = VanillaPlayer.nowPlaying ?: return
    // Scope for the animations started from clicks, drags and back.
    val scope = rememberCoroutineScope()
    // 1 is expanded, 0 collapsed; starts expanded when auto expand is on.
    @Suppress("UNCHECKED_CAST")
    val fraction = remember { PlayerSettingsLambda[4]() as Animatable<Float, AnimationVector1D> }
    val isExpanded by remember { derivedStateOf { isFullyExpanded(fraction) } }
    // Keyed on the flag, so onExpanded is notified on first composition and then once per change,
    // not on every frame.
    LaunchedEffect(isExpanded) {
        notifyExpanded(onExpanded, fraction)
    }
    val isCollapsed by remember { derivedStateOf { isFullyCollapsed(fraction) } }
    // Back is intercepted only while backEnabled holds; otherwise it passes to the next handler.
    val backEnabled by remember { derivedStateOf { isPastTenth(fraction) } }
    BackHandler(backEnabled) {
        launchTweenToZero(scope, fraction)
    }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        // rememberUpdatedState keeps the height current inside the drag callbacks after a resize,
        // because the callbacks themselves are created only once.
        val dragHeight = rememberUpdatedState(constraints.maxHeight.toFloat())
        // Each drag delta launches its own coroutine that updates fraction from the delta and the
        // current height.
        val draggableState = rememberDraggableState { dragAmount ->
            scope.launch { dragFractionSnap(fraction, dragHeight, dragAmount) }
        }
        val drag = Modifier.draggable(
            state = draggableState,
            orientation = Orientation.Vertical,
            onDragStopped = { velocity -> handleDragEnd(scope, velocity, fraction, dragHeight) }
        )
        val surfaceColor = MaterialTheme.colorScheme.surfaceContainerHigh

        // The background rises from the bar, just above the navigation bar, to the top.
        Layout(
            content = {
                Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
                Surface(Modifier.fillMaxSize(), color = surfaceColor) {}
            }
        ) { measurables, constraints ->
            val navigationBar = measurables[0].measure(constraints)
            // Both children are measured with the full constraints; NavigationBarOffset then
            // places them using fraction.
            val background = measurables[1].measure(constraints)
            layout(constraints.maxWidth, constraints.maxHeight, placementBlock = NavigationBarOffset(constraints, navigationBar, this, fraction, background))
        }

        if (!isCollapsed) {
            // The panel height, converted from pixels to a dp value, is passed with fraction to
            // PanelGraphicsLayer.
            val panelHeight = with(LocalDensity.current) { constraints.maxHeight.toDp().value }
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(PanelGraphicsLayer(fraction, dragHeight, 0f, panelHeight))
                    .then(drag),
                color = surfaceColor
            ) {
                // Collapsing from inside the panel uses the same tween to zero as the back
                // handler.
                NowPlaying(
                    song,
                    isExpanded,
                    { launchTweenToZero(scope, fraction) },
                    isPortrait = isPortrait(),
                    isPhoneInLandscape = isPhoneInLandscape(),
                    progress = { fraction.value }
                )
            }
        }

        if (!isExpanded) {
            // The bar sits at the bottom above the navigation bar, and a tap expands the panel.
            // The bar also carries the drag, so it can be pulled up directly.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    // Fades out over the first fifth of the expansion.
                    .graphicsLayer(LyricsLineGraphicsLayer(fraction, 2))
                    .then(drag)
                    .clickable { launchExpand(scope, fraction) }
            ) {
                NowPlayingBar(song)
            }
        }
    }
}
