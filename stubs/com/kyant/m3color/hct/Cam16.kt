// Stand-in for the maker's colour library com.kyant.m3color, which no package registry serves.
// Written from the project's callers only; it hands on to the material colour utilities in
// com.google.android.material:material, whose matrix is package-private and so read by reflection.
package com.kyant.m3color.hct

import com.google.android.material.color.utilities.Cam16 as MaterialCam16

object Cam16 {
    /** The matrix from XYZ to CAM16's cone responses. */
    @Suppress("UNCHECKED_CAST")
    val XYZ_TO_CAM16RGB: Array<DoubleArray> = MaterialCam16::class.java
        .getDeclaredField("XYZ_TO_CAM16RGB")
        .apply { isAccessible = true }
        .get(null) as Array<DoubleArray>
}
