/*
 * Emits the dialog's contents as UI nodes: a full-width outer column holding a draggable handle
 * row and a vertically scrollable column where the caller's content runs. Every node follows the
 * same order: open groups, get the measure policy, create the node when inserting or reuse it
 * otherwise, set policy, locals and key hash, then materialize the modifier; the node is closed
 * after its children. Only the 48-tall handle row takes drag input, so scrolling the content does
 * not move the dialog. The drag callback shares the scope, dragOffset, state and dragHeight with
 * the enclosing Surface.
 */
package com.kyant.vanilla.ui.m3

import `_COROUTINE`.`_BOUNDARY$$ExternalSyntheticOutline0`
import androidx.collection.SparseArrayKt
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import com.kyant.vanilla.`BrowserActivity$onCreate$1$1$1$1`
import kotlin.TuplesKt
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

class `BottomDialogKt$BottomDialogImpl$4$3`(
    private val modifier: Modifier,
    private val draggableState: DraggableState,
    private val scope: CoroutineScope,
    private val dragOffset: Animatable<Float, AnimationVector1D>,
    private val state: NavState,
    private val dragHeight: Float,
    private val content: Function4<*, *, *, *, *>,
    private val dirty: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val impl1 = composer as ComposerImpl
        // When the masked flags match and the composer is skipping, nothing is emitted and the
        // previous output stays as it was.
        if ((changed and 11) == 2 && impl1.skipping) {
            impl1.skipToGroupEnd()
            return
        }
        // The same fill-max-width element is used for the outer column and as the base of the
        // handle row.
        val element = SizeKt.FillWholeMaxWidth
        val columnModifier = modifier.then(element)
        impl1.startReplaceableGroup(-483455358)
        val arrangement = Arrangement.Top
        val start = Alignment.Start
        val policy = ColumnKt.columnMeasurePolicy(arrangement, start, impl1)
        impl1.startReplaceableGroup(-1323940314)
        val compoundKeyHash = impl1.compoundKeyHash
        val map = impl1.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val materializer = LayoutKt.modifierMaterializerOf(columnModifier)
        // Checked once and reused for all three nodes; if the applier is not an Applier,
        // SparseArrayKt.invalidApplier is called before any node is created.
        val validApplier = impl1.applier is Applier<*>
        if (!validApplier) {
            SparseArrayKt.invalidApplier()
        }
        impl1.startReusableNode()
        // Inserting means this slot has no node yet, so one is built with
        // ComposeUiNode.Constructor; otherwise the existing node is reused and only updated below.
        if (impl1.inserting) {
            impl1.createNode(constructor)
        } else {
            impl1.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater.set_impl(impl1, policy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater.set_impl(impl1, map, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only for new nodes or when it differs from the remembered one,
        // so an unchanged hash is not rewritten on every recomposition.
        if (impl1.inserting || impl1.rememberedValue() != compoundKeyHash) {
            `_BOUNDARY$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl1, compoundKeyHash, setKeyHash)
        }
        `_BOUNDARY$$ExternalSyntheticOutline0`.m(0, materializer, SkippableUpdater<ComposeUiNode>(impl1), impl1, 2058660585)

        // Drag handle: dragging it vertically moves the dialog
        val companion = Modifier.Companion
        val handleHeight = 48f
        // Vertical drag through draggableState; the TopAppBarLayoutKt$TopAppBarLayout$1$1 callback
        // receives the same coroutine scope, offset, state and dragHeight.
        val handleModifier = TuplesKt.`draggable$default`(
            SizeKt.height_3ABfNKs(element, handleHeight),
            draggableState,
            Orientation.Vertical,
            false,
            null,
            false,
            `TopAppBarLayoutKt$TopAppBarLayout$1$1`(scope, dragOffset, state, dragHeight, null),
            true,
            60
        )
        val center = Alignment.Center
        impl1.startReplaceableGroup(733328855)
        // The handle row centres its single child, the bar drawn below.
        val boxPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, impl1)
        impl1.startReplaceableGroup(-1323940314)
        val compoundKeyHash1 = impl1.compoundKeyHash
        val map1 = impl1.currentCompositionLocalMap
        val materializer1 = LayoutKt.modifierMaterializerOf(handleModifier)
        if (!validApplier) {
            SparseArrayKt.invalidApplier()
        }
        impl1.startReusableNode()
        if (impl1.inserting) {
            impl1.createNode(constructor)
        } else {
            impl1.useNode()
        }
        Updater.set_impl(impl1, boxPolicy, setMeasurePolicy)
        Updater.set_impl(impl1, map1, setLocals)
        if (impl1.inserting || impl1.rememberedValue() != compoundKeyHash1) {
            `_BOUNDARY$$ExternalSyntheticOutline0`.m(compoundKeyHash1, impl1, compoundKeyHash1, setKeyHash)
        }
        `_BOUNDARY$$ExternalSyntheticOutline0`.m(0, materializer1, SkippableUpdater<ComposeUiNode>(impl1), impl1, 2058660585)
        // A 48 by 4 bar drawn as a CircleShape Surface in the colour scheme's outline variant
        // colour.
        val barModifier = SizeKt.size_VpY3zN4(companion, handleHeight, 4f)
        val outlineVariant = (impl1.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme)
            .getOutlineVariant_0d7_KjU()
        SurfaceKt.Surface_T9BRK9s(
            barModifier,
            RoundedCornerShapeKt.CircleShape,
            outlineVariant,
            0L,
            0f,
            0f,
            `ComposableSingletons$BottomDialogKt`.lambda_1,
            impl1,
            12582918,
            120
        )
        // Closes the handle box before the scrollable column opens, so the two are siblings inside
        // the outer column.
        `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl1, false, true, false, false)

        // Scrollable dialog content
        val scrollModifier = ImageKt.`verticalScroll$default`(companion, ImageKt.rememberScrollState(impl1))
        // The scroll state is remembered at this point, so the scroll position survives
        // recomposition of this lambda.
        impl1.startReplaceableGroup(-483455358)
        val policy2 = ColumnKt.columnMeasurePolicy(arrangement, start, impl1)
        impl1.startReplaceableGroup(-1323940314)
        val compoundKeyHash2 = impl1.compoundKeyHash
        val map2 = impl1.currentCompositionLocalMap
        val materializer2 = LayoutKt.modifierMaterializerOf(scrollModifier)
        if (!validApplier) {
            SparseArrayKt.invalidApplier()
        }
        impl1.startReusableNode()
        if (impl1.inserting) {
            impl1.createNode(constructor)
        } else {
            impl1.useNode()
        }
        Updater.set_impl(impl1, policy2, setMeasurePolicy)
        Updater.set_impl(impl1, map2, setLocals)
        if (impl1.inserting || impl1.rememberedValue() != compoundKeyHash2) {
            `_BOUNDARY$$ExternalSyntheticOutline0`.m(compoundKeyHash2, impl1, compoundKeyHash2, setKeyHash)
        }
        `_BOUNDARY$$ExternalSyntheticOutline0`.m(0, materializer2, SkippableUpdater<ComposeUiNode>(impl1), impl1, 2058660585)
        // The dismiss callback is rebuilt only when state changes, so content sees the same lambda
        // across recompositions. Content then gets ColumnScopeInstance, that callback and flags
        // (dirty and 896) or 6: with none of dirty's 896 bits set it receives 6, and with all of
        // them set it receives 902.
        impl1.startReplaceableGroup(1157296644)
        val stateChanged = impl1.changed(state)
        var onDismiss = impl1.rememberedValue()
        if (stateChanged || onDismiss === Composer.Empty) {
            onDismiss = `BrowserActivity$onCreate$1$1$1$1`(6, state)
            impl1.updateRememberedValue(onDismiss)
        }
        impl1.endReplaceableGroup()
        (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(
            ColumnScopeInstance,
            onDismiss,
            impl1,
            (dirty and 896) or 6
        )
        // Two closes in a row: first the scrollable column, then the outer column opened at the
        // top of invoke.
        `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl1, false, true, false, false)
        `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl1, false, true, false, false)
    }
}
