/*
 * Renders two home-list pieces from one set of constructor values that have no fixed types. The
 * LazyItemScope overload reads groupMode as a Browsable and navController as a SnapshotStateList,
 * then shows an action bar with a song count. The AnimatedVisibilityScope overload reads groupMode
 * as a DataSaverMutableState<Int> and navController as a NavHostController, then shows HomeMenu.
 * The caller must build each instance with the types its chosen overload expects, or the casts
 * throw ClassCastException.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.pluralStringResource
import androidx.navigation.NavHostController
import androidx.tracing.Trace
import com.kyant.vanilla.R
import com.kyant.vanilla.data.playable.Browsable
import com.kyant.vanilla.datasaver.DataSaverMutableState

// The sticky header holds a Browsable and the selection list; the menu holds the group mode and the nav controller.
internal class HomeListLambda(
    private val groupMode: Any,
    private val isMenuOpen: MutableState<Boolean>,
    private val navController: Any
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val browsable = groupMode as Browsable
        val selected = navController as SnapshotStateList<*>
        Trace.ActionBar(
            if (!isMenuOpen.value) {
                pluralStringResource(
                    id = R.plurals.number_of_songs,
                    count = browsable.size,
                    browsable.size
                )
            } else {
                pluralStringResource(
                    id = R.plurals.number_of_selected_songs,
                    count = selected.size,
                    selected.size,
                    browsable.size
                )
            }
        ) {
            // Selection actions get the same menu state and Browsable that the header text reads.
            HomeSelectionActions(isMenuOpen, browsable)
        }
    }

    /**
     * The generic type is erased, so at runtime the cast only checks DataSaverMutableState and not
     * Int.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        HomeMenu(
            groupMode as DataSaverMutableState<Int>,
            isMenuOpen,
            navController as NavHostController,
            null
        )
    }
}
