/*
 * Halves an integer by truncating division, so 7 gives 3 and -7 gives -3.
 */
package com.kyant.vanilla.ui.component

val half: (Int) -> Int = { it / 2 }
