package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.data.lyrics.Lyrics
import com.kyant.vanilla.data.lyrics.LyricsTranslation
import com.kyant.vanilla.data.lyrics.SyncedLyrics
import com.kyant.vanilla.data.lyrics.UnsyncedLyrics
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.ui.m3.isPortrait

/**
 * The lyrics of the song now playing. Synced lyrics follow the position: the current line is
 * lit and kept at the reading position, a third of the way down; a tap on a line seeks there.
 * Sizes, weights, alignment, blur and translations follow the lyrics settings.
 */
@Composable
fun BoxWithConstraintsScope.Lyrics(modifier: Modifier = Modifier) {
    val lyrics by produceState<Lyrics?>(null, VanillaPlayer.nowPlaying) { loadLyrics() }
    val loaded = lyrics
    when {
        loaded is SyncedLyrics && loaded.main.isNotEmpty() -> SyncedLyricsList(loaded, modifier)

        loaded is UnsyncedLyrics && loaded.main.isNotEmpty() -> LazyColumn(modifier) {
            items(loaded.main) { line ->
                Text(
                    text = line,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }

        loaded == null -> Box(modifier)

        else -> Box(modifier, contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.no_lyrics), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
private fun BoxWithConstraintsScope.SyncedLyricsList(lyrics: SyncedLyrics, modifier: Modifier) {
    // With translations only, the translated lines stand in for the main ones.
    val mainLyrics = rememberUpdatedState(
        if (Configs.lyricsTranslation == LyricsTranslation.TranslatedOnly && lyrics.translation.isNotEmpty()) {
            lyrics.translation
        } else {
            lyrics.main
        }
    )
    // The last line whose time has come; -1 before the first one.
    val currentLine = remember {
        derivedStateOf { mainLyrics.value.indexOfLast { it.first <= VanillaPlayer.currentPosition } }
    }
    val state = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val topPadding = (constraints.maxHeight * 0.3f).toInt()
    val targetOffset = remember { mutableFloatStateOf(0f) }
    // Item 0 is the leading spacer, so line i is item i + 1.
    val currentLineVisible = remember {
        derivedStateOf { state.layoutInfo.visibleItemsInfo.any { it.index == currentLine.value + 1 } }
    }
    val isBlankLine = remember {
        derivedStateOf { mainLyrics.value.getOrNull(currentLine.value)?.second?.isBlank() ?: true }
    }
    val isBlur = remember { derivedStateOf { VanillaPlayer.isPlaying() } }
    val portrait = isPortrait()
    val alignStart = remember(portrait) {
        derivedStateOf { !(if (portrait) Configs.centeredLyricsInPortrait else Configs.centeredLyricsInLandscape) }
    }
    val textAlign = remember { derivedStateOf { if (alignStart.value) TextAlign.Start else TextAlign.Center } }
    val darkTheme = MaterialTheme.colorScheme.surface.luminance() < 0.5f
    val animation = remember { spring<Float>(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = Spring.StiffnessVeryLow) }
    val scaleAnimation = remember { spring<Float>(stiffness = Spring.StiffnessLow) }

    // Opening the lyrics shows the current line at the reading position at once.
    LaunchedEffect(Unit) {
        state.scrollToItem((currentLine.value + 1).coerceAtLeast(0), -topPadding)
    }
    // The distance of the new current line from the reading position, as last laid out.
    LaunchedEffect(currentLine.value) {
        state.layoutInfo.visibleItemsInfo.find { it.index == currentLine.value + 1 }?.let {
            targetOffset.floatValue = (it.offset - topPadding).toFloat()
        }
    }

    LazyColumn(
        modifier = modifier,
        state = state,
        content = remember(lyrics, topPadding, darkTheme) {
            LyricsListContent(
                mainLyrics, targetOffset, topPadding, darkTheme, animation, currentLine, state,
                currentLineVisible, isBlankLine, scaleAnimation, scope, isBlur, alignStart, lyrics, textAlign
            )
        }
    )
}

/**
 * Keeps [targetOffset] at the current line's distance from the reading position [topPadding].
 */
internal fun lyricsOnPositioned(
    topPadding: Int,
    isCurrentLine: State<Boolean>,
    targetOffset: MutableFloatState
): (LayoutCoordinates) -> Unit = { coordinates ->
    if (isCurrentLine.value) {
        targetOffset.floatValue = coordinates.positionInParent().y - topPadding
    }
}

/**
 * The line starts where it was before the list moved by [targetOffset], then springs into place.
 */
internal suspend fun Animatable<Float, AnimationVector1D>.followTargetOffset(
    animation: SpringSpec<Float>,
    targetOffset: MutableFloatState
) {
    snapTo(targetOffset.floatValue)
    animateTo(0f, animation)
}

/**
 * Run for every line at or after the current one; the current line's own run moves the list so
 * that it comes to the reading position, while [followTargetOffset] lets the lines glide there.
 */
internal suspend fun LazyListState.scrollLyricsToLine(
    index: Int,
    currentLine: State<Int>,
    targetOffset: MutableFloatState
) {
    if (index == currentLine.value) {
        scrollBy(targetOffset.floatValue)
    }
}
