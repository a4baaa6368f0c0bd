/*
 * Each instance is one function from Any? to Any?, fixed at construction by its id. A single when
 * maps that id to text formatting, text parsing, Compose state creation, or ProtoBuf encoding and
 * decoding. The companion holds the shared instances, and the table converter calls the entry
 * converter for each entry. Inputs are cast without checks, so a wrong input type throws
 * ClassCastException.
 */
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
        val appearanceModeToBytes = ConfigSaverLambda(1)
        val bytesToAppearanceMode = ConfigSaverLambda(2)
        val valueToState = ConfigSaverLambda(4)
        val booleanToText = ConfigSaverLambda(5)
        val textToBoolean = ConfigSaverLambda(6)
        val intToText = ConfigSaverLambda(13)
        val textToInt = ConfigSaverLambda(14)
        val intToState = ConfigSaverLambda(15)
        val longToText = ConfigSaverLambda(16)
        val textToLong = ConfigSaverLambda(17)
        val longToState = ConfigSaverLambda(18)
        val entryToText = ConfigSaverLambda(22)
        val tableToText = ConfigSaverLambda(23)
        val shortStringMapToBytes = ConfigSaverLambda(24)
        val bytesToShortStringMap = ConfigSaverLambda(25)
        val bytesToInt = ConfigSaverLambda(26)
        val booleanToBytes = ConfigSaverLambda(27)
        val bytesToBoolean = ConfigSaverLambda(28)
        val intToBytes = ConfigSaverLambda(29)
    }

    override fun invoke(input: Any?): Any? = when (classId) {
        19 -> "\"${input as String}\""
        // Numbers are converted before printing, so a Double 3.9 becomes "3" under both id 16 and
        // id 13.
        16 -> (input as Number).toLong().toString()
        13 -> (input as Number).toInt().toString()
        7 -> (input as Number).toDouble().toString()
        10 -> (input as Number).toFloat().toString()
        5 -> (input as Boolean).toString()
        0 -> input.toString()

        // Parsers return null on bad text, for example "12x" under id 17 or id 14. Id 20 strips
        // quotes only when both ends have one, and id 6 yields true only for "true", ignoring
        // case.
        20 -> (input as String).removeSurrounding("\"")
        17 -> (input as String).toLongOrNull()
        14 -> (input as String).toIntOrNull()
        11 -> (input as String).toFloatOrNull()
        8 -> (input as String).toDoubleOrNull()
        6 -> (input as String).toBoolean()
        3 -> input as String

        // State branches wrap the value in a fresh mutable state; the numeric ones use the
        // primitive-specialised state holders.
        21 -> mutableStateOf(input as String)
        18 -> mutableLongStateOf((input as Number).toLong())
        15 -> mutableIntStateOf((input as Number).toInt())
        12 -> mutableFloatStateOf((input as Number).toFloat())
        9 -> mutableDoubleStateOf((input as Number).toDouble())
        4 -> mutableStateOf(input)

        27 -> ProtoBuf.encodeToByteArray(Boolean.serializer(), input as Boolean)
        // Pair("ui", mapOf("a" to 1, "b" to 2)) gives "[ui]" followed by lines "a = 1" and "b = 2"
        // in map iteration order; an empty map gives "[ui]" and a trailing line break.
        23 -> (input as Pair<*, *>).let { (name, entries) ->
            "[$name]\n" + (entries as Map<*, *>)
                .toList()
                .joinToString("\n") { entryToText(it) as String }
        }
        29 -> ProtoBuf.encodeToByteArray(Int.serializer(), input as Int)
        28 -> ProtoBuf.decodeFromByteArray(Boolean.serializer(), input as ByteArray)
        // Decodes ProtoBuf bytes into a map from Short keys to String values, the reverse of id
        // 24.
        25 -> ProtoBuf.decodeFromByteArray(
            deserializer = MapSerializer(Short.serializer(), String.serializer()),
            bytes = input as ByteArray
        )

        24 -> ProtoBuf.encodeToByteArray(
            serializer = MapSerializer(Short.serializer(), String.serializer()),
            value = input as Map<Short, String>
        )

        22 -> (input as Pair<*, *>).let { (key, value) -> "$key = $value" }

        2 -> ProtoBuf.decodeFromByteArray(AppearanceMode.serializer(), input as ByteArray)
        26 -> ProtoBuf.decodeFromByteArray(Int.serializer(), input as ByteArray)
        1 -> ProtoBuf.encodeToByteArray(AppearanceMode.serializer(), input as AppearanceMode)

        else -> ProtoBuf.encodeToByteArray(Int.serializer(), input as Int)
    }
}
