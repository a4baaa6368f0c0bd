package com.kyant.vanilla.ui.main.song

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.kyant.vanilla.config.NowPlayingUiAnatomy
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.`Song$1`
import com.kyant.vanilla.ui.main.MainNavigator
import kotlin.collections.`AbstractMap$toString$1`
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.`SealedClassSerializer$descriptor$2$1`
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.`StructureKind$MAP`
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer

// Each classId selects a separate action; the two captured values change meaning per action.
@Suppress("UNCHECKED_CAST")
class SongMenuItemAction(
    val onDismissRequest: Any,
    val classId: Int,
    val song: Any
) : Function0<Any> {
    /**
     * Actions 0 and 1 return Unit, 2 returns a Boolean, and 3 or above returns a SerialDescriptor.
     */
    override operator fun invoke(): Any {
        when (classId) {
            0 -> {
                (onDismissRequest as () -> Unit).invoke()
                // The menu is dismissed before the add-to-playlist dialog is shown.
                MainNavigator.addToPlaylistDialog.show(`Song$1`(2, song as Song))
                return Unit
            }
            // Here the first value is a Context and song is a URI string. startActivity throws
            // ActivityNotFoundException if nothing handles ACTION_VIEW for it.
            1 -> {
                (onDismissRequest as Context).startActivity(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse((song) as String)
                ))
                return Unit
            }
            2 -> {
                // Compares with equals, not identity, against the state's current value at call
                // time.
                return (onDismissRequest) as NowPlayingUiAnatomy ==
                    ((song as MutableState<*>).value as NowPlayingUiAnatomy)
            }
            3 -> {
                return lambda()
            }
            4 -> {
                return lambda()
            }
            else -> {
                return lambda()
            }
        }
    }

    fun lambda(): SerialDescriptor {
        when (classId) {
            3 -> {
                // Builds a sealed descriptor named by the first value, with no type parameters.
                // Its elements come from the sealed serializer in song.
                return buildSerialDescriptor(onDismissRequest as String, PolymorphicKind.SEALED,
                    *arrayOf<SerialDescriptor>(),
                    builder = `SealedClassSerializer$descriptor$2$1`(song as SealedClassSerializer<*>, 0)
                        as ClassSerialDescriptorBuilder.() -> Unit)
            }
            4 -> {
                val serializer = onDismissRequest as EnumSerializer<*>
                // An overridden descriptor wins. Otherwise each constant name in values becomes a
                // required element, in array order.
                return serializer.overriddenDescriptor ?: EnumDescriptor(
                    (song) as String, serializer.values.size).also { descriptor ->
                    for (value in serializer.values) descriptor.addElement(value.name, false)
                }
            }
            else -> {
                // Builds a map-kind descriptor named by the first value over the enum serializer
                // in song.
                return buildSerialDescriptor(onDismissRequest as String, `StructureKind$MAP`.`INSTANCE$3`,
                    *arrayOf<SerialDescriptor>(),
                    builder = `AbstractMap$toString$1`(21, song as EnumSerializer<*>)
                        as ClassSerialDescriptorBuilder.() -> Unit)
            }
        }
    }
}
