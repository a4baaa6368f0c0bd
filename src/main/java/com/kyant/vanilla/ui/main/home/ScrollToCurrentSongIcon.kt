/*
 * Provides a clickable icon together with the vector image it shows. The image is built from path
 * commands the first time myLocation is read and is then kept in the file-level myLocationIcon, so
 * later reads reuse the same ImageVector. ScrollToCurrentSongIcon holds the scope, list state,
 * song source and item height. On each click, its Content composable passes the list state, song
 * source and item height to scrollToNowPlaying in a coroutine.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R
import com.kyant.vanilla.data.browsable.Browsable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Null until myLocation is first read; after that it holds the built icon, which every later read
 * returns.
 */
private var myLocationIcon: ImageVector? = null

// Built once on first use and cached afterwards
private val myLocation: ImageVector
    get() {
        myLocationIcon?.let { return it }
        // The 24 by 24 viewport matches the 24dp default size, so one path unit is one dp when the
        // icon is drawn at its default size.
        val builder = ImageVector.Builder(
            name = "Rounded.MyLocation",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        )
        // Three subpaths follow, each opened by moveTo and ended by close. All three go into a
        // single path with a solid black fill; Icon applies its own tint when drawing, so the fill
        // mainly supplies the shape.
        val path = PathBuilder()
        path.moveTo(12.0f, 8.0f)
        path.curveToRelative(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
        path.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
        path.reflectiveCurveToRelative(4.0f, -1.79f, 4.0f, -4.0f)
        path.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
        path.close()
        path.moveTo(20.94f, 11.0f)
        path.curveToRelative(-0.46f, -4.17f, -3.77f, -7.48f, -7.94f, -7.94f)
        path.lineTo(13.0f, 2.0f)
        path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
        path.reflectiveCurveToRelative(-1.0f, 0.45f, -1.0f, 1.0f)
        path.verticalLineToRelative(1.06f)
        path.curveTo(6.83f, 3.52f, 3.52f, 6.83f, 3.06f, 11.0f)
        path.lineTo(2.0f, 11.0f)
        path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
        path.reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
        path.horizontalLineToRelative(1.06f)
        path.curveToRelative(0.46f, 4.17f, 3.77f, 7.48f, 7.94f, 7.94f)
        path.lineTo(11.0f, 22.0f)
        path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
        path.reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
        path.verticalLineToRelative(-1.06f)
        path.curveToRelative(4.17f, -0.46f, 7.48f, -3.77f, 7.94f, -7.94f)
        path.lineTo(22.0f, 13.0f)
        path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
        path.reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
        path.horizontalLineToRelative(-1.06f)
        path.close()
        path.moveTo(12.0f, 19.0f)
        path.curveToRelative(-3.87f, 0.0f, -7.0f, -3.13f, -7.0f, -7.0f)
        path.reflectiveCurveToRelative(3.13f, -7.0f, 7.0f, -7.0f)
        path.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f)
        path.reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f)
        path.close()
        builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
        val vector = builder.build()
        myLocationIcon = vector
        return vector
    }

class ScrollToCurrentSongIcon(
    private val scope: CoroutineScope,
    private val songs: Browsable,
    private val state: LazyListState,
    private val itemHeight: Float
) {
    /**
     * Declared as an extension on AnimatedVisibilityScope, so it can be called only from inside an
     * AnimatedVisibility content block.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Modifier order matters here. size fixes a 40dp box and clickable then covers all of it.
        // The 10dp padding applied afterwards shrinks only the drawn icon, to 40 - 2 × 10 = 20dp,
        // while the touch target stays 40dp.
        Icon(
            imageVector = myLocation,
            contentDescription = stringResource(R.string.scroll_to_current_song),
            modifier = Modifier
                .size(40.dp)
                .clickable {
                    // scrollToNowPlaying is called from a coroutine, so each click launches a new
                    // one in the held scope rather than running the scroll inside the click
                    // handler.
                    scope.launch {
                        state.scrollToNowPlaying(songs, itemHeight)
                    }
                }
                .padding(10.dp)
        )
    }
}
