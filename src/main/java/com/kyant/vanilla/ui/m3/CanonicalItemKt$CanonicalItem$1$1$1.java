/*
 * Draws composable content chosen by classId around a title composable supplied by the caller. Ids
 * 11, 10 and the default branch form a chain. Id 11 applies a MaterialTheme with the dynamic color
 * scheme and passes a new instance with id 10 as its content. Id 10 sets the content color to that
 * scheme's onSurface and nests an instance with id 9, which falls to the default branch and draws
 * the title. Id 5 emits layout nodes by hand through the ComposerImpl: an outer column holding a
 * status row, a weighted content column that draws the title, and a small rounded handle. Id 1
 * draws the title alone, passing 6 rather than 0 as its change flags.
 */
package com.kyant.vanilla.ui.m3;

import _COROUTINE._BOUNDARY$$ExternalSyntheticOutline0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.Arrangement$Center$1;
import androidx.compose.foundation.layout.Arrangement$Top$1;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment$Horizontal;
import androidx.compose.ui.BiasAlignment$Vertical;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.ComposeUiNode$Companion$SetDensity$1;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;

import com.kyant.vanilla.ui.settings.component.ComposableSingletons$PhoneShowcaseKt;
import com.kyant.vanilla.ui.theme.ThemeExtKt;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Function of a composer and change flags. Each instance holds one id and one title, and ids 10
 * and 11 build further instances that share the same title.
 */
public final class CanonicalItemKt$CanonicalItem$1$1$1 extends Lambda implements Function2 {
    // Selects which of the merged composable lambdas this instance runs
    public final int classId;
    /**
     * Drawn directly by ids 1 and 5 and by the default branch. Ids 10 and 11 only forward it to
     * the instance they nest.
     */
    public final Function2 title;

    /**
     * Entry through the Function2 interface. It casts the composer, unboxes the change flags from
     * a Number, runs the typed overload and always returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips the whole body only when the masked flags equal 2 and the composer reports
        // skipping. For example, flags of 2 or 6 both mask to 2 and can skip, while 0 masks to 0
        // and always runs.
        if ((changed & 0xb) == 2) {
            ComposerImpl skipper = (ComposerImpl) composer;
            if (skipper.getSkipping()) {
                skipper.skipToGroupEnd();
                return;
            }
        }
        switch (classId) {
            case 1:
                title.invoke(composer, 6);
                return;
            case 5:
                {
                    // Phone screen: status bar, content area and gesture handle
                    Modifier$Companion modifierCompanion = Modifier$Companion.$$INSTANCE;
                    // One 24 dp value serves as the column padding and as the status-bar and
                    // gesture-handle heights.
                    float barDp = 24;
                    // Outer column modifier: the 24 dp is the second padding argument, giving
                    // vertical space above the status row and below the handle, while the first
                    // argument stays zero.
                    Modifier columnModifier = OffsetKt.padding_VpY3zN4$default(modifierCompanion, 0.0F, barDp, 1);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceableGroup(-483455358);
                    Arrangement$Top$1 top = Arrangement.Top;
                    BiasAlignment$Horizontal start = Alignment$Companion.Start;
                    // Children stack from the top and align to the start edge. The same top and
                    // start pair is reused for the content column further down.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl);
                    composerImpl.startReplaceableGroup(-1323940314);
                    // The key hash and current locals are captured before the node is started, so
                    // they can be written into that node below.
                    int columnKeyHash = composerImpl.compoundKeyHash;
                    PersistentCompositionLocalMap columnLocals = composerImpl.currentCompositionLocalScope();
                    LayoutNode$Companion$Constructor$1 nodeConstructor = ComposeUiNode$Companion.Constructor;
                    ComposableLambdaImpl columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
                    // The applier type is checked once here, and the stored result guards all
                    // three node creations in this branch. A failed check calls invalidApplier and
                    // then throws.
                    boolean validApplier = composerImpl.applier instanceof Applier;
                    if (!validApplier) {
                        DividerKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    // On insertion a new layout node is built with the shared constructor. On
                    // later passes the node already at this position is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUiNode$Companion$SetDensity$1 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
                    // The measure policy and locals go through Updater.set_impl on every pass. The
                    // key hash below is written only on insertion or when the remembered hash
                    // differs from the current one.
                    Updater.set_impl(composerImpl, columnPolicy, setMeasurePolicy);
                    ComposeUiNode$Companion$SetDensity$1 setLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
                    Updater.set_impl(composerImpl, columnLocals, setLocals);
                    ComposeUiNode$Companion$SetDensity$1 setKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
                    if (composerImpl.inserting || !TuplesKt.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                        _BOUNDARY$$ExternalSyntheticOutline0.m(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
                    }
                    _BOUNDARY$$ExternalSyntheticOutline0.m(composerImpl, columnContent, composerImpl, 0, 2058660585);
                    ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

                    // Status bar: clock, camera dot and battery
                    Modifier rowHeightModifier = SizeKt.height_3ABfNKs(SizeKt.FillWholeMaxWidth, barDp);
                    float sixteenDp = 16;
                    // The 16 dp in the first padding argument gives the status row horizontal
                    // insets. Its height stays at the 24 dp set just before.
                    Modifier rowModifier = OffsetKt.padding_VpY3zN4$default(rowHeightModifier, sixteenDp, 0.0F, 2);
                    // With three children, SpaceBetween puts the clock at the start and the
                    // battery text at the end, and leaves the dot between them with equal gaps.
                    // Children are centered vertically within the 24 dp height.
                    Arrangement$Center$1 spaceBetween = Arrangement.SpaceBetween;
                    BiasAlignment$Vertical centerVertically = Alignment$Companion.CenterVertically;
                    composerImpl.startReplaceableGroup(693286680);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composerImpl);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int rowKeyHash = composerImpl.compoundKeyHash;
                    PersistentCompositionLocalMap rowLocals = composerImpl.currentCompositionLocalScope();
                    ComposableLambdaImpl rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
                    if (!validApplier) {
                        DividerKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set_impl(composerImpl, rowPolicy, setMeasurePolicy);
                    Updater.set_impl(composerImpl, rowLocals, setLocals);
                    if (composerImpl.inserting || !TuplesKt.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                        _BOUNDARY$$ExternalSyntheticOutline0.m(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
                    }
                    _BOUNDARY$$ExternalSyntheticOutline0.m(composerImpl, rowContent, composerImpl, 0, 2058660585);
                    DynamicProvidableCompositionLocal contentColorLocal = ContentColorKt.LocalContentColor;
                    // Status text uses the current content color at 0.74 alpha, read from
                    // LocalContentColor, so it follows whatever color an enclosing provider sets.
                    long statusColor = Color.copy_wmQWz5c$default(((Color) composerImpl.consume(contentColorLocal)).value, 0.74F);
                    StaticProvidableCompositionLocal typographyLocal = TypographyKt.LocalTypography;
                    // Fixed clock text in the labelSmall style of the current typography.
                    TextKt.Text__4IGK_g("12:00", null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, ((Typography) composerImpl.consume(typographyLocal)).labelSmall, composerImpl, 6, 0, 65530);
                    Modifier dotModifier = SizeKt.size_3ABfNKs(modifierCompanion, sixteenDp);
                    RoundedCornerShape circle = RoundedCornerShapeKt.CircleShape;
                    StaticProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.LocalColorScheme;
                    // A 16 dp circle filled with outlineVariant from the color scheme currently in
                    // scope. Its content is a shared lambda from the PhoneShowcase singletons.
                    SurfaceKt.Surface_T9BRK9s(dotModifier, circle, ((ColorScheme) composerImpl.consume(colorSchemeLocal)).outlineVariant, 0L,
                            0.0F, 0.0F, ComposableSingletons$PhoneShowcaseKt.lambda_1, composerImpl, 12582918, 120);
                    // The battery text repeats the clock's color and style, reading both locals
                    // again.
                    TextKt.Text__4IGK_g("100%", null,
                            Color.copy_wmQWz5c$default(((Color) composerImpl.consume(contentColorLocal)).value, 0.74F), 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((Typography) composerImpl.consume(typographyLocal)).labelSmall, composerImpl, 6, 0, 65530);
                    _BOUNDARY$$ExternalSyntheticOutline0.m(composerImpl, false, true, false, false);

                    // Content area filling the remaining height
                    Modifier bodyModifier = ColumnScope.weight$default(columnScope, modifierCompanion);
                    composerImpl.startReplaceableGroup(-483455358);
                    MeasurePolicy bodyPolicy = ColumnKt.columnMeasurePolicy(top, start, composerImpl);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int bodyKeyHash = composerImpl.compoundKeyHash;
                    PersistentCompositionLocalMap bodyLocals = composerImpl.currentCompositionLocalScope();
                    ComposableLambdaImpl bodyContent = LayoutKt.modifierMaterializerOf(bodyModifier);
                    if (!validApplier) {
                        DividerKt.invalidApplier();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set_impl(composerImpl, bodyPolicy, setMeasurePolicy);
                    Updater.set_impl(composerImpl, bodyLocals, setLocals);
                    if (composerImpl.inserting || !TuplesKt.areEqual(composerImpl.rememberedValue(), bodyKeyHash)) {
                        _BOUNDARY$$ExternalSyntheticOutline0.m(bodyKeyHash, composerImpl, bodyKeyHash, setKeyHash);
                    }
                    _BOUNDARY$$ExternalSyntheticOutline0.m(composerImpl, bodyContent, composerImpl, 0, 2058660585);
                    // Draws the title inside the weighted content column with change flags of 0.
                    title.invoke(composerImpl, 0);
                    // These four end calls close what was opened for the content column, so the
                    // handle that follows becomes the next child of the outer column.
                    composerImpl.end(false);
                    composerImpl.end(true);
                    composerImpl.end(false);
                    composerImpl.end(false);

                    // Gesture handle
                    SurfaceKt.Surface_T9BRK9s(SizeKt.size_VpY3zN4(SizeKt.height_3ABfNKs(modifierCompanion, barDp)
                            .then(new HorizontalAlignElement()), 48, 3), circle,
                            ((ColorScheme) composerImpl.consume(colorSchemeLocal)).outlineVariant, 0L, 0.0F, 0.0F,
                            ComposableSingletons$PhoneShowcaseKt.lambda_2, composerImpl, 12582912, 120);
                    _BOUNDARY$$ExternalSyntheticOutline0.m(composerImpl, false, true, false, false);
                    return;
                }
            case 10:
                {
                    ProvidableCompositionLocal contentColorLocal = ContentColorKt.LocalContentColor;
                    StaticProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.LocalColorScheme;
                    // Reads onSurface from the color scheme in scope. When this instance is nested
                    // by id 11, that scheme is the dynamic one.
                    long onSurface = ((ColorScheme) ((ComposerImpl) composer).consume(colorSchemeLocal)).onSurface;
                    // Provides onSurface as the content color for everything drawn inside,
                    // including the title.
                    Updater.CompositionLocalProvider(contentColorLocal.provides(new Color(onSurface)),
                            Updater.composableLambda(composer, -745753536,
                            new CanonicalItemKt$CanonicalItem$1$1$1(title, 9)), composer, 48);
                    return;
                }
            case 11:
                // Wraps everything in a MaterialTheme built from the scheme that
                // dynamicColorScheme returns. Its content is an id 10 instance sharing this title,
                // which completes the chain 11, 10, 9.
                DividerKt.MaterialTheme(ThemeExtKt.dynamicColorScheme(composer), null, null,
                        Updater.composableLambda(composer, 288006400,
                        new CanonicalItemKt$CanonicalItem$1$1$1(title, 10)), composer, 3072, 6);
                return;
            default:
                // Any id without its own case, such as 9, just draws the title with change flags
                // of 0.
                title.invoke(composer, 0);
                return;
        }
    }

    public CanonicalItemKt$CanonicalItem$1$1$1(Function2 title, int classId) {
        // The argument 2 is the lambda's arity: composer and change flags.
        super(2);
        this.classId = classId;
        this.title = title;
    }
}
