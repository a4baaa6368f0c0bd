/*
 * Shows a modal bottom sheet driven by a NavState. A scrim and the sheet surface are separate
 * siblings that both animate on state.isVisible. Both public overloads go through
 * BottomDialogImpl, and the argument overload draws its content only while state.arg is non-null.
 * Tapping the scrim, pressing back and the onDismissRequest handed to content all call
 * state.hide(). Dragging the handle feeds each delta through dragBottomDialog into a saved
 * Animatable offset that translates the surface. On release, BottomDialogFlingLauncher animates
 * that offset using the release velocity and dragHeight.
 */
package com.kyant.vanilla.ui.m3

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape
import kotlinx.coroutines.launch

/**
 * The plain overload: content receives only the dismiss callback and is composed whenever the
 * sheet is.
 */
@Composable
fun BottomDialog(
    state: NavState,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(onDismissRequest: () -> Unit) -> Unit
) {
    BottomDialogImpl(state, modifier, content)
}

/**
 * While the argument is null nothing is drawn, and content is never invoked.
 */
@Composable
fun <T> BottomDialog(
    state: NavStateWithArg<T>,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(arg: T, onDismissRequest: () -> Unit) -> Unit
) {
    // NavStateWithArg.hide only clears isVisible and leaves arg set, so this content keeps drawing
    // through the exit animation.
    BottomDialogImpl(state, modifier) { onDismissRequest ->
        val arg = state.arg
        // The local copy is needed because state.arg is a delegated var and cannot be smart-cast
        // to non-null T.
        if (arg != null) {
            content(arg, onDismissRequest)
        }
    }
}

/**
 * A scrim that hides the dialog on tap, and the dialog surface: a drag handle over a vertically
 * scrolling column that hosts content.
 */
@Composable
fun BottomDialogImpl(
    state: NavState,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(onDismissRequest: () -> Unit) -> Unit
) {
    // The full-size box lets the scrim cover the screen and lets the sheet align to the bottom.
    // The sheet is the later child, so it is drawn above the scrim.
    Box(Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = state.isVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Any tap in this area hides the dialog.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f))
                    .pointerInput(state) { detectTapGestures(onTap = { state.hide() }) }
            )
        }
        // The lambdas return the full height, so the sheet slides from one sheet-height below its
        // slot.
        AnimatedVisibility(
            visible = state.isVisible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically { it } + fadeIn(),
            exit = slideOutVertically { it } + fadeOut()
        ) {
            // 256 dp in pixels. On release, an offset beyond half of it dismisses the dialog.
            val dragHeight = with(LocalDensity.current) { 256.dp.toPx() }
            // No keys, so the offset is restored after recreation instead of resetting to 0.
            val dragOffset = rememberSaveable(
                saver = Saver<Animatable<Float, AnimationVector1D>, Float>(
                    save = { it.value },
                    restore = { Animatable(it) }
                )
            ) { Animatable(0f) }
            // This scope belongs to the sheet's content composition, so snaps and animations still
            // running in it are cancelled when the sheet leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // Each drag delta is applied to dragOffset through the same scope.
            val draggableState = rememberDraggableState { delta ->
                coroutineScope.launch { dragOffset.dragBottomDialog(delta) }
            }
            // The handler is registered only while the sheet's content is composed, and that
            // includes its exit animation.
            BackHandler { state.hide() }
            // The dialog is shifted vertically by the current drag offset.
            Surface(
                modifier = Modifier
                    .systemBarsPadding()
                    .widthIn(max = 640.dp)
                    .padding(8.dp)
                    .graphicsLayer { translationY = dragOffset.value },
                shape = SmoothRoundedCornerShape.shape32,
                color = MaterialTheme.colorScheme.surfaceContainerLowest,
                contentColor = LocalContentColor.current,
                shadowElevation = 4.dp
            ) {
                // The caller's modifier goes on this inner column, not on the surface. With
                // reverseDirection, a downward drag gives a negative delta, and dragBottomDialog
                // subtracts the delta. So from 0, a delta of -20 gives an offset of 20 and the
                // sheet moves down. An upward delta of 16 from 0 is damped to -4.
                Column(modifier.fillMaxWidth()) {
                    // Only the handle box is draggable, so scrolling the content does not move
                    // the dialog.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .draggable(
                                state = draggableState,
                                orientation = Orientation.Vertical,
                                onDragStopped = { velocity ->
                                    BottomDialogFlingLauncher(coroutineScope, dragOffset, state, dragHeight)(velocity)
                                },
                                reverseDirection = true
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // This is a 48 by 4 dp pill drawn for show only. The touch target is the
                        // whole 48 dp tall box around it.
                        Surface(
                            modifier = Modifier.size(48.dp, 4.dp),
                            shape = CircleShape,
                            color = MaterialTheme.colorScheme.outlineVariant
                        ) {}
                    }
                    // Content taller than the space given scrolls inside its own ScrollState.
                    Column(Modifier.verticalScroll(rememberScrollState())) {
                        // The dismiss callback is rebuilt only when state changes.
                        content(remember(state) { { state.hide() } })
                    }
                }
            }
        }
    }
}
