/*
 * Function object that writes the given Boolean to LocalMediaStore's filterRingtones flag.
 */
package com.kyant.vanilla.ui.setup

import com.kyant.vanilla.data.source.LocalMediaStore

internal object FilterRingtonesSetter : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        LocalMediaStore.filterRingtones = value
    }
}
