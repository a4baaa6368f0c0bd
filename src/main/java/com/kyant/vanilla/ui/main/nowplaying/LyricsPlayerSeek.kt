/*
 * Either launches a player seek or reports progress, depending on which public constructor built
 * it.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.runtime.MutableState
import com.kyant.vanilla.player.VanillaPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// classId 0 seeks the player to [time]; otherwise yields the playback progress as a fraction of [time]
class LyricsPlayerSeek private constructor(
    private val classId: Int,
    private val time: Long,
    private val scope: Any,
) : () -> Any {

    /**
     * This constructor yields progress, so time acts as the divisor.
     */
    constructor(time: Long, position: MutableState<Long?>) : this(1, time, position)

    /**
     * This constructor seeks, so time is the target position.
     */
    constructor(scope: CoroutineScope, time: Long) : this(0, time, scope)

    override fun invoke(): Any =
        when (classId) {
            0 -> {
                (scope as CoroutineScope).launch {
                    seekPlayerPosition(time)
                }
                Unit
            }

            else -> {
                // A pending position takes priority over the player's own; for example, 30000 with
                // a time of 120000 gives 0.25.
                val seekTime = (scope as MutableState<Long?>).value ?: VanillaPlayer.currentPosition
                seekTime.toFloat() / time
            }
        }
}
