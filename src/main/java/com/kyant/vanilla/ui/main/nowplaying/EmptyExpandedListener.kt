/*
 * Supplies an expansion callback that ignores the value it receives.
 */
package com.kyant.vanilla.ui.main.nowplaying

fun EmptyExpandedListener(): (Boolean) -> Unit {
    return { }
}
