/*
 * Lays out the home top bar as an end-aligned row whose parts are driven by caller-owned states.
 * The search button flips search mode. Two AnimatedVisibility blocks with opposite conditions then
 * swap the group-mode title and the search field. In portrait, the menu toggle from
 * HomeTopBarLambda id 0 is shown only outside search mode.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import com.kyant.vanilla.R
import com.kyant.vanilla.datasaver.DataSaverMutableState
import utils.MathUtils

@Composable
private fun HomeTopBarRow(
    isInSearchMode: MutableState<Boolean>,
    isMenuOpen: MutableState<Boolean>,
    isPortrait: Boolean,
    query: MutableState<TextFieldValue>,
    groupMode: DataSaverMutableState<Int>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MathUtils.IconButton(onClick = { isInSearchMode.value = !isInSearchMode.value }) {
            Icon(
                painter = painterResource(R.drawable.search_bold),
                contentDescription = null
            )
        }
        // This visibility test is the inverse of the next one, so after animations settle only one
        // of the title and the search field is visible.
        AnimatedVisibility(visible = !isInSearchMode.value) {
            HomeGroupModeTitle(groupMode)
        }
        AnimatedVisibility(visible = isInSearchMode.value) {
            HomeSearchField(query, isInSearchMode)
        }
        if (isPortrait) {
            // Passing this AnimatedVisibilityScope with id 0 selects the toggle-button branch. A
            // new HomeTopBarLambda is built on each recomposition.
            AnimatedVisibility(visible = !isInSearchMode.value) { HomeTopBarLambda(0, isMenuOpen)(this) }
        }
    }
}
