/*
 * Two private holder classes store the arguments for TwoLineListItem and CanonicalSwitchItem as
 * read-only fields and replay them through a composable invoke operator. Each instance can then be
 * called like a no-argument composable lambda, passing the same values on every call.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

// Re-invokes TwoLineListItem with the captured arguments when its scope recomposes.
private class TwoLineListItemContent(
    private val title: String,
    private val subtitle: String,
    private val icon: ImageVector,
    private val onClick: (() -> Unit)?,
    private val enabled: Boolean,
    private val splitAction: Boolean,
    private val action: @Composable (() -> Unit)?,
) {
    /**
     * Because invoke is an operator, an instance is called as content() and must run inside a
     * composable context.
     */
    @Composable
    operator fun invoke() {
        // Arguments are positional, so reordering could silently swap same-typed values such as
        // title and subtitle.
        TwoLineListItem(
            title,
            subtitle,
            icon,
            onClick,
            enabled,
            splitAction,
            action,
        )
    }
}

// Re-invokes CanonicalSwitchItem with the captured arguments when its scope recomposes.
private class CanonicalSwitchItemContent(
    private val enabled: Boolean,
    private val title: @Composable (Boolean) -> Unit,
    private val action: @Composable (() -> Unit)?,
    private val subtitle: @Composable ((Boolean) -> Unit)?,
    private val icon: @Composable ((Boolean) -> Unit)?,
    private val onClick: (() -> Unit)?,
    private val splitAction: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Positional too; title, subtitle and icon share a similar lambda shape, so keep this
        // order.
        CanonicalSwitchItem(
            enabled,
            title,
            action,
            subtitle,
            icon,
            onClick,
            splitAction,
        )
    }
}
