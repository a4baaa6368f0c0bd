/*
 * Supplies an Indication whose instance is built during composition from the current color scheme.
 * Each call reads the primary color from LocalColorScheme, builds a SoftRippleIndication with that
 * color and a smooth rounded shape of 16, and hands the remembering step to it. The work sits
 * inside a replaceable group that is opened and closed within the call.
 */
package com.kyant.vanilla.ui.theme;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationInstance;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.ResultKt;

public final class SoftRippleIndicationKt$softRippleIndication$1 implements Indication {
    @Override
    public final IndicationInstance rememberUpdatedInstance(InteractionSource interactionSource, Composer composer, int i) {
        IndicationInstance rememberUpdatedInstance;
        ResultKt.checkNotNullParameter("interactionSource", interactionSource);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // This group must be closed by the end call below before returning, or the composer's
        // group structure is left unbalanced.
        composerImpl.startReplaceableGroup(-1440154383);
        long primary_0d7_KjU = ((ColorScheme) composerImpl.consume(ColorSchemeKt.LocalColorScheme)).getPrimary_0d7_KjU();
        // A new SoftRippleIndication is built on every call, so a change of primary color is
        // picked up. The mask 14 (binary 1110) forwards only bits 1 to 3 of the incoming flags.
        rememberUpdatedInstance = new SoftRippleIndication(primary_0d7_KjU, ResultKt.SmoothRoundedCornerShape_0680j_4(16)).rememberUpdatedInstance(interactionSource, composerImpl, i & 14);
        composerImpl.end(false);
        return rememberUpdatedInstance;
    }
}
