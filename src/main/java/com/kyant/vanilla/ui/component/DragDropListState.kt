/*
 * Lets the user long-press an item in a lazy list and drag it to a new slot. DragDropListState
 * holds the drag as Compose state: the held index, its measured height, its window position at
 * drag start and how far it has moved. dragItem, applied to each item, writes that state from
 * gestures and layout callbacks and reads it back to move the held item and slide its neighbours.
 * A coroutine started in init watches the held item's on-screen position and scrolls the list near
 * an edge. On release onDrop gets the start and target indices, then all state is reset.
 */
package com.kyant.vanilla.ui.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

internal class DragDropListState(
    val lazyListState: LazyListState,
    val scope: CoroutineScope,
    val screenHeight: Float
) {
    /**
     * -1 means no item is held; no item index is at or below -1, so no item matches the shift
     * rules while idle.
     */
    private val indexState: MutableState<Int> = mutableStateOf(-1)

    /**
     * Null until the held item reports its size; while null the target index is -1, so a release
     * does nothing.
     */
    private val itemHeightState: MutableState<Float?> = mutableStateOf(null)

    /**
     * Window y of the held item at its first layout in this drag; set once and cleared by reset.
     */
    private val positionState: MutableState<Float?> = mutableStateOf(null)
    private val mutablePositionState: MutableState<Float?> = mutableStateOf(null)

    /**
     * Holds finger movement plus every auto-scroll step; overscrollOffsetState keeps just the
     * auto-scroll part.
     */
    private val offsetState: MutableState<Float> = mutableStateOf(0f)
    private val overscrollOffsetState: MutableState<Float> = mutableStateOf(0f)

    private val targetIndexState: State<Int> = derivedStateOf {
        // Rounds to whole item heights: held index 3, height 100, offset 140 gives 4, offset 160
        // gives 5, offset -60 gives 2.
        itemHeightState.value?.let { index + (offset / it).roundToInt() } ?: -1
    }
    private val windowPositionState: State<Float?> = derivedStateOf {
        // Subtracting the auto-scroll part gives the on-screen y, since scrolling moved the item's
        // layout up by the same amount its translation grew.
        positionState.value?.let { it + offset - overscrollOffsetState.value }
    }

    val index: Int get() = indexState.value
    val offset: Float get() = offsetState.value

    private val overscrollJobState: MutableState<Job?> = mutableStateOf(null)

    init {
        // Auto-scrolls the list while the dragged item is held near the top or bottom edge
        snapshotFlow { windowPositionState.value }.filterNot {
            // Skips positions while a scroll job is active, so only one loop runs at a time.
            overscrollJobState.value?.isActive == true
        }.onEach {
            overscrollJobState.value = scope.launch {
                val itemHeight = itemHeightState.value ?: return@launch

                fun getSpeedFactor(position: Float): Float {
                    // The list scrolls toward an edge only while it can still scroll that way.
                    return when {
                        // With item height 100 and screenHeight 2000, a position under 200 scrolls
                        // back 100 px per tick and one over 1800 scrolls forward.
                        position < itemHeight * 2 && lazyListState.canScrollBackward -> -itemHeight
                        position > screenHeight - itemHeight * 2 && lazyListState.canScrollForward -> itemHeight
                        else -> 0f
                    }
                }

                var delayTime = 200L
                var speedFactor = getSpeedFactor(windowPositionState.value ?: return@launch)

                // The first wait is 200 ms; later waits shrink by 25 ms to a floor of 75 ms, so
                // holding near an edge speeds up the scroll.
                delay(delayTime)

                while (true) {
                    if (speedFactor != 0f) {
                        lazyListState.dispatchRawDelta(speedFactor)

                        // The held item gets the same delta as the list, so it stays under the
                        // finger while the content moves.
                        offsetState.value = offset + speedFactor
                        overscrollOffsetState.value += speedFactor
                    } else {
                        // Outside the edge zones the job cancels itself; the next delay then
                        // throws, ending the loop so a later position can start a new job.
                        overscrollJobState.value?.cancel()
                    }

                    delayTime -= 25
                    delayTime = delayTime.coerceAtLeast(75L)

                    speedFactor = getSpeedFactor(windowPositionState.value ?: return@launch)

                    delay(delayTime)
                }
            }
        }.launchIn(scope)
    }

    companion object {
        fun Modifier.dragDropItem(
            index: Int,
            state: DragDropListState,
            enabled: Boolean,
            draggingModifier: Modifier,
            onDrop: (Int, Int) -> Unit
        ): Modifier = composed {
            // True only for the item currently held.
            val isDragging by remember { derivedStateOf { state.index == index } }

            val targetIndex by state.targetIndexState

            val itemHeight by state.itemHeightState

            val offset = when {
                // Dragging from 2 to 5 moves items 3 to 5 up one height; dragging from 5 to 2
                // moves items 2 to 4 down.
                index <= targetIndex && state.index <= index -> -(itemHeight ?: 0f)
                index <= state.index && targetIndex <= index -> itemHeight ?: 0f
                else -> 0f
            }

            val animatedOffset by animateFloatAsState(targetValue = offset)

            val focusRequester = remember { FocusRequester() }

            LaunchedEffect(isDragging) {
                if (isDragging) {
                    focusRequester.requestFocus()
                }
            }

            this
                .onSizeChanged { size ->
                    if (isDragging) {
                        // Only the held item writes the height, so each shift uses its size.
                        state.itemHeightState.value = size.height.toFloat()
                    }
                }
                .onGloballyPositioned { coordinates ->
                    if (isDragging) {
                        if (state.positionState.value == null) {
                            state.positionState.value = coordinates.positionInWindow().y
                        }

                        state.mutablePositionState.value = coordinates.positionInWindow().y
                    }
                }
                .graphicsLayer {
                    // The held item follows the offset directly to track the finger; neighbours
                    // animate into their shifted places.
                    translationY = if (isDragging) state.offset else animatedOffset
                }
                .zIndex(if (isDragging) 1f else 0f)
                .focusRequester(focusRequester)
                .focusable()
                .pointerInput(enabled) {
                    // Returns every field to its idle value and stops auto-scroll.
                    fun reset() {
                        state.indexState.value = -1
                        state.itemHeightState.value = null
                        state.positionState.value = null
                        state.mutablePositionState.value = null
                        state.offsetState.value = 0f
                        state.overscrollOffsetState.value = 0f
                        state.overscrollJobState.value?.cancel()
                    }

                    // pointerInput is keyed on enabled, so toggling it restarts this block and
                    // adds or removes the gesture detector.
                    if (enabled) {
                        detectDragGesturesAfterLongPress(
                            onDragStart = {
                                state.indexState.value = index
                            },
                            onDrag = { change, dragAmount ->
                                change.consume()

                                state.offsetState.value += dragAmount.y
                            },
                            onDragCancel = { reset() },
                            onDragEnd = {
                                val targetIndex = state.targetIndexState.value
                                if (targetIndex != state.index && targetIndex != -1) {
                                    // The target is read before reset, which would make it -1 by
                                    // clearing the height.
                                    onDrop(state.index, targetIndex)
                                }

                                reset()
                            }
                        )
                    }
                }
                .then(if (isDragging) draggingModifier else Modifier)
        }
    }
}
