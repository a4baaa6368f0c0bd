package com.kyant.vanilla.ui.main.home

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.player.VanillaPlayer
import kotlin.math.max

suspend fun LazyListState.scrollToNowPlaying(
    songs: Browsable,
    itemHeight: Float
) {
    // indexOf returns -1 when nothing matches; max clamps that to item 0.
    val firstIndex = max(0, songs.songs.indexOf(VanillaPlayer.nowPlaying))
    // Approach from the side the list is on: if the target is above the first visible item, land
    // two items below it, otherwise two above.
    val offset = if (firstIndex < firstVisibleItemIndex) 2 else -2
    val index = max(0, songs.songs.indexOf(VanillaPlayer.nowPlaying) + offset)
    // Jump two items past the target, then animate the rest of the way back to it.
    scrollToItem(
        index = index,
        scrollOffset = 0
    )
    // With target 10, first visible 20 and itemHeight 100, the list jumps to 12 and animates -200
    // px back to 10; a jump clamped to item 0 animates only the rest of the way down.
    val distance = itemHeight * (firstIndex - index)
    animateScrollBy(
        value = distance,
        animationSpec = spring(stiffness = 400f)
    )
}
