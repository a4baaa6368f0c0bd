/*
 * Builds a rounded-rectangle outline whose corners are quadratic curves, and offers five
 * ready-made instances. The CornerBasedShape parent resolves the four CornerSize values to floats
 * and passes them to createOutline_LjSzlW0, which returns a rectangle when all are zero and a path
 * outline otherwise; copy, equals and hashCode all work on the same four corner sizes.
 */
package com.kyant.vanilla.ui.theme;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.BrushKt;
import androidx.compose.ui.graphics.Outline$Generic;
import androidx.compose.ui.graphics.Outline$Rectangle;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.UnsignedKt;

public final class SmoothRoundedCornerShape extends CornerBasedShape {

    /**
     * shape4 to shape32 come from one factory called with 4, 8, 16, 24 and 32; shape32 is set in
     * its declaration and the others in the static block.
     */
    public static final SmoothRoundedCornerShape shape4;

    public static final SmoothRoundedCornerShape shape8;

    public static final SmoothRoundedCornerShape shape16;

    public static final SmoothRoundedCornerShape shape24;

    public static final SmoothRoundedCornerShape shape32 = UnsignedKt.SmoothRoundedCornerShape_0680j_4(32);

    static {
        shape4 = UnsignedKt.SmoothRoundedCornerShape_0680j_4(4);
        shape8 = UnsignedKt.SmoothRoundedCornerShape_0680j_4(8);
        shape16 = UnsignedKt.SmoothRoundedCornerShape_0680j_4(16);
        shape24 = UnsignedKt.SmoothRoundedCornerShape_0680j_4(24);
    }

    /**
     * All four corner sizes are required, and each null-check runs after the super call has
     * already received the values.
     */
    public SmoothRoundedCornerShape(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart) {
        super(topStart, topEnd, bottomEnd, bottomStart);
        UnsignedKt.checkNotNullParameter(topStart, "topStart");
        UnsignedKt.checkNotNullParameter(topEnd, "topEnd");
        UnsignedKt.checkNotNullParameter(bottomEnd, "bottomEnd");
        UnsignedKt.checkNotNullParameter(bottomStart, "bottomStart");
    }

    /**
     * Returns a new shape rather than altering this one, so the shared constants stay as they are
     * when a variant is derived.
     */
    @Override
    public final CornerBasedShape copy(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart) {
        UnsignedKt.checkNotNullParameter(topStart, "topStart");
        UnsignedKt.checkNotNullParameter(topEnd, "topEnd");
        UnsignedKt.checkNotNullParameter(bottomEnd, "bottomEnd");
        UnsignedKt.checkNotNullParameter(bottomStart, "bottomStart");
        return new SmoothRoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart);
    }

    /**
     * layoutDirection is checked for null and not otherwise read, so topStart is placed at the
     * top-left and topEnd at the top-right.
     */
    @Override
    public final BrushKt createOutline_LjSzlW0(long size, float topStart, float topEnd, float bottomEnd, float bottomStart, LayoutDirection layoutDirection) {
        BrushKt generic;
        UnsignedKt.checkNotNullParameter(layoutDirection, "layoutDirection");
        // When the four radii add up to zero, a rectangle outline is returned and no path is
        // built.
        if (topStart + topEnd + bottomEnd + bottomStart == 0.0f) {
            generic = new Outline$Rectangle(Updater.toRect_uvyYCjk(size));
        } else {
            // Each corner is drawn as a quadratic Bezier with the corner point as control point
            AndroidPath path = BrushKt.Path();
            Rect rect = Updater.toRect_uvyYCjk(size);
            float left = rect.left;
            // startX is where the top edge begins after the top-left curve, and the last curve
            // ends here to meet the start point.
            float startX = left + topStart;
            float top = rect.top;
            // Example for a 100 by 50 box with all corners 8: start at (8,0), line to (92,0),
            // curve to (100,8), line to (100,42), curve to (92,50), line to (8,50), curve to
            // (0,42), line to (0,8), then curve back to (8,0).
            path.internalPath.moveTo(startX, top);
            float right = rect.right;
            path.lineTo(right - topEnd, top);
            // A corner radius of 0 puts both ends of its curve on the corner point, which leaves a
            // sharp corner.
            path.quadraticBezierTo(right, top, right, topEnd + top);
            float bottom = rect.bottom;
            path.lineTo(right, bottom - bottomEnd);
            path.quadraticBezierTo(right, bottom, right - bottomEnd, bottom);
            path.lineTo(left + bottomStart, bottom);
            path.quadraticBezierTo(left, bottom, left, bottom - bottomStart);
            path.lineTo(left, topStart + top);
            path.quadraticBezierTo(left, top, startX, top);
            generic = new Outline$Generic(path);
        }
        return generic;
    }

    /**
     * Two shapes are equal only when all four CornerSize values match in turn under
     * UnsignedKt.areEqual.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmoothRoundedCornerShape)) {
            return false;
        }
        SmoothRoundedCornerShape smoothRoundedCornerShape = (SmoothRoundedCornerShape) obj;
        if (!UnsignedKt.areEqual(this.topStart, smoothRoundedCornerShape.topStart)) {
            return false;
        }
        if (!UnsignedKt.areEqual(this.topEnd, smoothRoundedCornerShape.topEnd)) {
            return false;
        }
        if (!UnsignedKt.areEqual(this.bottomEnd, smoothRoundedCornerShape.bottomEnd)) {
            return false;
        }
        return UnsignedKt.areEqual(this.bottomStart, smoothRoundedCornerShape.bottomStart);
    }

    public final int hashCode() {
        // Combines the four hashes in topStart, topEnd, bottomEnd, bottomStart order with
        // multiplier 31, matching the fields that equals compares.
        return this.bottomStart.hashCode() + ((this.bottomEnd.hashCode() + ((this.topEnd.hashCode() + (this.topStart.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "SmoothRoundedCornerShape(topStart = " + this.topStart + ", topEnd = " + this.topEnd + ", bottomEnd = " + this.bottomEnd + ", bottomStart = " + this.bottomStart + ")";
    }
}
