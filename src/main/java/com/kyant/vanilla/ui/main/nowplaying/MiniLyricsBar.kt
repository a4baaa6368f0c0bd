package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Animatable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.data.lyrics.Lyrics
import com.kyant.vanilla.data.lyrics.LyricsTranslation
import com.kyant.vanilla.data.lyrics.SyncedLyrics
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape

/**
 * One line of the song's synced lyrics: the line now playing, with its translation below when the
 * translation mode shows translations. Each new line rises in and the bar flashes. Nothing is
 * drawn when the song has no synced lyrics.
 */
@Composable
fun MiniLyricsBar(song: Song, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val loaded by produceState<Lyrics?>(null, song) { loadLyrics(song) }
    val lyrics = remember { derivedStateOf { loaded ?: Lyrics.Empty } }
    val synced = lyrics.value as? SyncedLyrics
    if (synced == null || synced.main.isEmpty()) return
    // With translations only, the translated lines stand in for the main ones.
    val lines = if (Configs.lyricsTranslation == LyricsTranslation.TranslatedOnly && synced.translation.isNotEmpty()) {
        synced.translation
    } else {
        synced.main
    }
    val currentLyric by remember(lines) {
        derivedStateOf { lines.findLast { it.first <= VanillaPlayer.currentPosition } }
    }
    val translationVisible = remember {
        derivedStateOf { Configs.lyricsTranslation.ordinal >= LyricsTranslation.Both.ordinal }
    }
    val restColor = MaterialTheme.colorScheme.surfaceContainerHighest
    val flashColor = MaterialTheme.colorScheme.primaryContainer
    val color = remember { Animatable(restColor) }
    LaunchedEffect(currentLyric) {
        color.animateMiniLyricsBarColor(flashColor, restColor)
    }
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(56.dp),
        shape = SmoothRoundedCornerShape.shape16,
        color = color.value
    ) {
        AnimatedContent(
            targetState = currentLyric,
            transitionSpec = LyricCardTransform,
            label = "MiniLyricsBar"
        ) {
            CurrentLyricContent(it, lyrics, translationVisible)
        }
    }
}
