/*
 * Renders the home screen as a callable composable object: a full-size column with a 64dp header
 * row (app title plus a circular surface) above the body. Search mode and query text sit in
 * saveable state, and a derived flag reports a non-empty query; both flow to the header surface
 * and the content panel. In portrait the menu animates in above the content while isMenuOpenState
 * is true, while in landscape the menu always sits beside it. The panel picks Score.Songs or
 * Score.Groups from groupModeState.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.dp

import com.kyant.vanilla.R
import com.kyant.vanilla.datasaver.DataSaverMutableState

import kotlin.ResultKt

import score.Score

/**
 * Holds the orientation flag, the shared group-mode and menu-open states and the navigation
 * controller, and renders the screen from them each time it is invoked.
 */
class HomeKtHome2(
    val isPortrait: Boolean,
    val groupModeState: DataSaverMutableState<Boolean>,
    val isMenuOpenState: MutableState<Boolean>,
    val navController: NavHostController
) {

    @Composable
    operator fun invoke() {
        val modifier = Modifier.Companion
            .fillMaxSize()
            .statusBarsPadding()
        Column(
            modifier = modifier, verticalArrangement = Arrangement.Top
        ) {
            // rememberSaveable keeps these values across configuration changes, such as rotation,
            // which also flips which branch below is taken.
            val isInSearchMode = rememberSaveable { mutableStateOf(false) }
            // TextFieldValue needs its own Saver to be stored in saved state, so the text and
            // selection are restored together.
            val query = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
            // Readers recompose only when emptiness flips: typing "a" turns it true, but going on
            // to "ab" leaves it unchanged.
            val isQuerying = remember { derivedStateOf { query.value.text.isNotEmpty() } }
            val keyboardController = LocalSoftwareKeyboardController.current
            // Keyed on the current flag, so the running effect is cancelled and started again each
            // time search mode is entered or left.
            LaunchedEffect(isInSearchMode.value) {
                searchEffect(keyboardController, isInSearchMode)
            }
            Row(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .height(64.dp)
                    .padding(start = 24.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = Score.stringResource(R.string.app_name),
                    modifier = Modifier.Companion
                        .offset(y = (-2).dp),
                    style = MaterialTheme.typography.titleLarge
                )

                Surface(
                    shape = CircleShape,
                    // Raised only while searching
                    tonalElevation = if (isInSearchMode.value) 4.dp else 0.dp
                ) {
                    surfaceContent(
                        isInSearchMode = isInSearchMode,
                        isPortrait = isPortrait,
                        groupModeState = groupModeState,
                        query = query,
                        isMenuOpenState = isMenuOpenState
                    )
                }
            }
            if (isPortrait) {
                Column(
                    modifier = Modifier.Companion.navigationBarsPadding().padding(bottom = 72.dp),
                    verticalArrangement = Arrangement.Top
                ) {

                    AnimatedVisibility(
                        visible = isMenuOpenState.value
                    ) {
                        animatedMenu(groupModeState, isMenuOpenState, navController)
                    }
                    homeContent(navController, groupModeState, query, isQuerying)
                }
            } else {
                Row(
                    modifier = Modifier.Companion
                        .navigationBarsPadding()
                        .padding(end = 16.dp, bottom = 72.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Menu(
                        groupModeState,
                        isMenuOpenState,
                        navController,
                        Modifier.Companion.fillMaxWidth(0.25f)
                    )
                    homeContent(navController, groupModeState, query, isQuerying)
                }
            }
        }
    }
}

// Rounded panel listing either songs or groups, depending on the group mode
@Composable
private fun homeContent(
    navController: NavHostController,
    groupModeState: DataSaverMutableState<Boolean>,
    query: MutableState<TextFieldValue>,
    isQuerying: State<Boolean>
) {

    // Clipping comes before the background, so the background fill is drawn inside the 32dp
    // rounded shape instead of as a full rectangle.
    val modifier = Modifier.Companion
        .fillMaxSize()
        .clip(ResultKt.SmoothRoundedCornerShape(32.dp))
        .background(color = MaterialTheme.colorScheme.background)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Companion.TopStart
    ) {
        // Recomputed only when snapshot state read during homeItems changes, so recompositions of
        // this Box alone do not rebuild the list.
        val items = remember { derivedStateOf { homeItems(groupModeState, query) } }
        if (!groupModeState.value) {
            // Songs receives a lambda, so items.value is read inside Songs; Groups receives the
            // value read here, so this Box recomposes when it changes.
            Score.Songs(
                { items.value },
                navController,
                isQuerying.value
            )
        } else {
            Score.Groups(
                items.value,
                navController
            )
        }
    }
}
