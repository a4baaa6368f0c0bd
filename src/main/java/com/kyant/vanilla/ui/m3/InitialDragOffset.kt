/*
 * Init lambda for the rememberSaveable drag offset; each call returns a new Animatable starting at
 * 0f.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Lambda

object InitialDragOffset :
    Lambda<Animatable<Float, AnimationVector1D>>(0), Function0<Animatable<Float, AnimationVector1D>> {
    override fun invoke(): Animatable<Float, AnimationVector1D> {
        return Animatable(0f)
    }
}
