/*
 * Composables for the now-playing lyric card. CurrentLyricContent shows the active line, with a
 * second line for a translation whose timestamp matches that line. LyricCardContent fades a
 * translation line in or out when translation is switched on or off, and sizes and spaces its text
 * from Configs. LabeledItem draws one entry of a title/value list as a full-width clickable row.
 * Lyrics, the translation toggle and the alignment are passed as State, so a change to them
 * updates the card without new arguments.
 */
package com.kyant.vanilla.ui.main.nowplaying

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.data.lyrics.Lyrics
import com.kyant.vanilla.data.lyrics.SyncedLyrics

/**
 * Marquee scrolling needs this opt-in. Both lines scroll once when too long, then stay clipped to
 * a single line.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun AnimatedContentScope.CurrentLyricContent(
    currentLyric: Pair<Long, String>?,
    lyrics: State<Lyrics>,
    translationVisible: State<Boolean>
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {
        // A null current line shows an empty string, which keeps the Column centred with no text.
        Text(
            text = currentLyric?.second ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .basicMarquee(iterations = 1),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge
        )
        // translation sharing the timestamp of the current line
        val translation = (lyrics.value as? SyncedLyrics)?.translation.orEmpty().firstOrNull {
            // Matching is by exact timestamp, and the first match wins when several entries share
            // one. Non-synced lyrics, or a null current line, give no translation.
            currentLyric != null && it.first == currentLyric.first
        }?.second
        // The translation is hidden when the toggle is off, when no entry matches, or when the
        // matched text is blank.
        if (translationVisible.value && !translation.isNullOrBlank()) {
            Text(
                text = translation,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .basicMarquee(iterations = 1),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/**
 * translationEnabled drives the animation target and nothing is drawn when it is false, so the
 * translation appears and disappears with AnimatedContent's default transition.
 */
@Composable
internal fun LyricCardContent(
    translationEnabled: Boolean,
    translation: String,
    textAlign: State<TextAlign>
) {
    AnimatedContent(
        targetState = translationEnabled
    ) { translationEnabled ->
        if (translationEnabled) {
            // The size divides the configured value by 0.92, so a configured 23 gives 25 sp.
            // Weight, letter spacing and line height come straight from Configs.
            Text(
                text = translation,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = MaterialTheme.colorScheme.primary,
                textAlign = textAlign.value,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = Configs.translatedLyricsSize.sp / 0.92f,
                    fontWeight = FontWeight(Configs.translatedLyricsWeight),
                    letterSpacing = Configs.translatedLyricsLetterSpacing.sp,
                    lineHeight = Configs.translatedLineHeight.sp
                )
            )
        }
    }
}

/**
 * Reads the pair at index, and a tap passes the given context and that pair's value to
 * onItemClick. An index outside items throws.
 */
@Composable
private fun LazyItemScope.LabeledItem(
    index: Int,
    items: List<Pair<String, String>>,
    context: Context,
    onItemClick: (Context, String) -> Unit
) {
    // The first element of the pair is shown, and the second is only handed to the click callback.
    val (title, value) = items[index]
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(context, value) }
            .padding(start = 24.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        style = MaterialTheme.typography.bodyLarge
    )
}
