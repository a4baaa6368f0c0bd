package com.kyant.vanilla.config

/**
 * An enum entry saved by constant name as a quoted string. A name that no constant has (or no
 * saved text) gives the initial value.
 */
internal inline fun <reified T : Enum<T>> ConfigTable.mutableEnumConfigStateOf(
    name: String,
    initialValue: T
): MutableConfigState<T> = MutableConfigState(
    this,
    name,
    initialValue,
    ConfigSaver(
        save = { value: T -> "\"${value.name}\"" },
        restore = { saved -> enumValues<T>().firstOrNull { it.name == (saved as? String)?.removeSurrounding("\"") } }
    )
)

internal fun ConfigTable.boolConfigState(name: String, initialValue: Boolean): MutableConfigState<Boolean> =
    MutableConfigState(this, name, initialValue, ConfigSavers.BooleanConfigSaver)
