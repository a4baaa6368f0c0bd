/*
 * Suspend block that asks for every permission named by the keys of the shared state map.
 */
package com.kyant.vanilla.ui.main.setup

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

class PermissionsRequestEffect(
    private val launcher: ManagedActivityResultLauncher<Array<String>, *>,
    private val permissionsState: MutableState<Map<String, Boolean>>
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(p1: CoroutineScope) {
		// The keys are read when the block runs, and the boolean values are ignored here.
		launcher.launch(permissionsState.value.keys.toTypedArray())
	}
}
