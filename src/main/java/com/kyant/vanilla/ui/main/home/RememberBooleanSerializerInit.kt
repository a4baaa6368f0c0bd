/*
 * Encodes a value as protobuf bytes after casting it to Boolean; a null or non-Boolean value makes
 * the cast throw.
 */
package com.kyant.vanilla.ui.main.home

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.protobuf.ProtoBuf

internal object RememberBooleanSerializerInit : Function1<Any?, ByteArray> {
    override fun invoke(value: Any?): ByteArray =
        ProtoBuf.Default.encodeToByteArray(
            Boolean.serializer(),
            value as Boolean,
        )
}
