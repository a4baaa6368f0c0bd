// Stand-in for the maker's colour library com.kyant.m3color, which no package registry serves.
// Written from the project's callers only; it hands on to the material colour utilities in
// com.google.android.material:material, some of whose getters are package-private and so read by
// reflection.
package com.kyant.m3color.hct

import com.google.android.material.color.utilities.ViewingConditions as MaterialViewingConditions

/** The CAM16 viewing-condition terms that the callers read. */
class ViewingConditions private constructor(conditions: MaterialViewingConditions) {
    val aw: Double = conditions.aw
    val n: Double = conditions.n
    val nbb: Double = conditions.nbb
    val rgbD: DoubleArray = conditions.rgbD
    val ncb: Double = conditions.hidden("getNcb")
    val c: Double = conditions.hidden("getC")
    val nc: Double = conditions.hidden("getNc")
    val fl: Double = conditions.hidden("getFl")
    val z: Double = conditions.hidden("getZ")

    companion object {
        val DEFAULT = ViewingConditions(MaterialViewingConditions.DEFAULT)

        private fun MaterialViewingConditions.hidden(getter: String): Double =
            MaterialViewingConditions::class.java.getDeclaredMethod(getter)
                .apply { isAccessible = true }
                .invoke(this) as Double
    }
}
