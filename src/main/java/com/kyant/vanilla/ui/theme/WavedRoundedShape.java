/*
 * Outlines a wavy circle whose radius swings count times around the loop, with a depth set by
 * amplitudeMultiplier, and stretches the result to fill the given width and height.
 */
package com.kyant.vanilla.ui.theme;

import androidx.compose.runtime.Updater;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.BrushKt;
import androidx.compose.ui.graphics.Outline$Generic;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.UnsignedKt;

public final class WavedRoundedShape implements Shape {
    public final int count;
    public final float amplitudeMultiplier;

    public WavedRoundedShape(int count, float amplitudeMultiplier) {
        this.count = count;
        this.amplitudeMultiplier = amplitudeMultiplier;
    }

    @Override
    public final BrushKt createOutline_Pq9zytI(long size, LayoutDirection layoutDirection, Density density) {
        UnsignedKt.checkNotNullParameter(layoutDirection, "layoutDirection");
        UnsignedKt.checkNotNullParameter(density, "density");
        AndroidPath path = BrushKt.Path();
        Rect rect = Updater.toRect_uvyYCjk(size);
        float amplitudeMultiplier = this.amplitudeMultiplier;
        // scale is 1 + amplitudeMultiplier/24, which equals the peak radius 1 +
        // amplitudeMultiplier/(3*count) when count is 8.
        float scale = (0.041666668f * amplitudeMultiplier) + 1;
        // Traces a circle whose radius oscillates `count` times, sampled at 1000 points
        int i = 0;
        while (i < 1000) {
            double angle = (i * 6.283185307179586d) / 1000.0f;
            int count = this.count;
            double radius = Math.sin(count * angle) / (count * 3.0f) * amplitudeMultiplier + 1;
            double cos = Math.cos(angle) * radius;
            double sin = Math.sin(angle) * radius;
            // Adding scale moves the centre to (scale, scale), and dividing by 2*scale maps
            // 0..2*scale onto 0..width and 0..height; for example, at i = 0 with count 8 and
            // multiplier 1, x is about 0.98 of the width and y is half the height.
            double offset = scale;
            if (i == 0) {
                path.internalPath.moveTo((float) ((cos + offset) * (rect.getWidth() / scale / 2.0f)), (float) ((offset + sin) * (rect.getHeight() / scale / 2.0f)));
            } else {
                path.lineTo((float) ((cos + offset) * (rect.getWidth() / scale / 2.0f)), (float) ((offset + sin) * (rect.getHeight() / scale / 2.0f)));
            }
            i++;
        }
        return new Outline$Generic(path);
    }
}
