/*
 * Builds a rounded-rectangle shape whose corners are quadratic Bezier curves rather than circular
 * arcs, with corner sizes handled as in Compose's CornerBasedShape. Compose resolves the four
 * CornerSize values to pixels and passes them to createOutline, which traces the outline clockwise
 * from the top edge. copy, equals and hashCode work from those same four corner sizes, and the
 * companion keeps shared instances in common sizes.
 */
package com.kyant.vanilla.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class SmoothRoundedCornerShape(
    topStart: CornerSize,
    topEnd: CornerSize,
    bottomEnd: CornerSize,
    bottomStart: CornerSize
) : CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart) {

    override fun copy(
        topStart: CornerSize,
        topEnd: CornerSize,
        bottomEnd: CornerSize,
        bottomStart: CornerSize
    ): CornerBasedShape = SmoothRoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection
    ): Outline =
        if (topStart + topEnd + bottomEnd + bottomStart == 0.0f) {
            // When the four corner sizes add up to zero, the outline is a plain rectangle and no
            // path is built.
            Outline.Rectangle(size.toRect())
        } else {
            // Each corner is drawn as a quadratic Bezier with the corner point as control point
            val path = Path()
            val rect = size.toRect()
            val left = rect.left
            val startX = left + topStart
            val top = rect.top
            path.moveTo(startX, top)
            val right = rect.right
            path.lineTo(right - topEnd, top)
            // For a 100 by 40 shape with topEnd 16, the top edge stops at x 84, then curves toward
            // the control point (100, 0) and ends at (100, 16).
            path.quadraticTo(right, top, right, topEnd + top)
            val bottom = rect.bottom
            path.lineTo(right, bottom - bottomEnd)
            path.quadraticTo(right, bottom, right - bottomEnd, bottom)
            path.lineTo(left + bottomStart, bottom)
            path.quadraticTo(left, bottom, left, bottom - bottomStart)
            path.lineTo(left, topStart + top)
            // This closes the curve at the path's starting point (startX, top).
            path.quadraticTo(left, top, startX, top)
            Outline.Generic(path)
        }

    /**
     * Two shapes are equal when their four corner sizes match one by one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmoothRoundedCornerShape) return false
        if (topStart != other.topStart) return false
        if (topEnd != other.topEnd) return false
        if (bottomEnd != other.bottomEnd) return false
        return bottomStart == other.bottomStart
    }

    override fun hashCode(): Int {
        // The hash is built from the same four corner sizes, in the same order as equals checks
        // them.
        var result = topStart.hashCode()
        result = 31 * result + topEnd.hashCode()
        result = 31 * result + bottomEnd.hashCode()
        result = 31 * result + bottomStart.hashCode()
        return result
    }

    override fun toString(): String =
        "SmoothRoundedCornerShape(topStart = $topStart, topEnd = $topEnd, bottomEnd = $bottomEnd, bottomStart = $bottomStart)"

    companion object {
        @JvmField
        val shape4 = SmoothRoundedCornerShape(4.dp)

        @JvmField
        val shape8 = SmoothRoundedCornerShape(8.dp)

        @JvmField
        val shape16 = SmoothRoundedCornerShape(16.dp)

        @JvmField
        val shape24 = SmoothRoundedCornerShape(24.dp)

        @JvmField
        val shape32 = SmoothRoundedCornerShape(32.dp)
    }
}

/**
 * The same corner on all four sides.
 */
fun SmoothRoundedCornerShape(corner: CornerSize) = SmoothRoundedCornerShape(corner, corner, corner, corner)

/**
 * The corner stays the given Dp size whatever the shape's size.
 */
fun SmoothRoundedCornerShape(size: Dp) = SmoothRoundedCornerShape(CornerSize(size))
