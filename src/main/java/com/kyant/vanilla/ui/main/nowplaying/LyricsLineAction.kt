/*
 * Draws lyric content under an animated scale or starts a bottom-dialog drag, depending on
 * classId. With classId 0 it takes a ContentDrawScope and scales the drawing by the Animatable's
 * value around a bottom pivot. Any other classId takes a number and launches dragBottomDialog with
 * it in a coroutine scope. The fields are typed Any? so that alignStart can hold either a
 * State<Boolean> or a CoroutineScope.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import com.kyant.vanilla.ui.m3.dragBottomDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared one-argument action; [classId] selects which behaviour runs
class LyricsLineAction(
    private val scale: Any?,
    private val classId: Int,
    private val alignStart: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes classId at 1, so the drag branch runs; the scope is stored in alignStart and the
     * animatable in scale.
     */
    constructor(scope: CoroutineScope, animatable: Animatable<Float, AnimationVector1D>) : this(animatable, 1, scope)

    override fun invoke(arg: Any?): Any? =
        when (classId) {
            0 -> {
                val drawScope = arg as ContentDrawScope
                val targetScaleX = (scale as Animatable<Float, AnimationVector1D>).value
                val targetScaleY = scale.value
                val targetAlignStart = (alignStart as State<Boolean>).value
                // The pivot x is 0 when the line aligns to start, otherwise the horizontal centre;
                // pivot y is the bottom edge, so a width of 200 gives the pivot (100, height).
                val pivotX = if (targetAlignStart) 0f else drawScope.center.x
                val pivotY = drawScope.size.height
                val pivot = Offset(pivotX, pivotY)
                drawScope.withTransform({ scale(targetScaleX, targetScaleY, pivot) }) {
                    drawScope.drawContent()
                }
            }

            else -> {
                (alignStart as CoroutineScope).launch {
                    (scale as Animatable<Float, AnimationVector1D>).dragBottomDialog((arg as Number).toFloat())
                }
                // The launched job is dropped and Unit is returned, so the drag does not block the
                // caller.
                Unit
            }
        }
}
