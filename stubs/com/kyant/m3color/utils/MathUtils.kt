// Stand-in for the maker's colour library com.kyant.m3color, which no package registry serves.
// Written from the project's callers only; it hands on to the material colour utilities in
// com.google.android.material:material.
package com.kyant.m3color.utils

import com.google.android.material.color.utilities.MathUtils as MaterialMathUtils

object MathUtils {
    /** [degrees] brought into [0, 360). */
    fun sanitizeDegreesDouble(degrees: Double): Double = MaterialMathUtils.sanitizeDegreesDouble(degrees)
}
