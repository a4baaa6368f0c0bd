/*
 * Adds one lazy-list item per group and draws each one through a shared GroupItemContent, which
 * looks its group up by index.
 */
package com.kyant.vanilla.ui.main.songs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController
import com.kyant.vanilla.data.playable.Browsable

internal class GroupsLambda(
    private val groups: List<Browsable>,
    private val navController: NavHostController
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Because of the toList copy, the item count and the indexed lookups both read the same
        // snapshot of the groups.
        val list = groups.toList()
        val itemContent = GroupItemContent(list, navController)
        p1.items(
            count = list.size,
            itemContent = { index -> itemContent(this, index) }
        )
    }
}
