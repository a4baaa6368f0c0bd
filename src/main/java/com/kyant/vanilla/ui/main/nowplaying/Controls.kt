/*
 * Builds the transport controls for the expanded player. Each tap launches its handler on
 * VanillaPlayer.scope rather than a composition scope. PlayPauseIcon reads
 * VanillaPlayer.isPlaying() while composing and picks the icon from it. NowPlayingBar reuses
 * PlayPauseIcon.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.player.VanillaPlayer
import kotlinx.coroutines.launch

/**
 * Previous, play/pause and next. The taps run on the player's scope, so leaving the panel does not
 * cancel them halfway.
 */
@Composable
fun Controls(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The side buttons are 56dp and the filled centre button is 64dp, so play/pause stands
        // out.
        IconButton(
            onClick = { VanillaPlayer.scope.launch { previousOnClick() } },
            modifier = Modifier.size(56.dp)
        ) {
            Icon(painterResource(R.drawable.fast_rewind_24px), stringResource(R.string.previous))
        }
        // Only the icon changes between play and pause; the click handler is the same in both
        // states.
        FilledIconButton(
            onClick = { VanillaPlayer.scope.launch { playPauseOnClick() } },
            modifier = Modifier.size(64.dp)
        ) {
            PlayPauseIcon()
        }
        IconButton(
            onClick = { VanillaPlayer.scope.launch { nextOnClick() } },
            modifier = Modifier.size(56.dp)
        ) {
            Icon(painterResource(R.drawable.fast_forward_24px), stringResource(R.string.next))
        }
    }
}

/**
 * Pause while playing, play otherwise.
 */
@Composable
internal fun PlayPauseIcon() {
    // The icon shows the action a tap would take. While a song is playing it is pause, otherwise
    // play, and each has its own content description.
    if (VanillaPlayer.isPlaying()) {
        Icon(painterResource(R.drawable.pause_24px), stringResource(R.string.pause))
    } else {
        Icon(painterResource(R.drawable.play_arrow_24px), stringResource(R.string.play))
    }
}
