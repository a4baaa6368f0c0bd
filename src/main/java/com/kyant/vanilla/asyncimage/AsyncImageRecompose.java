/*
 * Holds every argument of one AsyncImage or AsyncCrossfadeImage call so that the composition can
 * run that call again. Compose invokes it with a Composer and a changed int. The object-typed
 * invoke unboxes that int and forwards to the int overload, which ignores it and passes the
 * captured flags instead. The kind field picks which function is called and which function type
 * placeholder is cast to.
 */
package com.kyant.vanilla.asyncimage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

// Recomposes AsyncImage (kind 0) or AsyncCrossfadeImage (other kinds) with the captured arguments.
public final class AsyncImageRecompose extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final Object data;
    public final Function1 transform;
    public final String key;
    public final String contentDescription;
    public final Modifier modifier;
    public final Function placeholder;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilter colorFilter;
    /**
     * Changed-parameter flags of the captured call. Each rerun passes them with the lowest bit
     * set, after updateChangedFlags from the Compose runtime adjusts them.
     */
    public final int changed;
    public final int defaults;

    public AsyncImageRecompose(Object data, Function1 transform, String key, String contentDescription,
            Modifier modifier, Function placeholder, Alignment alignment, ContentScale contentScale, float alpha,
            ColorFilter colorFilter, int changed, int defaults, int kind) {
        // Declares arity two, matching the Composer and changed-int arguments of invoke.
        super(2);
        this.kind = kind;
        this.data = data;
        this.transform = transform;
        this.key = key;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.placeholder = placeholder;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignoredChanged) {
        invoke(composer, ignoredChanged.intValue());
        return Unit.INSTANCE;
    }

    public void invoke(Composer composer, int ignoredChanged) {
        switch (kind) {
            case 0:
                // Placeholder must be a Function3 here and a Function2 in the default branch; any
                // other value throws ClassCastException at the cast.
                AsyncImageKt.AsyncImage(data, transform, key, contentDescription, modifier, (Function3) placeholder,
                        alignment, contentScale, alpha, colorFilter, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return;
            default:
                AsyncImageKt.AsyncCrossfadeImage(data, transform, key, contentDescription, modifier,
                        (Function2) placeholder, alignment, contentScale, alpha, colorFilter, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return;
        }
    }
}
