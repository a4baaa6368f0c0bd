/*
 * Lists the app's appearance modes and holds the current choice, which starts as System.
 */
package com.kyant.vanilla.config

import com.kyant.datasaver.mutableSaveableStateOf
import kotlinx.serialization.Serializable

@Serializable
enum class AppearanceMode {
    System, Light, Dark;

    companion object {
        var mode: AppearanceMode by mutableSaveableStateOf(System)
    }
}
