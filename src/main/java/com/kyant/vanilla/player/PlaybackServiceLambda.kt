/*
 * Turns one State's value into a result chosen by kind. Kinds 0 and 5 return it as a nullable
 * string and 4 as a boolean. Kinds 1 and 2 wrap it as lazy list or grid content, and 3 calls it to
 * get an item provider. Kinds 6 and 9 find the current lyric line's index or pair, 10 formats a
 * number of milliseconds, and the rest map true to TextAlign.Start and false to Center.
 */
package com.kyant.vanilla.player

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextAlign

import kotlin.jvm.internal.Lambda

class PlaybackServiceLambda(
    val kind: Int,
    val currentLine: State<*>
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> currentLine.value as String?
            1 -> LazyListIntervalContent(currentLine.value as LazyListScope.() -> Unit)
            2 -> LazyGridIntervalContent(currentLine.value as LazyGridScope.() -> Unit)
            3 -> (currentLine.value as () -> LazyLayoutItemProvider).invoke()
            4 -> currentLine.value as Boolean
            5 -> currentLine.value as String?
            6 -> (currentLine.value as List<Pair<Number, *>>).indexOfLast {
                // Same rule as PlaybackService's current line, with each line counted 500 divided
                // by speed early; indexOfLast gives -1 before the first line is reached.
                it.first.toFloat() - 500 / VanillaPlayer.playbackSpeed <= VanillaPlayer.currentPosition
            }
            7 -> if (currentLine.value as Boolean) TextAlign.Start else TextAlign.Center
            8 -> if (currentLine.value as Boolean) TextAlign.Start else TextAlign.Center
            9 -> (currentLine.value as List<Pair<Number, *>>).findLast {
                it.first.toFloat() - 500 / VanillaPlayer.playbackSpeed <= VanillaPlayer.currentPosition
            }
            10 -> millisecondsInTimeString((currentLine.value as Number).toLong())

            else -> if (currentLine.value as Boolean) TextAlign.Start else TextAlign.Center
        }
    }
}
