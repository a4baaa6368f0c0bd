/*
 * Shows a drawn phone frame split into four tappable parts and, below it, the settings for
 * whichever part was tapped last. A single remembered MutableState of NowPlayingUiAnatomy ties the
 * parts together. Each AnatomyPart writes its own part into it on tap and reads it to choose its
 * tint, and AnimatedContent reads it to swap the settings panel. The state starts at None, so no
 * part is tinted until the first tap.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.config.NowPlayingUiAnatomy
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn
import com.kyant.vanilla.ui.settings.component.PhoneShowcase
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape

/**
 * A drawn now-playing screen whose parts can be tapped; the settings of the tapped part show
 * below it.
 */
@Composable
fun NowPlayingUi(navController: NavHostController) {
    // NewUiAnatomyState returns a new mutableStateOf(None), typed as Any, on every call, hence the
    // unchecked cast. remember keeps the first instance so the selection survives recomposition.
    @Suppress("UNCHECKED_CAST")
    val anatomy = remember { SettingsClickAction.NewUiAnatomyState() as MutableState<NowPlayingUiAnatomy> }
    TopBarScrollableColumn(
        title = stringResource(R.string.now_playing),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(29).content)
        }
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            Surface(
                modifier = Modifier.size(width = 200.dp, height = 400.dp),
                shape = SmoothRoundedCornerShape.shape32,
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.outlineVariant)
            ) {
                PhoneShowcase {
                    // The header is 32dp tall and the progress bar 24dp. The album art is square,
                    // so its height equals the column width. The lyrics part, through its weight,
                    // takes whatever height remains after those three parts and the three 8dp
                    // gaps.
                    Column(
                        modifier = Modifier.padding(vertical = 12.dp, horizontal = 4.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        AnatomyPart(anatomy, NowPlayingUiAnatomy.WhenExpanded, R.string.when_expanded, Modifier.height(32.dp))
                        AnatomyPart(anatomy, NowPlayingUiAnatomy.AlbumArt, R.string.album_art, Modifier.aspectRatio(1f))
                        AnatomyPart(anatomy, NowPlayingUiAnatomy.ProgressBar, R.string.progress_bar, Modifier.height(24.dp))
                        AnatomyPart(anatomy, NowPlayingUiAnatomy.LyricsView, R.string.lyrics_view, Modifier.weight(1f))
                    }
                }
            }
        }
        // The panel is chosen from `it`, the target handed to each content, not from
        // anatomy.value. A panel that is fading out therefore keeps showing its own part's
        // settings for the whole transition.
        AnimatedContent(targetState = anatomy.value, label = "NowPlayingUiAnatomy") {
            LyricsUiAndNowPlayingContent.AnatomySettings(this, it)
        }
    }
}

/**
 * One tappable part of the drawn screen; it is tinted while its settings show.
 */
@Composable
private fun AnatomyPart(
    anatomy: MutableState<NowPlayingUiAnatomy>,
    part: NowPlayingUiAnatomy,
    label: Int,
    modifier: Modifier
) {
    // Tapping the part that is already selected writes the same value again, so it stays selected;
    // nothing here resets the state to None.
    val selected = anatomy.value == part
    // The caller's modifier comes first and fillMaxWidth is added after it, so the caller decides
    // the height and every part spans the column width.
    Surface(
        onClick = { anatomy.value = part },
        modifier = modifier.fillMaxWidth(),
        shape = SmoothRoundedCornerShape.shape8,
        color = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerHighest
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(text = stringResource(label), style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * The route has to match the destination name used in the nav graph.
 */
fun NavHostController.navigateNowPlaying() = navigate("NowPlayingUi")
