package com.kyant.vanilla.ui.main.nowplaying

import android.view.Window
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.core.view.WindowInsetsControllerCompat
import com.kyant.vanilla.ui.m3.dragBottomDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

// Shared one-argument action; [classId] selects which behaviour runs
class LyricsLineAction(
    private val scale: Any?,
    private val classId: Int,
    private val alignStart: Any?,
) : (Any?) -> Any? {

    /**
     * Selects behaviour 1: the animatable goes in the scale slot and the scope in alignStart.
     */
    constructor(scope: CoroutineScope, animatable: Animatable<Float, AnimationVector1D>) : this(animatable, 1, scope)

    override fun invoke(arg: Any?): Any? =
        when (classId) {
            0 -> {
                val drawScope = arg as ContentDrawScope
                val targetScaleX = (scale as Animatable<Float, AnimationVector1D>).value
                val targetScaleY = scale.value
                val targetAlignStart = (alignStart as State<Boolean>).value
                // Scales the content about its bottom edge, at the left when aligned to start and
                // otherwise at the horizontal centre. Both axes use the same value.
                val pivotX = if (targetAlignStart) 0f else drawScope.center.x
                val pivotY = drawScope.size.height
                val pivot = Offset(pivotX, pivotY)
                drawScope.withTransform({ scale(targetScaleX, targetScaleY, pivot) }) {
                    drawScope.drawContent()
                }
            }

            // Launches the dialog drag by the numeric argument and returns Unit without waiting.
            1 -> {
                (alignStart as CoroutineScope).launch {
                    (scale as Animatable<Float, AnimationVector1D>).dragBottomDialog((arg as Number).toFloat())
                }
                Unit
            }

            // The argument is ignored; builds a WindowInsetsDisposable from the window and its
            // insets controller.
            2 -> WindowInsetsDisposable(scale as Window, alignStart as WindowInsetsControllerCompat)

            3 -> {
                // Calls the function with the index and the list element at it. An index outside
                // the list throws.
                val index = (arg as Number).toInt()
                (scale as (Int, Any?) -> Any?)(index, (alignStart as List<Any?>)[index])
            }

            // Drops the pending runnable from the handler's queue.
            4 -> (scale as HandlerContext).handler.removeCallbacks(alignStart as Runnable)

            // Releases the mutex, with alignStart as the owner it was locked with.
            5 -> (scale as MutexImpl).unlock(alignStart)

            else -> {
                (arg as ClassSerialDescriptorBuilder).apply {
                    // Describes an entry as two ordered elements: a String key, then the value.
                    element("key", (scale as KSerializer<String>).descriptor)
                    element("value", (alignStart as KSerializer<Any>).descriptor)
                }
                Unit
            }
        }
}
