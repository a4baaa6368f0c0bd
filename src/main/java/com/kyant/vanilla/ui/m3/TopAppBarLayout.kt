/*
 * Builds a page whose header shrinks as one collapsedFraction state goes from 0 to 1; that state
 * is saved across recreation. The fraction sets the header height, the title padding and the text
 * style. It changes in three ways: nested scroll from the content through
 * TopAppBarNestedScrollConnection, a direct drag on the header, and settleAppBar. settleAppBar
 * first decays with the fling velocity, then springs to the nearer end.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * A page with a large title that collapses into a 64 dp bar while [content] scrolls up. [title]
 * receives the collapsed fraction, 0 when expanded and 1 when collapsed.
 */
@Composable
fun TopAppBarLayout(
    title: @Composable (collapsedFraction: Float) -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    val density = LocalDensity.current
    // This is the drag distance for a full collapse, the 88 dp the header loses. At density 2 it
    // is 176 px, so a 44 px drag changes the fraction by 0.25.
    val collapsedHeight = with(density) { 88.dp.toPx() }
    val collapsedFraction = rememberSaveable(saver = CollapsedFractionSaver) { mutableFloatStateOf(0f) }
    val flingAnimationSpec = rememberSplineBasedDecay<Float>()
    // The fraction's state object keeps its identity, so it is not a key. Only the height or the
    // decay spec rebuild the connection.
    val connection = remember(collapsedHeight, flingAnimationSpec) {
        TopAppBarNestedScrollConnection(collapsedHeight, collapsedFraction, flingAnimationSpec, spring())
    }
    // Reading floatValue in composition recomposes the header on every change.
    val fraction = collapsedFraction.floatValue

    // The nested scroll sits on the whole column, so scroll events from the content pass through
    // the connection.
    Column(modifier = modifier.fillMaxSize().nestedScroll(connection)) {
        // Dragging up gives a negative delta and raises the fraction: from 0, a delta of -44 over
        // 176 gives 0.25, clamped to 0..1. The height is 152 dp expanded, 108 dp at 0.5 and 64 dp
        // collapsed, plus the status bar inset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .draggable(
                    state = rememberDraggableState { delta ->
                        collapsedFraction.floatValue = (collapsedFraction.floatValue - delta / collapsedHeight).coerceIn(0f, 1f)
                    },
                    orientation = Orientation.Vertical,
                    onDragStopped = { velocity ->
                        SettleAppBarAction(collapsedFraction, collapsedHeight, flingAnimationSpec, spring())(velocity)
                    }
                )
                .statusBarsPadding()
                .height(64.dp + 88.dp * (1f - fraction))
        ) {
            // The navigation icon stays in the top 64 dp while the header shrinks.
            Box(
                modifier = Modifier
                    .height(64.dp)
                    .padding(horizontal = 4.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                navigationIcon()
            }
            // The title is pinned to the bottom. Its start padding grows from 24 to 64 dp so that
            // it clears the icon once collapsed.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = lerp(24.dp, 64.dp, fraction), end = 24.dp, bottom = lerp(16.dp, 18.dp, fraction))
            ) {
                // The text style is interpolated from headlineMedium to titleLarge.
                ProvideTextStyle(
                    lerp(MaterialTheme.typography.headlineMedium, MaterialTheme.typography.titleLarge, fraction)
                ) {
                    title(fraction)
                }
            }
        }
        // The content sits below the header and gains room as the header shrinks.
        content()
    }
}

/**
 * Only the float is stored; restoring it wraps the float in a new state.
 */
private val CollapsedFractionSaver = androidx.compose.runtime.saveable.Saver<androidx.compose.runtime.MutableFloatState, Float>(
    save = { it.floatValue },
    restore = { mutableFloatStateOf(it) }
)

/**
 * Settles a half-collapsed bar after a fling: the bar first follows the leftover [velocity] with
 * [flingAnimationSpec], then snaps to expanded or collapsed, whichever is nearer. Returns the
 * velocity the bar consumed.
 */
internal suspend fun settleAppBar(
    collapsedFraction: Float,
    onCollapsedFractionChanged: (Float) -> Unit,
    collapsedHeight: Float,
    velocity: Float,
    flingAnimationSpec: DecayAnimationSpec<Float>?,
    snapAnimationSpec: AnimationSpec<Float>?
): Velocity {
    // A fully expanded or fully collapsed bar has nothing to settle.
    if (collapsedFraction < 0.01f || collapsedFraction == 1f) {
        // Below 0.01 counts as expanded. Returning zero consumes no velocity.
        return Velocity.Zero
    }
    // This tracks the latest value set during the decay, so the snap starts from there.
    var fraction = collapsedFraction
    // It starts at the full velocity, so if no decay runs, the consumed velocity returned is zero.
    val remainingVelocity = Ref.FloatRef().apply { element = velocity }
    // The decay runs only with a spec and a speed above 1 px/s.
    if (flingAnimationSpec != null && abs(velocity) > 1f) {
        val lastValue = Ref.FloatRef()
        // The decay suspends until it finishes. Each value goes to SettleAppBarDecayBlock, and
        // fraction is updated through the callback passed to it.
        AnimationState(initialValue = 0f, initialVelocity = velocity).animateDecay(
            flingAnimationSpec,
            block = SettleAppBarDecayBlock(
                lastValue,
                { fraction = it; onCollapsedFractionChanged(it) },
                collapsedFraction,
                collapsedHeight,
                remainingVelocity
            )
        )
    }
    // The snap runs only when the fraction is strictly between the ends. A fraction of 0.4 goes to
    // 0, and 0.5 goes to 1.
    if (snapAnimationSpec != null && fraction > 0f && fraction < 1f) {
        AnimationState(initialValue = fraction).animateTo(
            if (fraction < 0.5f) 0f else 1f,
            animationSpec = snapAnimationSpec,
            block = SettleAppBarAnimateToBlock(onCollapsedFractionChanged)
        )
    }
    // Consumed is velocity minus remaining: -2000 with -500 remaining returns (0, -1500).
    return Velocity(0f, velocity - remainingVelocity.element)
}
