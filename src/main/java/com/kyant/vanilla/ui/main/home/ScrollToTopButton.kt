/*
 * Builds an up-arrow vector icon once and caches it in a file-level variable. Also provides a 40
 * dp clickable icon that scrolls a lazy list back to its start. The button launches a coroutine on
 * the caller's scope that jumps to item 2 and then springs the remaining distance, computed from a
 * fixed item height, so a long list reaches the top without animating every row.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the icon after its first build and stays null until then.
 */
private var _arrowUpward: ImageVector? = null

val Icons.Rounded.ArrowUpward: ImageVector
    get() {
        if (_arrowUpward != null) {
            return _arrowUpward!!
        }
        // Runs only on the first read. The 24 dp default size matches the 24-unit viewport, so
        // path coordinates map one-to-one to dp.
        _arrowUpward = ImageVector.Builder(
            name = "Rounded.ArrowUpward",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // A single black-filled path. Icon applies its own tint, so this fill only marks the
            // shape.
            path(
                fill = SolidColor(Color.Black)
            ) {
                moveTo(13.0f, 19.0f)
                verticalLineTo(7.83f)
                lineToRelative(4.88f, 4.88f)
                curveToRelative(0.39f, 0.39f, 1.03f, 0.39f, 1.42f, 0.0f)
                curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                lineToRelative(-6.59f, -6.59f)
                curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                lineToRelative(-6.6f, 6.58f)
                curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                lineTo(11.0f, 7.83f)
                verticalLineTo(19.0f)
                curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
                close()
            }
        }.build()
        return _arrowUpward!!
    }

@Composable
fun AnimatedVisibilityScope.ScrollToTopButton(
    state: LazyListState,
    itemHeight: Float,
    scope: CoroutineScope
) {
    Icon(
        imageVector = Icons.Rounded.ArrowUpward,
        contentDescription = stringResource(R.string.scroll_to_top),
        modifier = Modifier
            .size(40.dp)
            .clickable(
                onClick = {
                    scope.launch {
                        // Jump near the top, then animate the last two items.
                        state.scrollToItem(2, 0)
                        // This assumes every row is itemHeight tall. With itemHeight 100, the jump
                        // lands on item 2 and the list animates -200 px up to item 0. With fewer
                        // than three items, scrollToItem clamps and the animation stops at the
                        // list's start.
                        val distance = -itemHeight * 2
                        state.animateScrollBy(
                            value = distance,
                            animationSpec = spring(stiffness = 400f)
                        )
                    }
                }
            )
            .padding(10.dp)
    )
}
