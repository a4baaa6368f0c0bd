/*
 * Builds the lazy-list content for a timed lyrics view. The list is framed by half-height spacers,
 * and each non-blank line becomes a tappable column that seeks playback to that line's timestamp.
 * Each line animates its offset, scale, alpha and blur from its distance to `currentLine`, using
 * per-item effects that restart when the current line changes. A translation with the same
 * timestamp, if one exists, is shown under the line.
 */
package com.kyant.vanilla.ui.main.nowplaying

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.data.lyrics.Lyrics
import com.kyant.vanilla.data.lyrics.SyncedLyrics
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

/**
 * Implements the `LazyListScope` function type, so an instance can be passed directly as a lazy
 * list's content lambda. The shared `State` holders come from the caller, so changes to them
 * recompose item content without building a new instance.
 */
internal class LyricsListContent(
    private val mainLyrics: State<List<Pair<Long, String>>>,
    private val targetOffset: MutableFloatState,
    private val topPadding: Int,
    private val darkTheme: Boolean,
    private val animation: SpringSpec<Float>,
    private val currentLine: State<Int>,
    private val state: LazyListState,
    private val currentLineVisible: State<Boolean>,
    private val isBlankLine: State<Boolean>,
    private val scaleAnimation: SpringSpec<Float>,
    private val scope: CoroutineScope,
    private val isBlur: State<Boolean>,
    private val alignStart: State<Boolean>,
    private val lyrics: Lyrics,
    private val textAlign: State<TextAlign>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Takes half the parent's height, so the first lyric line can scroll up to the middle of
        // the viewport instead of sticking at the top.
        scope.item { Spacer(Modifier.fillParentMaxHeight(0.5f)) }

        // Read once, so the item count and every per-index lookup below use the same list.
        val mainLyricsValue = mainLyrics.value
        scope.items(
            count = mainLyricsValue.size
        ) { index ->
            val (offset, text) = mainLyricsValue[index]
            // A blank line still takes up an index but emits no content. This keeps item indices
            // equal to lyric indices, which `currentLine` and the blur distance rely on.
            if (text.isNotBlank()) {
                // Wrapped in `derivedStateOf`, so only lines whose current status actually flips
                // are notified, not every line on each line change.
                val isCurrentLine = remember { derivedStateOf { currentLine.value == index } }
                val lineOffset = remember { Animatable(0f) }
                val lineVisible = remember { mutableStateOf(true) }
                // Keyed on the current line index, so every visible line restarts its offset
                // animation each time playback moves to another line.
                LaunchedEffect(currentLine.value) {
                    lyricsLineOffsetEffect(
                        index,
                        state,
                        100L,
                        lineOffset,
                        lineVisible,
                        currentLine,
                        currentLineVisible,
                        isBlankLine,
                        animation,
                        targetOffset
                    )
                }
                val scale = remember { Animatable(1f) }
                val scaleVisible = remember { mutableStateOf(true) }
                // Keyed on this line's current status, so the scale animation restarts only when
                // the line gains or loses it.
                LaunchedEffect(isCurrentLine.value) {
                    lyricsLineScaleEffect(scale, scaleAnimation, scaleVisible, isCurrentLine)
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned(
                            remember(isCurrentLine, targetOffset, topPadding) {
                                // Remembered with these keys, so the same positioning callback is
                                // reused until one of its inputs changes.
                                lyricsOnPositioned(topPadding, isCurrentLine, targetOffset)
                            }
                        )
                        .graphicsLayer(
                            LyricsLineGraphicsLayer(lineOffset, 0)
                        )
                        .clip(SmoothRoundedCornerShape.shape16)
                        .clickable {
                            // Uses the class's coroutine scope, not the shadowing `LazyListScope`
                            // parameter, and seeks to this line's own timestamp.
                            LyricsPlayerSeek(this@LyricsListContent.scope, offset)()
                        }
                        .alpha(
                            animateFloatAsState(
                                targetValue = if (isCurrentLine.value) 1f else if (darkTheme) 0.25f else 0.3f,
                                animationSpec = animation,
                                label = "FloatAnimation",
                                visibilityThreshold = 0.001f
                            ).value
                        )
                        .run {
                            // Blur grows by 2 dp per line of distance from the current line and is
                            // capped at 4 dp. The current line gets 0, its neighbours 2 dp, and
                            // any line two or more away 4 dp.
                            val radius =
                                if (isBlur.value && Configs.blurLyricsWhilePlaying) {
                                    (abs(index - currentLine.value) * 2f)
                                        .dp
                                        .coerceAtMost(4.dp)
                                        .value
                                } else 0f
                            // At radius zero the blur modifier is skipped entirely. This covers
                            // the current line, and every line when blur is off.
                            if (radius > 0f) blur(radius.dp, BlurredEdgeTreatment.Unbounded) else this
                        }
                        .drawWithContent(
                            remember {
                                // Remembered without keys, so the draw action keeps this item's
                                // first `scale` and `alignStart` holders for as long as the item
                                // lives.
                                val draw = LyricsLineAction(scale, 0, alignStart)
                                val onDraw: ContentDrawScope.() -> Unit = { draw(this) }
                                onDraw
                            }
                        )
                        .padding(
                            horizontal = if (alignStart.value) 24.dp else 32.dp,
                            vertical = 16.dp
                        )
                ) {
                    // The configured size is divided by 0.92 before use; for example, 23 becomes
                    // 25 sp.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = text,
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = textAlign.value,
                        style = MaterialTheme.typography.headlineMedium.copy(
                            fontSize = (Configs.mainLyricsSize / 0.92f).sp,
                            lineHeight = Configs.mainLyricsLineHeight.sp,
                            fontWeight = FontWeight(Configs.mainLyricsWeight),
                            letterSpacing = Configs.mainLyricsLetterSpacing.sp,
                            textMotion = TextMotion.Animated
                        )
                    )
                    // Matches by exact timestamp equality, and the first match wins. A blank
                    // translation counts as none.
                    val translation = (lyrics as SyncedLyrics).translation.firstOrNull {
                        offset == it.first
                    }?.second?.takeIf { it.isNotBlank() }
                    if (translation != null) {
                        // When it shows follows the translation mode setting.
                        val translationVisible by remember {
                            // Visibility is derived from this line's index and current status
                            // together with the full line list, and is re-evaluated as those
                            // states change.
                            derivedStateOf(LyricsTranslationVisible(index, isCurrentLine, currentLine, mainLyrics))
                        }
                        LyricCardContent(translationVisible, translation, textAlign)
                    }
                }
            }
        }

        // Mirrors the leading spacer, so the last lyric line can scroll up to the middle of the
        // viewport.
        scope.item { Spacer(Modifier.fillParentMaxHeight(0.5f)) }
    }

}
