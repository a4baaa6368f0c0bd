/*
 * Draws one of several top-bar pieces, picked by classId together with the receiver overload. Id 0
 * with an AnimatedVisibilityScope gives a toggle button bound to the Boolean state. Id 2 with a
 * RowScope gives an icon that flips that state on click. With a content lambda, id 1 and every
 * other id wrap the content in a Box and show placeholder text while the state's TextFieldValue is
 * empty. The one isMenuOpen state is read as a Boolean on some paths and as a TextFieldValue on
 * others, so classId must match the state type it is paired with.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import score.Score
import utils.ColorUtils
import utils.MathUtils

// Shared holder for several top bar bodies; classId selects which body runs.
internal class HomeTopBarLambda(
    private val classId: Int,
    private val isMenuOpen: MutableState<*>,
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) =
        when (classId) {
            // Any id other than 0 under this receiver draws nothing.
            0 -> {
                MathUtils.FilledTonalIconToggleButton(
                    checked = isMenuOpen.value as Boolean,
                    onCheckedChange = { (isMenuOpen as MutableState<Boolean>).value = it },
                    colors = ColorUtils.filledTonalIconToggleButtonColors(Color.Transparent),
                    content = HomeIconToggleContent
                )
                // The trailing Unit gives both branches of this expression-bodied function the
                // same Unit result.
                Unit
            }
            else -> {}
        }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: RowScope) =
        when (classId) {
            // A click flips the current value, so two clicks return it to false. Ids other than 2
            // draw nothing here.
            2 -> {
                Icon(
                    painter = painterResource(R.drawable.more_vert_bold),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clickable(
                            interactionSource = remember(::MutableInteractionSource),
                            indication = rememberRipple(bounded = false),
                            onClick = {
                                val menuOpen = isMenuOpen as MutableState<Boolean>
                                menuOpen.value = !menuOpen.value
                            }
                        )
                )
                Unit
            }
            else -> {}
        }

    @Composable
    operator fun invoke(content: @Composable () -> Unit) =
        when (classId) {
            // Id 1 uses a smaller title style and the search string resource. All other ids fall
            // through to the headline branch below.
            1 -> {
                Box {
                    // The remember keeps this derived object across recompositions, and its block
                    // reads the current text each time it is evaluated.
                    val isQueryEmpty = remember {
                        ColorUtils.derivedStateOf { (isMenuOpen.value as TextFieldValue).text.isEmpty() }
                    }
                    // The placeholder is drawn first, so the content composed after it sits on top
                    // of it inside the Box.
                    if (isQueryEmpty.value) {
                        Text(
                            text = Score.stringResource(R.string.search),
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    content()
                }
                Unit
            }
            else -> {
                Box {
                    // Unlike id 1, this branch reads the text directly on every recomposition,
                    // with nothing remembered.
                    if ((isMenuOpen.value as TextFieldValue).text.isEmpty()) {
                        Text(
                            text = "输入标题",
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                    content()
                }
                Unit
            }
        }
}
