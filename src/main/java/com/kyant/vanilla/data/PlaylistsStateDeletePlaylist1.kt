/*
 * Packs several unrelated one-argument callbacks into one class whose invoke switches on classId.
 * Branch 0 is a playlist id test, branch 1 builds a cached tinted handle overlay, branch 2 sets
 * cursor handle semantics, and any other value draws a ring emblem. Each branch casts its
 * argument, so a wrong argument type for the chosen classId throws ClassCastException.
 */
package com.kyant.vanilla.data

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.kyant.tags.Wav
import kotlin.jvm.internal.Lambda

/**
 * Shared one-argument lambda: [classId] selects the body, and [id] holds the captured
 * value (a playlist id, a packed color or a packed offset).
 */
class PlaylistsStateDeletePlaylist1(
    val id: Long,
    val classId: Int
) : Lambda<Any>(1), (Any?) -> Any {
    /**
     * Returns Any because branches yield a Boolean, a draw result or Unit, and callers must expect
     * the one their classId gives.
     */
    override fun invoke(value: Any?): Any {
        return when (this.classId) {
            0 -> {
                val playlist = value as Playlist
                playlist.id == this.id
            }
            1 -> {
                val scope = value as CacheDrawScope
                with(scope) {
                    // The stored Long is read as packed Compose color bits, so the tint comes from
                    // the id field.
                    val color = Color(this@PlaylistsStateDeletePlaylist1.id.toULong())
                    val radius = size.width / 2f
                    // Built in the cache scope, so the image is made once and reused until size or
                    // read state changes.
                    val cachedHandle = Wav.createHandleImage(this, radius)
                    // SRC_IN keeps the image's alpha and swaps its color for the tint, with a
                    // PorterDuff filter below API 29.
                    val nativeFilter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                        BlendModeColorFilter(color.toArgb(), BlendMode.SRC_IN)
                    } else {
                        PorterDuffColorFilter(color.toArgb(), PorterDuff.Mode.SRC_IN)
                    }
                    val colorFilter = nativeFilter.asComposeColorFilter()
                    // Content draws first, so the handle image sits on top.
                    onDrawWithContent {
                        drawContent()
                        drawImage(image = cachedHandle, colorFilter = colorFilter)
                    }
                }
            }
            2 -> {
                val receiver = value as SemanticsPropertyReceiver
                // id packs the offset's x and y as raw float bits
                val packed = this.id
                // High 32 bits give x and low 32 bits give y, so 0x3F800000_40000000 yields
                // Offset(1f, 2f).
                val position = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
                receiver[SelectionHandleInfoKey] = SelectionHandleInfo(Handle.Cursor, position)
                Unit
            }
            else -> {
                val scope = value as DrawScope
                with(scope) {
                    val color = Color(this@PlaylistsStateDeletePlaylist1.id.toULong())

                    // Sizes scale from the shorter side, so a 130 px minimum gives radius 40 and
                    // stroke 2.6.
                    val emblemHalfSize = size.minDimension / 3.25f
                    drawCircle(
                        color = color,
                        radius = emblemHalfSize,
                        style = Stroke(width = size.minDimension / 50)
                    )

                    val emblemStrokeWidth = size.minDimension / 50
                    // The inner ring's radius is one twelfth of the shorter side, about 10.8 px
                    // for 130.
                    drawCircle(
                        color = color,
                        radius = size.minDimension / 12,
                        style = Stroke(width = emblemStrokeWidth)
                    )

                    // A half-size box at a quarter offset is centered, so a 200 px square gives
                    // radius 50, with the arc spanning 210° to 255°, clockwise from three o'clock.
                    drawArc(
                        color = color,
                        startAngle = 210f,
                        sweepAngle = 45f,
                        useCenter = false,
                        topLeft = Offset(
                            center.x / 2f,
                            center.y / 2f
                        ),
                        size = Size(
                            size.width / 2f,
                            size.height / 2f
                        ),
                        style = Stroke(width = emblemStrokeWidth)
                    )
                }
            }
        }
    }
}
