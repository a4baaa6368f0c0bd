/*
 * Span rule that fills whatever remains of the current grid line, e.g. 3 columns on an empty line.
 */
package com.kyant.vanilla.ui.main.artists

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

val ArtistsGridSpan: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxCurrentLineSpan) }
