// Stand-in for the maker's colour library com.kyant.m3color, which no package registry serves.
// Written from the project's callers only; it hands on to the material colour utilities in
// com.google.android.material:material.
package com.kyant.m3color.utils

import com.google.android.material.color.utilities.ColorUtils as MaterialColorUtils

object ColorUtils {
    /** An 8-bit sRGB channel as a linear value from 0 to 100. */
    fun linearized(rgbComponent: Int): Double = MaterialColorUtils.linearized(rgbComponent)

    /** The L* (tone) of [argb]. */
    fun lstarFromArgb(argb: Int): Double = MaterialColorUtils.lstarFromArgb(argb)
}
