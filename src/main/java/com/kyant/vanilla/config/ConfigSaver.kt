/*
 * Bundles save and restore converters with a state factory, which is mutableStateOf unless another
 * is given.
 */
package com.kyant.vanilla.config

import androidx.compose.runtime.mutableStateOf

class ConfigSaver<V : Any> @JvmOverloads constructor(
    val save: (value: V) -> Any,
    val restore: (saved: Any?) -> V?,
    val state: (value: V) -> Any? = { mutableStateOf(it) })
