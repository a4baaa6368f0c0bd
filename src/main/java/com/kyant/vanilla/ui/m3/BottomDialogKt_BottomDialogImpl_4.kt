/*
 * Builds the dialog body inside an AnimatedVisibility scope. It sets up a saveable drag offset, a
 * composition-bound coroutine scope and a draggable state built over both, wires the back gesture
 * to the nav state, then draws a width-capped, padded Surface whose graphics layer reads the drag
 * offset. The same offset, scope, state and drag height go to BottomDialogKt$BottomDialogImpl$4$3,
 * which renders the handle and the content, so drag input and drawing share one Animatable.
 */
package com.kyant.vanilla.ui.m3

import `_COROUTINE`.`_BOUNDARY$$ExternalSyntheticOutline0`
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.`Transition$animateTo$1$1$1`
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ContentColorKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.Updater
import androidx.compose.runtime.saveable.`SaverKt$Saver$1`
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BrushKt
import androidx.compose.ui.graphics.Color
import com.kyant.vanilla.ui.main.nowplaying.`LyricsKt$Lyrics$1$4$2$6`
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape
import kotlin.TuplesKt
import kotlin.`UInt$Companion`
import kotlin.jvm.internal.Lambda

/**
 * In this class, dirty and modifier are only handed on to the inner content lambda, so the content
 * receives its flags and modifier from here.
 */
class `BottomDialogKt$BottomDialogImpl$4`(
    private val state: NavState,
    private val dirty: Int,
    private val modifier: Modifier,
    private val content: Function4<*, *, *, *, *>
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Drag distance derived from 256 through TuplesKt.toPx_8Feqmps; it is passed both to the
        // graphics layer and to the handle's drag callback.
        val dragHeight = TuplesKt.toPx_8Feqmps(256f, composer)
        // The offset starts at 0f via InitialDragOffset and is kept through rememberSaveable with
        // the given Saver, so it is restored rather than reset when saved state comes back.
        @Suppress("UNCHECKED_CAST")
        val dragOffset = `UInt$Companion`.rememberSaveable(
            arrayOf<Any?>(),
            `SaverKt$Saver$1`(
                `ComposableSingletons$SwitchKt$lambda_1$1`.`INSTANCE$1`,
                `NavContentKt$NavContentImpl$1`.`INSTANCE$3`
            ),
            null,
            InitialDragOffset,
            composer,
            4
        ) as Animatable<Float, AnimationVector1D>
        val impl = composer as ComposerImpl
        val slot = `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl, 773894976, -492369756)
        val empty = Composer.Empty
        // Composer.Empty means nothing is stored yet, so a new composition-bound coroutine scope
        // is created; later recompositions reuse the stored one, keeping running animations on the
        // same scope.
        val canceller = if (slot === empty) {
            `_BOUNDARY$$ExternalSyntheticOutline0`.m(Updater.createCompositionCoroutineScope(impl), impl)
        } else {
            slot
        }
        impl.endReplaceableGroup()
        val coroutineScope = (canceller as CompositionScopedCoroutineScopeCanceller).coroutineScope
        impl.endReplaceableGroup()
        val draggableState = TuplesKt.rememberDraggableState(
            `LyricsKt$Lyrics$1$4$2$6`(coroutineScope, dragOffset),
            impl
        )
        // onBack is rebuilt only when state differs from the last composition or nothing is
        // remembered yet, so TuplesKt.BackHandler gets a stable callback between recompositions.
        impl.startReplaceableGroup(1157296644)
        val stateChanged = impl.changed(state)
        var onBack = impl.rememberedValue()
        if (stateChanged || onBack === empty) {
            onBack = `NavContentKt$NavContentImpl$3$1$1`(state, 1)
            impl.updateRememberedValue(onBack)
        }
        impl.endReplaceableGroup()
        TuplesKt.BackHandler(false, onBack as Function0<*>, impl, 0, 1)
        // The dialog is shifted vertically by the current drag offset
        SurfaceKt.Surface_T9BRK9s(
            BrushKt.graphicsLayer(
                OffsetKt.padding_3ABfNKs(
                    OffsetKt.systemBarsPadding(SizeKt.`widthIn_VpY3zN4$default`(640f)),
                    8f
                ),
                `Transition$animateTo$1$1$1`(dragHeight, dragOffset, 2)
            ),
            SmoothRoundedCornerShape.shape32,
            (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).getSurfaceContainerLowest_0d7_KjU(),
            (impl.consume(ContentColorKt.LocalContentColor) as Color).value.toLong(),
            0f,
            4f,
            TuplesKt.composableLambda(
                impl,
                -37455645,
                `BottomDialogKt$BottomDialogImpl$4$3`(
                    modifier,
                    draggableState,
                    coroutineScope,
                    dragOffset,
                    state,
                    dragHeight,
                    content,
                    dirty
                )
            ),
            impl,
            12779568,
            80
        )
    }
}
