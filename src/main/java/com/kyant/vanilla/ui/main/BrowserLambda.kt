package com.kyant.vanilla.ui.main

import _COROUTINE.`_BOUNDARY$$ExternalSyntheticOutline0`
import android.content.Context
import androidx.collection.SparseArrayKt
import androidx.compose.foundation.`CanvasKt$Canvas$1`
import androidx.compose.foundation.FocusableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`ImageKt$Image$$inlined$Layout$1`
import androidx.compose.foundation.MagnifierStyle
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.`FillElement$Companion`
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.text.selection.`SelectionGesturesKt$updateSelectionTouchMode$1`
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.`SelectionManager$1`
import androidx.compose.foundation.text.selection.`SelectionManager$5`
import androidx.compose.foundation.text.selection.`SelectionManager$onClearSelectionRequested$1`
import androidx.compose.foundation.text.selection.`SelectionManager_androidKt$selectionMagnifier$1`
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ContentColorKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.focus.FocusModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import cafe.adriel.voyager.androidx.AndroidScreenLifecycleOwner
import cafe.adriel.voyager.core.lifecycle.ScreenLifecycleKt
import cafe.adriel.voyager.core.lifecycle.ScreenLifecycleOwner
import cafe.adriel.voyager.navigator.Navigator
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.ui.main.home.`SongsKt$Songs$1$3$1$1$2`
import com.kyant.vanilla.ui.main.home2.`MenuKt$Menu$2`
import kotlin.ResultKt
import kotlin.TuplesKt
import kotlin.`UInt$Companion`
import kotlin.UnsignedKt
import kotlin.jvm.internal.Lambda

// Several composable lambda bodies share this class; classId selects which one runs.
class `BrowserKt$Browser$1$1` private constructor(private val classId: Int) : Lambda<Unit>(2),
    Function2<Any?, Any?, Unit> {
    /**
     * Which field holds what depends on classId. invoke reads any as first, other2 as second and
     * other as third, so each constructor must store its values in that order for its branch.
     */
    private var any: Any? = null
    private var other: Any? = null
    /**
     * Changed bits captured from the enclosing call. The branches shift and mask them into the bit
     * layout each callee expects.
     */
    private var dirty: Int = 0
    private var other2: Any? = null

    /**
     * Builds the case 18 body. firstState becomes first, secondState second, and onDismissRequest
     * third.
     */
    constructor(
        firstState: MutableState<*>,
        onDismissRequest: () -> Unit,
        dirty: Int,
        secondState: MutableState<*>,
    ) : this(18) {
        any = firstState
        other = onDismissRequest
        this.dirty = dirty
        other2 = secondState
    }

    /**
     * The second argument goes to other2 and the third to other, so the parameter names match the
     * locals in invoke. Case 18 depends on this when it builds the case 17 top bar.
     */
    constructor(first: Any?, second: Any?, third: Any?, dirty: Int, classId: Int) : this(classId) {
        this.any = first
        this.other2 = second
        this.other = third
        this.dirty = dirty
    }

    /**
     * Builds the case 16 row. The icon is first and the text second. onDismissRequest is third and
     * becomes the row's click handler.
     */
    constructor(onDismissRequest: () -> Unit, dirty: Int, icon: ImageVector, text: String) : this(
        16
    ) {
        any = icon
        other = onDismissRequest
        this.dirty = dirty
        other2 = text
    }

    /**
     * Builds case 15. first is always BoxScopeInstance, so that branch can centre its Box inside
     * the caller's Box.
     */
    constructor(
        content: (Float, Composer, Int) -> Unit,
        dirty: Int,
        xDistance: MutableFloatState,
    ) : this(15) {
        any = BoxScopeInstance.INSTANCE
        other2 = content
        other = xDistance
        this.dirty = dirty
    }

    /**
     * p2 carries the changed bits boxed as a Number. Both branches unbox it the same way.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> invoke(p1 as Composer, (p2 as Number).toInt())
            else -> invoke(p1 as Composer, (p2 as Number).toInt())
        }
    }

    /**
     * Runs one composable body per classId. If the constructor used does not match the branch, the
     * casts below throw ClassCastException.
     */
    operator fun invoke(composer: Composer, changed: Int) {
        val empty = `Composer$Companion`.Empty
        val modifier: Modifier = `Modifier$Companion`.`$$INSTANCE`
        val flags = dirty
        val third = other
        val second = other2
        val first = any
        when (classId) {
            0 -> {
                // If the changed bits report no changed argument and no forced recomposition, and
                // the composer is skipping, the whole group is skipped. Cases 4, 7 and 13 through
                // 18 use the same check.
                if ((changed and 0xb) == 2) {
                    val skipImpl = composer as ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return
                    }
                }
                val title = TuplesKt.composableLambda(
                    composer,
                    1551798069,
                    `BrowserKt$Browser$1$1$1`(second as Browsable, 0),
                )
                val actions = TuplesKt.composableLambda(
                    composer,
                    1835783607,
                    `MenuKt$Menu$2`(third as () -> Unit, flags, 1),
                )
                val local = ColorSchemeKt.LocalColorScheme
                val impl = composer as ComposerImpl
                // Both container colours are surfaceContainerLowest, so the bar keeps the same
                // colour when collapsed by scrolling.
                AppBarKt.LargeTopAppBar(
                    title,
                    null,
                    actions,
                    null,
                    null,
                    MaterialThemeKt.largeTopAppBarColors_zjMxDiM(
                        (impl.consume(local) as ColorScheme).getSurfaceContainerLowest_0d7_KjU(),
                        (impl.consume(local) as ColorScheme).getSurfaceContainerLowest_0d7_KjU(),
                        composer,
                        0,
                        28,
                    ),
                    first as TopAppBarScrollBehavior,
                    composer,
                    390,
                    26,
                )
                return
            }

            1 -> {
                // Cases 1, 2, 3, 6, 8 and 9 re-invoke one composable with the captured arguments
                // when its scope restarts. Bit 0 is set before updateChangedFlags so the callee is
                // not skipped.
                ResultKt.LazyLayoutPrefetcher(
                    first as LazyLayoutPrefetchState,
                    (second as LazyLayoutItemContentFactory),
                    third as SubcomposeLayoutState,
                    composer,
                    Updater.updateChangedFlags(1 or flags),
                )
                return
            }

            2 -> {
                (first as LazySaveableStateHolder).SaveableStateProvider(
                    second,
                    (third as (Composer, Int) -> Unit),
                    composer,
                    Updater.updateChangedFlags(1 or flags),
                )
                return
            }

            3 -> {
                TuplesKt.CoreTextFieldRootBox(
                    first as Modifier,
                    second as TextFieldSelectionManager,
                    third as (Composer, Int) -> Unit,
                    composer,
                    Updater.updateChangedFlags(1 or flags),
                )
                return
            }

            4 -> {
                if ((changed and 0xb) == 2) {
                    val skipImpl = composer as ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return
                    }
                }
                val outerModifier = first as Modifier
                val selectionManager = second as SelectionManager
                val onClearSelectionRequested = `SelectionManager$5`(selectionManager, 1)
                // Focus handling for the selection area. The clear-selection pointer input is
                // present only while focused. Position updates, the focus requester and focus
                // changes are forwarded to selectionManager, and the result is made focusable.
                val focusModifier = FocusableKt.focusable(
                    null,
                    FocusModifierKt.onFocusChanged(
                        FocusModifierKt.focusRequester(
                            LayoutKt.onGloballyPositioned(
                                if (selectionManager.getHasFocus()) {
                                    // This is attached only while the manager has focus, so taps
                                    // outside a focused selection are not intercepted otherwise.
                                    SuspendingPointerInputFilterKt.pointerInput(
                                        modifier,
                                        Unit,
                                        `SelectionManager$onClearSelectionRequested$1`(
                                            selectionManager,
                                            onClearSelectionRequested,
                                            null,
                                        ),
                                    )
                                } else {
                                    modifier
                                },
                                `SelectionManager$1`(selectionManager, 4),
                            ),
                            selectionManager.focusRequester,
                        ),
                        `SelectionManager$1`(selectionManager, 5),
                    ),
                    true,
                )
                val onTouchModeChange = `SelectionManager$1`(selectionManager, 6)
                // The touch-mode pointerInput uses a constant key, so its gesture block is not
                // restarted on recomposition. Key events go to the selection manager before the
                // magnifier modifier is appended.
                SimpleLayoutKt.SimpleLayout(
                    outerModifier.then(
                        KeyEventType.onKeyEvent(
                            SuspendingPointerInputFilterKt.pointerInput(
                                focusModifier,
                                8675309,
                                `SelectionGesturesKt$updateSelectionTouchMode$1`(onTouchModeChange, null),
                            ),
                            `SelectionManager$1`(selectionManager, 7),
                        ).then(
                            if (selectionManager.`draggingHandle$delegate`.value != null &&
                                selectionManager.isInTouchMode() &&
                                selectionManager.`isNonEmptySelection$foundation_release`() &&
                                MagnifierStyle.TextDefault.isSupported()
                            ) {
                                // The magnifier is added only while a handle is dragged in touch
                                // mode over a non-empty selection, and only where the platform
                                // supports the text magnifier style.
                                UnsignedKt.composed(
                                    modifier,
                                    `SelectionManager_androidKt$selectionMagnifier$1`(0, selectionManager),
                                )
                            } else {
                                modifier
                            },
                        ),
                    ),
                    TuplesKt.composableLambda(
                        composer,
                        1375295262,
                        `CanvasKt$Canvas$1`(third as (Composer, Int) -> Unit, flags, selectionManager, 8),
                    ),
                    composer,
                    48,
                    0,
                )
                return
            }

            // Here bit 0 is OR-ed after updateChangedFlags, not before as in the other restart
            // branches.
            5 -> {
                (first as ComposableLambdaImpl).invoke(
                    second,
                    third,
                    composer,
                    1 or Updater.updateChangedFlags(flags),
                )
                return
            }

            6 -> {
                (first as SaveableStateHolderImpl).SaveableStateProvider(
                    second,
                    (third as (Composer, Int) -> Unit),
                    composer,
                    Updater.updateChangedFlags(1 or flags),
                )
                return
            }

            7 -> {
                if ((changed and 0xb) == 2) {
                    val skipImpl = composer as ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return
                    }
                }
                // The argument is built as (flags and 112) shl 3 or 72. For example, flags 0x30
                // gives 0x180 or 0x48 = 0x1c8.
                CompositionLocalsKt.ProvideCommonCompositionLocals(
                    first as AndroidComposeView,
                    second as AndroidUriHandler,
                    third as (Composer, Int) -> Unit,
                    composer,
                    (flags and 112) shl 3 or 72,
                )
                return
            }

            8 -> {
                CompositionLocalsKt.ProvideCommonCompositionLocals(
                    first as Owner,
                    second as UriHandler,
                    third as (Composer, Int) -> Unit,
                    composer,
                    Updater.updateChangedFlags(1 or flags),
                )
                return
            }

            9 -> {
                `UInt$Companion`.LocalOwnersProvider(
                    first as NavBackStackEntry,
                    second as SaveableStateHolder,
                    third as (Composer, Int) -> Unit,
                    composer,
                    Updater.updateChangedFlags(1 or flags),
                )
                return
            }

            10 -> {
                (first as AndroidScreenLifecycleOwner).ProvideBeforeScreenContent(
                    second as Function4<*, *, *, *>,
                    third as (Composer, Int) -> Unit,
                    composer,
                    1 or flags,
                )
                return
            }

            11 -> {
                ScreenLifecycleKt.MultipleProvideBeforeScreenContent(
                    first as List<*>,
                    second as Function4<*, *, *, *>,
                    third as (Composer, Int) -> Unit,
                    composer,
                    1 or flags,
                )
                return
            }

            12 -> {
                (first as ScreenLifecycleOwner).ProvideBeforeScreenContent(
                    second as Function4<*, *, *, *>,
                    third as (Composer, Int) -> Unit,
                    composer,
                    1 or flags,
                )
                return
            }

            // The call below passes (flags shr 3) and 0x70 or 0x200. For example, flags 0x380
            // gives 0x70 or 0x200 = 0x270. Each screen's saved state is held under its String key
            // in the navigator's holder.
            13 -> {
                if ((changed and 0xb) == 2) {
                    val skipImpl = composer as ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return
                    }
                }
                (first as Navigator).stateHolder.SaveableStateProvider(
                    second as String,
                    third as (Composer, Int) -> Unit,
                    composer,
                    (flags shr 3) and 0x70 or 0x200,
                )
                return
            }

            14 -> {
                if ((changed and 0xb) == 2) {
                    val skipImpl = composer as ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return
                    }
                }
                // The column takes first as its width modifier and scrolls vertically with the
                // given ScrollState.
                val columnModifier = ImageKt.`verticalScroll$default`(
                    OffsetKt.width(first as Modifier),
                    second as ScrollState,
                )
                val content = third as (Any?, Composer, Int) -> Unit
                val impl = composer as ComposerImpl
                // Two groups and a node are opened here. The four end calls below close them in
                // reverse order, with end(true) paired with startReusableNode.
                impl.startReplaceableGroup(-483455358)
                val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                    Arrangement.Top,
                    `Alignment$Companion`.Start,
                    impl,
                )
                impl.startReplaceableGroup(-1323940314)
                val compoundKeyHash = impl.compoundKeyHash
                val currentCompositionLocalMap = impl.currentCompositionLocalScope()
                val constructor = `ComposeUiNode$Companion`.Constructor
                val materializerOf = LayoutKt.modifierMaterializerOf(columnModifier)
                // Nodes can be emitted only through an Applier. Otherwise invalidApplier is called
                // before any node is touched.
                if (impl.applier !is Applier<*>) {
                    SparseArrayKt.invalidApplier()
                }
                impl.startReusableNode()
                // The layout node is created on first insertion and reused on later
                // recompositions.
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                Updater.set_impl(impl, columnMeasurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                Updater.set_impl(
                    impl,
                    currentCompositionLocalMap,
                    `ComposeUiNode$Companion`.SetResolvedCompositionLocals,
                )
                val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                // The composite key hash is written when inserting or when the stored slot
                // differs. Unchanged hashes cost no update.
                if (impl.inserting || !UnsignedKt.areEqual(impl.nextSlot(), compoundKeyHash)) {
                    `_BOUNDARY$$ExternalSyntheticOutline0`.m(
                        compoundKeyHash,
                        impl,
                        compoundKeyHash,
                        setCompositeKeyHash,
                    )
                }
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl, materializerOf, impl, 0, 2058660585)
                // The content gets ColumnScope and the flags (flags shr 9) and 0x70 or 6. For
                // example, flags 0xe000 gives 0x70 or 6 = 0x76.
                content.invoke(
                    ColumnScopeInstance.INSTANCE,
                    impl,
                    (flags shr 9) and 0x70 or 6,
                )
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                return
            }

            15 -> {
                if ((changed and 0xb) == 2) {
                    val skipImpl = composer as ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return
                    }
                }
                // The inner Box is centred in the caller's BoxScope. Its own children align to
                // TopStart.
                val boxModifier = (first as BoxScope).align(`Alignment$Companion`.Center)
                val content = second as (Float, Composer, Int) -> Unit
                val xDistance = third as MutableFloatState
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(733328855)
                val boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(
                    `Alignment$Companion`.TopStart,
                    false,
                    impl,
                )
                impl.startReplaceableGroup(-1323940314)
                val compoundKeyHash = impl.compoundKeyHash
                val currentCompositionLocalMap = impl.currentCompositionLocalScope()
                val constructor = `ComposeUiNode$Companion`.Constructor
                val materializerOf = LayoutKt.modifierMaterializerOf(boxModifier)
                if (impl.applier !is Applier<*>) {
                    SparseArrayKt.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                Updater.set_impl(impl, boxMeasurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                Updater.set_impl(
                    impl,
                    currentCompositionLocalMap,
                    `ComposeUiNode$Companion`.SetResolvedCompositionLocals,
                )
                val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                if (impl.inserting || !UnsignedKt.areEqual(impl.nextSlot(), compoundKeyHash)) {
                    `_BOUNDARY$$ExternalSyntheticOutline0`.m(
                        compoundKeyHash,
                        impl,
                        compoundKeyHash,
                        setCompositeKeyHash,
                    )
                }
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl, materializerOf, impl, 0, 2058660585)
                // Reading the float state during composition ties this body to xDistance, so it
                // recomposes when the distance changes. The flags are (flags shl 3) and 0x70; for
                // example, 0x0e gives 0x70.
                content.invoke(
                    (xDistance as SnapshotMutableFloatStateImpl).getFloatValue(),
                    impl,
                    (flags shl 3) and 0x70,
                )
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                return
            }

            16 -> {
                if ((changed and 0xb) == 2) {
                    val skipImpl = composer as ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return
                    }
                }
                // The row fills the max width at 64 dp high. It is clickable with 24 dp horizontal
                // padding and 16 dp between icon and text.
                val modifier2 = SizeKt.height_3ABfNKs(SizeKt.FillWholeMaxWidth, 64f)
                val onClick = third as () -> Unit
                val impl = composer as ComposerImpl
                // This remembers the click lambda. It is rebuilt only when onClick changes or on
                // first composition, when the slot is Empty.
                impl.startReplaceableGroup(1157296644)
                val onClickChanged = impl.changed(onClick)
                var rememberedValue = impl.nextSlot()
                if (onClickChanged || rememberedValue === empty) {
                    rememberedValue = `ImageKt$Image$$inlined$Layout$1`(onClick, 11)
                    impl.updateValue(rememberedValue)
                }
                impl.end(false)
                val rowModifier = OffsetKt.`padding_VpY3zN4$default`(
                    ImageKt.`clickable_XHw0xAI$default`(
                        modifier2,
                        false,
                        rememberedValue as () -> Unit,
                        7,
                    ),
                    24f,
                    0.0f,
                    2,
                )
                val horizontal = Arrangement.spacedBy_0680j_4(16f)
                val vertical = `Alignment$Companion`.CenterVertically
                val icon = first as ImageVector
                val text = second as String
                impl.startReplaceableGroup(693286680)
                val rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontal, vertical, impl)
                impl.startReplaceableGroup(-1323940314)
                val compoundKeyHash = impl.compoundKeyHash
                val currentCompositionLocalMap = impl.currentCompositionLocalScope()
                val constructor = `ComposeUiNode$Companion`.Constructor
                val materializerOf = LayoutKt.modifierMaterializerOf(rowModifier)
                if (impl.applier !is Applier<*>) {
                    SparseArrayKt.invalidApplier()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                Updater.set_impl(impl, rowMeasurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                Updater.set_impl(
                    impl,
                    currentCompositionLocalMap,
                    `ComposeUiNode$Companion`.SetResolvedCompositionLocals,
                )
                val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                if (impl.inserting || !UnsignedKt.areEqual(impl.nextSlot(), compoundKeyHash)) {
                    `_BOUNDARY$$ExternalSyntheticOutline0`.m(
                        compoundKeyHash,
                        impl,
                        compoundKeyHash,
                        setCompositeKeyHash,
                    )
                }
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl, materializerOf, impl, 0, 2058660585)
                // The icon is 20 dp with flags (flags shr 12) and 0xe or 0x1b0. For example, flags
                // 0x2000 gives 2 or 0x1b0 = 0x1b2.
                IconKt.Icon_ww6aTOc(
                    icon,
                    null,
                    SizeKt.size_3ABfNKs(modifier, 20f),
                    0L,
                    impl,
                    (flags shr 12) and 0xe or 0x1b0,
                    8,
                )
                // The text uses bodyLarge from the current Typography. Its flags are (flags shr 9)
                // and 0xe; for example, 0x400 gives 2.
                TextKt.Text__4IGK_g(
                    text,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (impl.consume(TypographyKt.LocalTypography) as Typography).bodyLarge,
                    impl,
                    (flags shr 9) and 0xe,
                    0,
                    65534,
                )
                // This passes the same false, true, false, false end order as the explicit calls
                // in cases 14 and 15. The row's groups and node must be closed before returning.
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl, false, true, false, false)
                return
            }

            17 -> {
                if ((changed and 0xb) == 2) {
                    val skipImpl = composer as ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return
                    }
                }
                val title = TuplesKt.composableLambda(
                    composer,
                    2065275391,
                    `SongsKt$Songs$1$3$1$1$2`(second as MutableState<*>, 2),
                )
                val actions = TuplesKt.composableLambda(
                    composer,
                    -8745411,
                    `MenuKt$Menu$2`(third as () -> Unit, flags, 3),
                )
                // A transparent container in both states lets whatever is behind the bar show
                // through, collapsed or not.
                val containerColor = Color.Transparent
                AppBarKt.LargeTopAppBar(
                    title,
                    null,
                    actions,
                    null,
                    null,
                    MaterialThemeKt.largeTopAppBarColors_zjMxDiM(
                        containerColor,
                        containerColor,
                        composer,
                        54,
                        28,
                    ),
                    first as TopAppBarScrollBehavior,
                    composer,
                    390,
                    26,
                )
                return
            }

            18 -> {
                if ((changed and 0xb) == 2) {
                    val skipImpl = composer as ComposerImpl
                    if (skipImpl.getSkipping()) {
                        skipImpl.skipToGroupEnd()
                        return
                    }
                }
                val local = AndroidCompositionLocals_androidKt.LocalContext
                val impl = composer as ComposerImpl
                val context = impl.consume(local) as Context
                // Remembered coroutine scope tied to this composition
                val slot = `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl, 773894976, -492369756)
                // A new composition-scoped coroutine scope is created only when the remembered
                // slot is Empty. Later recompositions reuse the stored one, and it is cancelled
                // when it leaves the composition.
                val canceller = if (slot === empty) {
                    `_BOUNDARY$$ExternalSyntheticOutline0`.m(
                        Updater.createCompositionCoroutineScope(impl),
                        impl,
                    )
                } else {
                    slot
                }
                // Together with the next end call, this closes the two groups whose keys were
                // passed to the slot lookup above.
                impl.end(false)
                val coroutineScope = (canceller as CompositionScopedCoroutineScopeCanceller).coroutineScope
                impl.end(false)
                // The same scroll behavior drives both the Scaffold's nested scroll and the case
                // 17 top bar. Content scrolling therefore collapses the bar, and it expands again
                // only once the content is back at the top.
                val scrollBehavior = MaterialThemeKt.exitUntilCollapsedScrollBehavior(impl)
                val scaffoldModifier = NestedScrollSource.`nestedScroll$default`(
                    modifier,
                    scrollBehavior.nestedScrollConnection,
                )
                val firstState = first as MutableState<*>
                // Case 17 receives scrollBehavior as first, firstState as second and the dismiss
                // callback as third.
                val topBar = TuplesKt.composableLambda(
                    impl,
                    33339608,
                    `BrowserKt$Browser$1$1`(scrollBehavior, firstState, third as () -> Unit, dirty, 17),
                )
                val containerColor = Color.Transparent
                val contentColor = (impl.consume(ContentColorKt.LocalContentColor) as Color).value
                impl.startReplaceableGroup(-675090670)
                val insetsHolder = `FillElement$Companion`.current(impl)
                impl.end(false)
                val statusBars = insetsHolder.statusBars
                // The scaffold content gets both states, the remembered coroutine scope and the
                // current Context.
                val content = `BrowserKt$Browser$1$2$1$4`(
                    second as MutableState<*>,
                    firstState,
                    coroutineScope,
                    context,
                    2,
                )
                // The container is transparent, the content colour comes from LocalContentColor,
                // and the status bar insets are applied to the content.
                ScaffoldKt.Scaffold_TvnljyQ(
                    scaffoldModifier,
                    topBar,
                    null,
                    null,
                    null,
                    0,
                    containerColor,
                    contentColor,
                    statusBars,
                    TuplesKt.composableLambda(impl, -998774419, content),
                    impl,
                    806879280,
                    60,
                )
                return
            }

            else -> {
                // All remaining classIds render the editable info item, with an OR of 1 into the
                // flags before updateChangedFlags.
                ResultKt.`_access$EditableInfoItem`(
                    first as String,
                    second as TextFieldValue,
                    third as (String) -> Unit,
                    composer,
                    Updater.updateChangedFlags(flags or 1),
                )
                return
            }
        }
    }
}
