// Stand-in for the maker's colour library com.kyant.m3color, which no package registry serves.
// Written from the project's callers only; it hands on to the material colour utilities in
// com.google.android.material:material.
package com.kyant.m3color.hct

import com.google.android.material.color.utilities.Hct as MaterialHct

/** A colour by hue, chroma and tone. */
class Hct private constructor(private val hct: MaterialHct) {
    val argb: Int
        get() = hct.toInt()

    companion object {
        fun from(hue: Double, chroma: Double, tone: Double): Hct = Hct(MaterialHct.from(hue, chroma, tone))
    }
}
