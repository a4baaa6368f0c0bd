/*
 * Draws the inside of a list row: a circular icon badge tinted from a given color, a title with an
 * optional subtitle, then an optional divider and trailing action. invoke emits these as siblings
 * for the row whose captured RowScope gives the text its weight. hueChromaTone reads hue, chroma
 * and tone from ARGB colors, and invoke combines the hue of [color] with the chroma and tone of
 * the theme's inversePrimary.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kyant.m3color.hct.Cam16
import com.kyant.m3color.hct.Hct
import com.kyant.m3color.hct.ViewingConditions
import com.kyant.m3color.utils.ColorUtils
import com.kyant.m3color.utils.MathUtils

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sqrt

class ColoredListItemContent(
    private val rowScope: RowScope,
    private val color: Color,
    private val splitAction: Boolean,
    private val action: (@Composable () -> Unit)?,
    private val icon: ImageVector,
    private val title: String,
    private val subtitle: String?,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Takes the hue of [color] with the chroma and tone of inversePrimary,
        // then turns that hue toward [color]'s hue by half the difference, at most 15 degrees.
        val inversePrimary = hueChromaTone(MaterialTheme.colorScheme.inversePrimary.toArgb())
        // Only index 0, the hue, is kept, so [color]'s own chroma and tone never reach the badge.
        val colorHue = hueChromaTone(color.toArgb())[0]
        // Measuring the ARGB that Hct.from returns gives the hue actually produced, which the next
        // steps compare with colorHue.
        val design = hueChromaTone(Hct.from(colorHue, inversePrimary[1], inversePrimary[2]).argb)
        // Shortest angle between two hues, in 0..180: for 350 and 10 the raw gap of 340 becomes
        // 180 - |340 - 180| = 20.
        val hueDifference = 180.0 - abs(abs(design[0] - colorHue) - 180.0)
        // The result is +1 when colorHue lies up to 180 degrees above the design hue, and -1
        // otherwise, so the turn goes the short way.
        val rotationDirection = if (MathUtils.sanitizeDegreesDouble(colorHue - design[0]) <= 180.0) 1.0 else -1.0
        // Example: with colorHue 30 and design hue 50, the difference is 20 and the direction is
        // -1, because 30 - 50 sanitizes to 340, so the hue becomes 50 - 10 = 40. A difference of
        // 40 would be capped at 15.
        val containerColor = Color(
            Hct.from(
                MathUtils.sanitizeDegreesDouble(min(hueDifference * 0.5, 15.0) * rotationDirection + design[0]),
                design[1],
                design[2],
            ).argb
        )
        // contentColor is the surrounding content color, so the icon keeps the row's color instead
        // of one derived from containerColor.
        Surface(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(48.dp),
            shape = CircleShape,
            color = containerColor,
            contentColor = LocalContentColor.current,
        ) {
            // Padding of 12dp inside the 48dp badge leaves 24dp for the icon.
            Icon(
                modifier = Modifier.padding(12.dp),
                imageVector = icon,
                contentDescription = null,
            )
        }
        // weight exists only on RowScope, so the captured rowScope supplies it, and the column
        // fills the width left by the badge and the action.
        Column(
            modifier = with(rowScope) { Modifier.weight(1f) },
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp),
            )
            if (subtitle != null) {
                // The subtitle uses the current content color at 60% alpha, dimmer than the title.
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = LocalContentColor.current.copy(0.6f),
                        fontSize = 14.sp,
                    ),
                )
            }
        }
        // The divider appears whenever splitAction is true, even when action is null.
        if (splitAction) {
            VerticalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        action?.invoke()
    }
}

/** Hue, chroma and tone of [argb] in CAM16 under the default viewing conditions. */
private fun hueChromaTone(argb: Int): DoubleArray {
    val conditions = ViewingConditions.DEFAULT
    // The alpha bits are masked off, so transparency does not change the result.
    val blue = argb and 0xff
    val redL = ColorUtils.linearized((argb and 0xff0000) shr 16)
    val greenL = ColorUtils.linearized((argb and 0xff00) shr 8)
    val blueL = ColorUtils.linearized(blue)
    // Weighted sums of the linearized channels give x, y and z, and the Cam16 matrix below maps
    // them into its RGB space.
    val x = redL * 0.41233895 + greenL * 0.35762064 + blueL * 0.18051042
    val y = redL * 0.2126 + greenL * 0.7152 + blueL * 0.0722
    val z = redL * 0.01932141 + greenL * 0.11916382 + blueL * 0.95034478
    val matrix = Cam16.XYZ_TO_CAM16RGB
    val rT = matrix[0][0] * x + matrix[0][1] * y + matrix[0][2] * z
    val gT = matrix[1][0] * x + matrix[1][1] * y + matrix[1][2] * z
    val bT = matrix[2][0] * x + matrix[2][1] * y + matrix[2][2] * z
    val rgbD = conditions.rgbD
    val rD = rgbD[0] * rT
    val gD = rgbD[1] * gT
    val bD = rgbD[2] * bT
    val fl = conditions.fl
    // pow works on the absolute value because a negative base with a fractional exponent gives
    // NaN; sign then restores the direction in rA, gA and bA.
    val rAF = (abs(rD) * fl / 100.0).pow(0.42)
    val gAF = (abs(gD) * fl / 100.0).pow(0.42)
    val bAF = (abs(bD) * fl / 100.0).pow(0.42)
    val rA = sign(rD) * 400.0 * rAF / (rAF + 27.13)
    val gA = sign(gD) * 400.0 * gAF / (gAF + 27.13)
    val bA = sign(bD) * 400.0 * bAF / (bAF + 27.13)
    // a and b are opponent axes whose angle is the hue, u feeds the chroma denominator and p2
    // feeds the lightness j.
    val a = (11.0 * rA - 12.0 * gA + bA) / 11.0
    val b = (rA + gA - 2.0 * bA) / 9.0
    val u = (20.0 * rA + 20.0 * gA + 21.0 * bA) / 20.0
    val p2 = (40.0 * rA + 20.0 * gA + bA) / 20.0
    var hue = Math.toDegrees(atan2(b, a))
    // atan2 returns -180..180 degrees, so negative hues are shifted up by 360.
    if (hue < 0.0) {
        hue += 360.0
    } else if (hue >= 360.0) {
        hue -= 360.0
    }
    // j only scales chroma here, because the returned tone comes from L* instead.
    val j = 100.0 * (p2 * conditions.nbb / conditions.aw).pow(conditions.c * conditions.z)
    // Hues below 20.14 are raised by 360 before the cosine, so a hue of 10 is evaluated as 370.
    val huePrime = if (hue < 20.14) hue + 360.0 else hue
    val eHue = 0.25 * (cos(Math.toRadians(huePrime) + 2.0) + 3.8)
    val p1 = eHue * 3846.153846153846 * conditions.nc * conditions.ncb
    val t = p1 * hypot(a, b) / (u + 0.305)
    val alpha = t.pow(0.9) * (1.64 - 0.29.pow(conditions.n)).pow(0.73)
    val chroma = sqrt(j / 100.0) * alpha
    // Tone is L* from luminance Y.
    val tone = ColorUtils.lstarFromArgb(argb)
    // invoke reads these values by position: 0 is hue, 1 is chroma and 2 is tone.
    return doubleArrayOf(hue, chroma, tone)
}
