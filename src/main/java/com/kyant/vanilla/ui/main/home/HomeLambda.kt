/*
 * HomeLambda is one three-argument function object whose classId picks among several unrelated
 * bodies, with groupModeDelegate holding the single captured value that each body casts to its own
 * type. Ids 0 and 5 hand an AnimatedVisibilityScope and composer to the two-argument invoke, ids 1
 * and 3 route a measure pass to invoke_3p2s80s, id 2 returns a captured animation spec, and other
 * ids draw a centered image section gated on an installed package. Id 4 remembers a TextFieldSize
 * and wraps it in a new id-3 HomeLambda used as a layout block, so those two ids work as a pair.
 * The composable bodies drive ComposerImpl by hand: a remembered value is read with nextSlot,
 * rebuilt when the slot is empty or an input changed, stored with updateValue, and each
 * startReplaceableGroup is matched by an end.
 */
package com.kyant.vanilla.ui.main.home

import _COROUTINE.`_BOUNDARY$$ExternalSyntheticOutline0`
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.animation.`AnimatedContentKt$AnimatedContent$5$1$1$1`
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.EasingFunctionsKt
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.`InfiniteTransition$TransitionAnimationState`
import androidx.compose.animation.core.`SuspendAnimationKt$animate$3`
import androidx.compose.animation.core.`Transition$Segment`
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.`FillNode$measure$1`
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.TextFieldDelegateKt
import androidx.compose.foundation.text.TextFieldSize
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.`FontFamily$Resolver`
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.os.BundleKt
import androidx.tracing.Trace
import com.kyant.vanilla.R
import com.kyant.vanilla.data.playable.Browsable
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.datasaver.DataSaverMutableState
import com.kyant.vanilla.ui.main.songs.`GroupsKt$Groups$1$1$3$2$1$1$1`
import com.kyant.vanilla.ui.main.songs.`SongKt$Song$1$1$1$3$2`
import com.kyant.vanilla.ui.settings.screen.`AboutKt$About$1$3$1$1`
import kotlin.ResultKt
import kotlin.collections.`AbstractMap$toString$1`
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import utils.ColorUtils
import utils.MathUtils

/**
 * classId must agree with the runtime type of groupModeDelegate; for example id 4 needs a
 * TextStyle, id 3 a TextFieldSize and id 0 a DataSaverMutableState, and a mismatch fails with a
 * ClassCastException at the cast.
 */
class HomeLambda(val classId: Int, val groupModeDelegate: Any?) :
    Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * All three arguments arrive untyped: the composable ids receive a scope, a Composer and the
     * changed-flags Int, while the measure ids receive a MeasureScope, a Measurable and a boxed
     * Constraints.
     */
    override fun invoke(
        receiver: Any?,
        receiver2: Any?,
        receiver3: Any?
    ): Any? {
        // Sentinel compared by identity with nextSlot results, so a slot that has never been
        // written is told apart from a remembered value.
        val empty = `Alignment$Companion`.Empty
        val unit = Unit
        val companion = `Modifier$Companion`.`$$INSTANCE`
        when (classId) {
            0 -> {
                val scope = receiver as AnimatedVisibilityScope
                val composer = receiver2 as Composer
                (receiver3 as Number).toInt()
                invoke(scope, composer)
                return unit
            }
            1 -> {
                // The boxed Constraints is unwrapped to its packed Long before the shared measure
                // body runs.
                return invoke_3p2s80s(
                    receiver as MeasureScope,
                    receiver2 as Measurable,
                    (receiver3 as Constraints).value
                )
            }
            2 -> {
                val segment = receiver as `Transition$Segment`<*>
                val composer = receiver2 as Composer
                (receiver3 as Number).toInt()
                val impl = composer as ComposerImpl
                // The group wraps only the cast, and the same captured spec is returned for every
                // transition segment.
                impl.startReplaceableGroup(438406499)
                val spec = groupModeDelegate as FiniteAnimationSpec<*>
                impl.end(false)
                return spec
            }
            3 -> {
                return invoke_3p2s80s(
                    receiver as MeasureScope,
                    receiver2 as Measurable,
                    (receiver3 as Constraints).value
                )
            }
            4 -> {
                val modifier = receiver as Modifier
                val composer = receiver2 as Composer
                (receiver3 as Number).toInt()
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(1582736677)
                // Reading these composition locals through consume makes this body recompose when
                // density, font resolver or layout direction change.
                val localDensity =
                    impl.consume(CompositionLocalsKt.LocalDensity) as Density
                val localFontFamilyResolver =
                    impl.consume(CompositionLocalsKt.LocalFontFamilyResolver) as `FontFamily$Resolver`
                val localLayoutDirection =
                    impl.consume(CompositionLocalsKt.LocalLayoutDirection) as LayoutDirection
                val textStyle = groupModeDelegate as TextStyle
                impl.startReplaceableGroup(511388516)
                // A non-short-circuiting or is used so both changed calls always run; each one
                // advances the slot table, and skipping the second would shift every later slot
                // read.
                var invalid =
                    impl.changed(textStyle) or impl.changed(localLayoutDirection)
                var result = impl.nextSlot()
                if (invalid || result === empty) {
                    // The style with direction-dependent defaults filled in is cached until the
                    // raw style or the layout direction changes.
                    result = BundleKt.resolveDefaults(textStyle, localLayoutDirection)
                    impl.updateValue(result)
                }
                impl.end(false)
                val textStyle2 = result as TextStyle
                impl.startReplaceableGroup(511388516)
                invalid = impl.changed(localFontFamilyResolver) or impl.changed(
                    textStyle2
                )
                var result2 = impl.nextSlot()
                if (invalid || result2 === empty) {
                    val spanStyle = textStyle2.spanStyle
                    val fontFamily = spanStyle.fontFamily
                    // Unset span attributes fall back to FontWeight.Normal and to the raw style
                    // and synthesis values 0 and 1 before resolution.
                    val fontWeight = spanStyle.fontWeight ?: FontWeight.Normal
                    val fontStyle = spanStyle.fontStyle?.value ?: 0
                    val fontSynthesis = spanStyle.fontSynthesis?.value ?: 1
                    // The resolver returns a State, and reading its value later in this
                    // composition subscribes the body, so a typeface that finishes loading
                    // triggers a recompose.
                    result2 = (localFontFamilyResolver as FontFamilyResolverImpl).resolve_DPcqOEQ(
                        fontFamily,
                        fontWeight,
                        fontStyle,
                        fontSynthesis
                    )
                    impl.updateValue(result2)
                }
                impl.end(false)
                val resolveTypeface = result2 as State<Any>
                impl.startReplaceableGroup(-492369756)
                var result3 = impl.nextSlot()
                // Remembered once with no keys; afterwards the same instance is updated in place
                // by the check below, so the layout block built from it always sees current
                // values.
                if (result3 === empty) {
                    result3 =
                        TextFieldSize(localLayoutDirection, localDensity, localFontFamilyResolver, textStyle, resolveTypeface.value)
                    impl.updateValue(result3)
                }
                impl.end(false)
                val textFieldSize = result3 as TextFieldSize
                val typeface = resolveTypeface.value
                // Recompute the minimum size only when one of its inputs changed
                if (localLayoutDirection != textFieldSize.layoutDirection
                    || localDensity != textFieldSize.density
                    || localFontFamilyResolver != textFieldSize.fontFamilyResolver
                    || textStyle2 != textFieldSize.resolvedStyle
                    || typeface != textFieldSize.typeface
                ) {
                    textFieldSize.layoutDirection = localLayoutDirection
                    textFieldSize.density = localDensity
                    textFieldSize.fontFamilyResolver = localFontFamilyResolver
                    textFieldSize.resolvedStyle = textStyle2
                    textFieldSize.typeface = typeface
                    // The minimum size is measured for one line of placeholder text and stored as
                    // a packed IntSize with the width in the upper 32 bits and the height in the
                    // lower 32.
                    textFieldSize.minSize = TextFieldDelegateKt.computeSizeForDefaultText(
                        textStyle2,
                        localDensity,
                        localFontFamilyResolver,
                        TextFieldDelegateKt.EmptyTextReplacement,
                        1
                    )
                }
                // A new id-3 lambda is built on each composition but holds the shared
                // TextFieldSize, so measuring goes through the else branch of invoke_3p2s80s.
                val layoutModifier = LayoutKt.layout(companion, HomeLambda(3, textFieldSize))
                // Closes the group opened at the start of this id, balancing the slot table before
                // the modifier is returned.
                impl.end(false)
                return layoutModifier
            }
            5 -> {
                val scope = receiver as AnimatedVisibilityScope
                val composer = receiver2 as Composer
                (receiver3 as Number).toInt()
                invoke(scope, composer)
                return unit
            }
            else -> {
                val itemScope = receiver as LazyItemScopeImpl
                val composer = receiver2 as Composer
                val changed = (receiver3 as Number).toInt()
                // When the masked changed flags equal 16 and the composer is in skipping mode, the
                // whole group is skipped and the previously emitted content is kept.
                if ((changed and 0x51) == 16) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.skipping) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                val context = groupModeDelegate as Context
                // The donation section is only shown when WeChat is installed
                val info = try {
                    // API 33 brought the PackageInfoFlags overload, so older levels use the
                    // int-flags form; a missing package becomes null instead of throwing, and then
                    // nothing below is emitted.
                    if (Build.VERSION.SDK_INT >= 33)
                        context.packageManager.getPackageInfo(
                            "com.tencent.mm",
                            PackageManager.PackageInfoFlags.of(0)
                        ) else context.packageManager.getPackageInfo(
                        "com.tencent.mm",
                        0
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
                if (info != null) {
                    // A subtitle is followed by a full-width Box whose children are centered on
                    // top of each other.
                    ResultKt.Subtitle(6, composer, "支持我们")
                    val mod = SizeKt.`fillMaxWidth$default`(companion)
                    val centerAlignment = `Alignment$Companion`.Center
                    val impl = composer as ComposerImpl
                    // The Box node is built by hand: check the applier, start a reusable node,
                    // create it on first insertion or reuse it afterwards, then set its measure
                    // policy and resolved locals.
                    impl.startReplaceableGroup(733328855)
                    val measurePolicy =
                        BoxKt.rememberBoxMeasurePolicy(centerAlignment, false, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val localMap = impl.currentCompositionLocalScope()
                    val factory = `ComposeUiNode$Companion`.Constructor
                    val materializer = LayoutKt.modifierMaterializerOf(mod)
                    if (impl.applier !is Applier<*>) {
                        Trace.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(factory) else impl.useNode()
                    BundleKt.set_impl(impl, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    `_BOUNDARY$$ExternalSyntheticOutline0`.m(
                        0,
                        materializer,
                        `_BOUNDARY$$ExternalSyntheticOutline0`.m(
                            impl,
                            localMap,
                            `ComposeUiNode$Companion`.SetResolvedCompositionLocals,
                            impl
                        ),
                        impl,
                        2058660585
                    )
                    val colorScheme = ColorSchemeKt.LocalColorScheme
                    // The mask drawable is drawn as a 160 dp icon inside 32 dp padding and tinted
                    // with the theme primary color; the Box centers the later children over it.
                    IconKt.Icon_ww6aTOc(
                        ResultKt.painterResource(R.drawable.mask, impl),
                        "微信\n赞赏码",
                        SizeKt.size_3ABfNKs(OffsetKt.padding_3ABfNKs(companion, 32f), 160f),
                        (impl.consume(colorScheme) as ColorScheme).getPrimary_0d7_KjU(),
                        impl,
                        440,
                        0
                    )
                    val circleShape = RoundedCornerShapeKt.CircleShape
                    // The launcher icon is shown as a 72 dp image clipped to a circle, stacked in
                    // the center of the Box over the larger icon.
                    ImageKt.Image(
                        ResultKt.painterResource(R.drawable.ic_launcher, impl),
                        null,
                        BlurKt.clip(SizeKt.size_3ABfNKs(companion, 72f), circleShape),
                        null,
                        null,
                        0.0f,
                        null,
                        impl,
                        56,
                        120
                    )
                    // The InfiniteTransition is created on first composition and then remembered
                    // in its slot, so the same instance drives the animation across
                    // recompositions.
                    var transitionSlot = `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl, 1013651573, -492369756)
                    if (transitionSlot === empty) {
                        transitionSlot = InfiniteTransition("InfiniteTransition")
                        impl.updateValue(transitionSlot)
                    }
                    impl.end(false)
                    val infiniteTransition = transitionSlot as InfiniteTransition
                    // Running the transition inside composition keeps it ticking frames while this
                    // section is shown.
                    infiniteTransition.`run$animation_core_release`(impl, 8)
                    impl.end(false)
                    // Each cycle is a 1000 ms tween with EaseOutCubic easing, wrapped so it
                    // repeats without end.
                    val spec = ColorUtils.`infiniteRepeatable_9IiC70o$default`(
                        ColorUtils.`tween$default`(1000, 0, EasingFunctionsKt.EaseOutCubic, 2),
                        2,
                        0L,
                        4
                    )
                    impl.startReplaceableGroup(-644770905)
                    // The animated float moves between -15 and 15, a range of 30 units per cycle.
                    val initialValue = -15.0f
                    val targetValue = 15.0f
                    val converter = VectorConvertersKt.FloatToVector
                    impl.startReplaceableGroup(-1062847727)
                    impl.startReplaceableGroup(-492369756)
                    var stateSlot = impl.nextSlot()
                    // The animation state is created only once; the SideEffect below pushes the
                    // current start, end and spec into it after every composition, so changed
                    // bounds reach the running animation.
                    if (stateSlot === empty) {
                        stateSlot = `InfiniteTransition$TransitionAnimationState`(
                            infiniteTransition,
                            initialValue,
                            targetValue,
                            converter,
                            spec,
                            "FloatAnimation"
                        )
                        impl.updateValue(stateSlot)
                    }
                    impl.end(false)
                    val animationState = stateSlot as `InfiniteTransition$TransitionAnimationState`<*, *>
                    ResultKt.SideEffect(
                        `SongKt$Song$1$1$1$3$2`(initialValue, animationState, targetValue, spec, 1),
                        impl
                    )
                    // The effect is keyed on the animation state, so it is set up once for the
                    // remembered instance and only rerun if a different state object appears.
                    ResultKt.DisposableEffect(
                        animationState,
                        `SuspendAnimationKt$animate$3`(infiniteTransition, 1, animationState),
                        impl
                    )
                    // These two ends close the animation groups opened just above, in reverse
                    // order of opening.
                    impl.end(false)
                    impl.end(false)
                    val offset = 50f
                    // A circular primary-colored surface is shifted 50 dp right and down from the
                    // center; its content lambda gets animationState, so the animated value is
                    // read inside that lambda.
                    SurfaceKt.Surface_T9BRK9s(
                        OffsetKt.offset_VpY3zN4(offset, offset),
                        circleShape,
                        (impl.consume(colorScheme) as ColorScheme).getPrimary_0d7_KjU(),
                        0L,
                        0.0f,
                        BundleKt.composableLambda(impl, 1680266184, `AboutKt$About$1$3$1$1`(0, animationState)),
                        impl,
                        12582918,
                        120
                    )
                    // Closes the Box content groups and its node so the caption is emitted after
                    // the Box, not inside it.
                    `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl, false, true, false, false)
                    // The caption fills the width with 24 dp of bottom padding and uses the
                    // bodyMedium style from the theme typography.
                    TextKt.Text__4IGK_g(
                        "微信赞赏码",
                        OffsetKt.`padding_qDBjuR0$default`(
                            SizeKt.`fillMaxWidth$default`(companion),
                            0.0f,
                            0.0f,
                            0.0f,
                            24f,
                            7
                        ),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (impl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium,
                        impl,
                        54,
                        0,
                        65020
                    )
                }
                return unit
            }
        }
    }

    /**
     * Ids 0 and 5 both come here; id 0 draws a toggle button and every other id lays out song
     * artwork in a flow row.
     */
    fun invoke(scope: AnimatedVisibilityScope, composer: Composer) {
        when (classId) {
            0 -> {
                val state = groupModeDelegate as DataSaverMutableState<Boolean>
                // The checked value is read through a HomeKt accessor, so the button reflects the
                // current value of the captured state.
                val checked = HomeKt.`_access$Home$lambda$3`(state)
                val impl = composer as ComposerImpl
                // The change callback is remembered and rebuilt only when a different state object
                // is passed, so recomposition keeps the same lambda instance.
                impl.startReplaceableGroup(1157296644)
                val changed = impl.changed(state)
                var onCheckedChange = impl.nextSlot()
                if (changed || onCheckedChange === `Alignment$Companion`.Empty) {
                    onCheckedChange = `AbstractMap$toString$1`(12, state)
                    impl.updateValue(onCheckedChange)
                }
                impl.end(false)
                // The toggle uses a transparent container color and the shared icon content from
                // ComposableSingletons.
                MathUtils.FilledIconToggleButton(
                    checked,
                    onCheckedChange as Function1<Boolean, Unit>,
                    null,
                    false,
                    null,
                    ColorUtils.filledIconToggleButtonColors_5tl4gsc(
                        Color.Transparent,
                        impl,
                        6,
                        62
                    ),
                    null,
                    `ComposableSingletons$HomeKt`.lambda_5,
                    impl,
                    12582912,
                    92
                )
                return
            }
            else -> {
                val companion = `Modifier$Companion`.`$$INSTANCE`
                // Only vertical padding of 16 dp is applied; the flow spaces items 8 dp apart
                // along both axes.
                val modifier = OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 16f, 1)
                val start = Arrangement.Start
                val spacing = 8f
                val horizontalArrangement = Arrangement.spacedBy_0680j_4(spacing)
                val verticalArrangement = Arrangement.spacedBy_0680j_4(spacing)
                val browsable = groupModeDelegate as Browsable
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(1098475987)
                // The row measure policy is derived from the two spacings and drives how the
                // artwork wraps onto new lines.
                val measurePolicy =
                    FlowLayoutKt.rowMeasurementHelper(horizontalArrangement, verticalArrangement, impl)
                impl.startReplaceableGroup(-1323940314)
                val localMap = impl.currentCompositionLocalScope()
                val factory = `ComposeUiNode$Companion`.Constructor
                val materializer = LayoutKt.modifierMaterializerOf(modifier)
                // The node setup matches the Box above: check the applier, create or reuse the
                // node, then set its measure policy and locals before the materializer runs.
                if (impl.applier !is Applier<*>) {
                    Trace.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                BundleKt.set_impl(impl, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                materializer.invoke(
                    `_BOUNDARY$$ExternalSyntheticOutline0`.m(
                        impl,
                        localMap,
                        `ComposeUiNode$Companion`.SetResolvedCompositionLocals,
                        impl
                    ),
                    impl,
                    0
                )
                impl.startReplaceableGroup(2058660585)
                impl.startReplaceableGroup(606340096)
                // One 40 dp image per song, clipped to an 8 dp smooth rounded shape and tagged
                // "song-" plus its id; an empty song list leaves the row with no children.
                for (song in browsable.songs as List<Song>) {
                    BundleKt.AsyncImage(
                        song,
                        `GroupsKt$Groups$1$1$3$2$1$1$1`.INSTANCE,
                        "song-" + song.id,
                        null,
                        BlurKt.clip(
                            SizeKt.size_3ABfNKs(companion, 40f),
                            ResultKt.SmoothRoundedCornerShape_0680j_4(spacing)
                        ),
                        null,
                        null,
                        null,
                        0.0f,
                        null,
                        impl,
                        3128,
                        992
                    )
                }
                // Closes the content groups and the layout node opened for the flow row, keeping
                // group nesting balanced before the last end.
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(impl, false, false, true, false)
                impl.end(false)
                return
            }
        }
    }

    /**
     * The Long is a packed Constraints value; id 1 takes the first branch and every other id the
     * text-field branch.
     */
    fun invoke_3p2s80s(
        scope: MeasureScope,
        measurable: Measurable,
        l: Long
    ): MeasureResult {
        val emptyMap = kotlin.collections.emptyMap<AlignmentLine, Int>()
        when (classId) {
            1 -> {
                // Measured with the incoming constraints unchanged, and the layout reports the
                // child's own size; placement is handed to a block that also receives the captured
                // ContentTransform.
                val placeable = measurable.measure_BRTryo0(l)
                return scope.layout(
                    placeable.width,
                    placeable.height,
                    emptyMap,
                    `AnimatedContentKt$AnimatedContent$5$1$1$1`(placeable, 0, groupModeDelegate as ContentTransform)
                )
            }
            else -> {
                val fillElement = SizeKt.FillWholeMaxWidth
                // Measure with the default text size, coerced into the incoming constraints
                val minSize = (groupModeDelegate as TextFieldSize).minSize
                // Min width and min height become the stored minimum size clamped to the incoming
                // bounds, and the max bounds stay from l; for example a size of 120 by 56 under
                // widths 0..100 and unbounded height gives min width 100 and min height 56.
                val placeable = measurable.measure_BRTryo0(
                    Constraints.`copy_Zbe2FdA$default`(
                        l,
                        BundleKt.coerceIn(
                            (minSize shr 32).toInt(),
                            Constraints.getMinWidth_impl(l),
                            Constraints.getMaxWidth_impl(l)
                        ),
                        0,
                        BundleKt.coerceIn(
                            IntSize.getHeight_impl(minSize),
                            Constraints.getMinHeight_impl(l),
                            Constraints.getMaxHeight_impl(l)
                        ),
                        0,
                        10
                    )
                )
                // The layout takes exactly the measured child size and places the child through a
                // FillNode placement block.
                return scope.layout(
                    placeable.width,
                    placeable.height,
                    emptyMap,
                    `FillNode$measure$1`(placeable, 5)
                )
            }
        }
    }
}
