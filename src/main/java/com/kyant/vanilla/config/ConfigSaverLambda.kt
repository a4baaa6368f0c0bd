package com.kyant.vanilla.config

import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.protobuf.ProtoBuf

// Converters used by config savers, selected by classId.
@Suppress("UNCHECKED_CAST")
class ConfigSaverLambda(
    private val classId: Int
) : (Any?) -> Any? {

    companion object {
        val instance1 = ConfigSaverLambda(1)
        val instance2 = ConfigSaverLambda(2)
        val instance4 = ConfigSaverLambda(4)
        val instance5 = ConfigSaverLambda(5)
        val instance6 = ConfigSaverLambda(6)
        val instance13 = ConfigSaverLambda(13)
        val instance14 = ConfigSaverLambda(14)
        val instance15 = ConfigSaverLambda(15)
        val instance16 = ConfigSaverLambda(16)
        val instance17 = ConfigSaverLambda(17)
        val instance18 = ConfigSaverLambda(18)
        val instance22 = ConfigSaverLambda(22)
        val instance23 = ConfigSaverLambda(23)
        val instance24 = ConfigSaverLambda(24)
        val instance25 = ConfigSaverLambda(25)
        val instance26 = ConfigSaverLambda(26)
        val instance27 = ConfigSaverLambda(27)
        val instance28 = ConfigSaverLambda(28)
        val instance29 = ConfigSaverLambda(29)
    }

    /**
     * Ids fall into four groups: string encoders, string parsers (returning null on bad numbers),
     * state holders, and ProtoBuf codecs. An input of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (classId) {
        // Ids 19 and 20 pair up, turning a into "a" and back. removeSurrounding leaves text
        // unchanged unless it is quoted at both ends.
        19 -> "\"${p1 as String}\""
        16 -> (p1 as Number).toLong().toString()
        13 -> (p1 as Number).toInt().toString()
        7 -> (p1 as Number).toDouble().toString()
        10 -> (p1 as Number).toFloat().toString()
        5 -> (p1 as Boolean).toString()
        // A null input gives the text "null".
        0 -> p1.toString()

        20 -> (p1 as String).removeSurrounding("\"")
        17 -> (p1 as String).toLongOrNull()
        14 -> (p1 as String).toIntOrNull()
        11 -> (p1 as String).toFloatOrNull()
        8 -> (p1 as String).toDoubleOrNull()
        // The result is true only for "true" in any letter case. Any other text gives false, never
        // null.
        6 -> (p1 as String).toBoolean()
        3 -> p1 as String

        21 -> mutableStateOf(p1 as String)
        18 -> mutableLongStateOf((p1 as Number).toLong())
        15 -> mutableIntStateOf((p1 as Number).toInt())
        12 -> mutableFloatStateOf((p1 as Number).toFloat())
        9 -> mutableDoubleStateOf((p1 as Number).toDouble())
        4 -> mutableStateOf(p1)

        27 -> ProtoBuf.encodeToByteArray(Boolean.serializer(), p1 as Boolean)
        // For example, ("ui", {a=1}) gives "[ui]\na = 1", and an empty map gives "[ui]\n".
        23 -> (p1 as Pair<*, *>).let { (name, entries) ->
            "[$name]\n" + (entries as Map<*, *>)
                .toList()
                .joinToString("\n") { instance22(it) as String }
        }
        29 -> ProtoBuf.encodeToByteArray(Int.serializer(), p1 as Int)
        28 -> ProtoBuf.decodeFromByteArray(Boolean.serializer(), p1 as ByteArray)
        25 -> ProtoBuf.decodeFromByteArray(
            deserializer = MapSerializer(Short.serializer(), String.serializer()),
            bytes = p1 as ByteArray
        )

        24 -> ProtoBuf.encodeToByteArray(
            serializer = MapSerializer(Short.serializer(), String.serializer()),
            value = p1 as Map<Short, String>
        )

        22 -> (p1 as Pair<*, *>).let { (key, value) -> "$key = $value" }

        2 -> ProtoBuf.decodeFromByteArray(AppearanceMode.serializer(), p1 as ByteArray)
        26 -> ProtoBuf.decodeFromByteArray(Int.serializer(), p1 as ByteArray)
        1 -> ProtoBuf.encodeToByteArray(AppearanceMode.serializer(), p1 as AppearanceMode)

        else -> ProtoBuf.encodeToByteArray(Int.serializer(), p1 as Int)
    }
}
