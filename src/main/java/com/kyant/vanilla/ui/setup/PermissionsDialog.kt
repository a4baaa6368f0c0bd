package com.kyant.vanilla.ui.setup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

// Restart block that recomposes Permissions with the same arguments.
private class PermissionsDialog(
    val onNext: () -> Unit,
    val onBack: () -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Setting the lowest changed bit forces Permissions to recompose instead of skipping.
        Permissions(onNext, onBack, composer, Updater.updateChangedFlags(changed or 1))
    }
}
