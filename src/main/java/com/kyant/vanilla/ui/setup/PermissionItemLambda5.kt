/*
 * Bundles three composable bodies into one two-argument function object, chosen by the classId
 * that each secondary constructor fixes. Each constructor stores only the values its branch reads,
 * and invoke relies on the matching constructor having run, because the !! reads fail on the nulls
 * left by the others. Branch 0 forwards to PermissionItem and branch 1 to
 * TextFieldSelectionHandle. The remaining branch lays out an icon and a text in a row whose
 * padding, width and text visibility follow divider.
 */
package com.kyant.vanilla.ui.setup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.ExtendedFabCollapseAnimation
import androidx.compose.material3.ExtendedFabExpandAnimation
import androidx.compose.material3.ExtendedFabMinimumWidth
import androidx.compose.material3.ExtendedFabStartIconPadding
import androidx.compose.material3.ExtendedFabTextPadding
import androidx.compose.material3.tokens.FabPrimaryTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.data.permission.Permission
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PermissionItemLambda5 private constructor(
    private val classId: Int,
    private val onClick: Function0<Unit>?,
    private val divider: Boolean,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Set by the first constructor only and left null by the other two.
     */
    private var permission: Permission? = null
    private var icon: Function2<Composer, Int, Unit>? = null
    private var text: Function2<Composer, Int, Unit>? = null
    private var direction: ResolvedTextDirection? = null
    private var manager: TextFieldSelectionManager? = null

    constructor(permission: Permission, onClick: Function0<Unit>, divider: Boolean, changed: Int) : this(
        0, onClick, divider, changed) {
            this.permission = permission
    }

    /**
     * Fixes classId 1, where divider is handed on as the first argument of
     * TextFieldSelectionHandle.
     */
    constructor(divider: Boolean, direction: ResolvedTextDirection, manager: TextFieldSelectionManager, changed: Int) : this(
        1, null, divider, changed)
    {
        this.direction = direction
        this.manager = manager
    }

    constructor(divider: Boolean, icon: Function2<Composer, Int, Unit>, changed: Int, text: Function2<Composer, Int, Unit>) : this(
        2, null, divider, changed)
    {
        this.icon = icon
        this.text = text
    }


    override operator fun invoke(composer: Composer, flags: Int) {
        when (classId) {
            0 -> {
                // The low bit of the stored changed flags is set before updateChangedFlags
                // normalizes them, and the incoming flags are not read in this branch.
                PermissionItem(
                    permission = permission!!,
                    onClick = onClick!!,
                    divider = divider,
                    composer = composer,
                    changed = updateChangedFlags(changed or 1)
                )
            }
            1 -> {
                androidx.compose.foundation.text.selection.TextFieldSelectionHandle(divider, direction!!, manager!!, composer, updateChangedFlags(changed or 1))
            }
            else -> {
                // Nothing changed since the last composition: skip this group
                if ((flags and 0xb) == 2 && composer.skipping) {
                    // The masked flags equal 2 only when that bit alone is set among those
                    // checked. For example, flags 2 gives 2 and may skip, while flags 3 gives 3
                    // and composes. Ending the group before returning keeps the composer's group
                    // structure intact.
                    composer.skipToGroupEnd()
                    return
                }
                // With divider true the row takes the extended start and text padding and the
                // extended minimum width, left-aligned. With divider false both paddings are 0.dp
                // and the minimum width is the plain container width, centered.
                val startPadding = if(divider) ExtendedFabStartIconPadding else 0.dp
                val endPadding = if(divider) ExtendedFabTextPadding else 0.dp
                val minWidth = if (divider) ExtendedFabMinimumWidth else FabPrimaryTokens.ContainerWidth
                Row(
                    modifier = Modifier.sizeIn(
                        minWidth = minWidth,
                    ).padding(start = startPadding, end = endPadding),
                    horizontalArrangement = if (divider) Arrangement.Start else Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The stored changed is shifted down three bits and masked with 0xe, so a
                    // changed of 48 passes 6 to the icon.
                    icon!!.invoke(composer, (changed shr 3) and 0xe)
                    // The text slot is shown only while divider is true, expanding and collapsing
                    // with the extended animations.
                    AnimatedVisibility(
                        visible = divider,
                        enter = ExtendedFabExpandAnimation,
                        exit = ExtendedFabCollapseAnimation
                    ) {
                        text!!.invoke(composer, 0)
                    }
                }
            }
        }
    }
}
