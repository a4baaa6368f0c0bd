package com.kyant.vanilla.ui.setup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

import kotlin.Unit;

/**
 * Setup screen that shows the permissions UI. A single shared instance is used as the screen.
 */
public final class PermissionsScreen implements Screen {

    public static final PermissionsScreen INSTANCE = new PermissionsScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        // The restart group wraps the whole body so that it can be re-run alone. Its end is always
        // reached through endRestartGroup below.
        composer2.startRestartGroup(-156855905);
        // The body is skipped only when bit 1 of changed is clear and the composer reports nothing
        // changed.
        if ((changed & 1) == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // This throws if no navigator is present in the composition.
            Navigator navigator = (Navigator) NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer2, 0);
            PermissionsKt.Permissions(() -> {
                navigator.push(ScanMusicScreen.INSTANCE);
                return Unit.INSTANCE;
            }, () -> {
                navigator.pop();
                return Unit.INSTANCE;
            }, composer2, 0);
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        // The scope is null when nothing in the body can trigger a restart. Otherwise the block
        // re-runs Content with the same flags.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer3, unused) -> {
                Content(composer3, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public final String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
