package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn
import com.kyant.vanilla.ui.settings.component.PaletteSwatches
import com.kyant.vanilla.ui.settings.component.SelectableItem
import com.kyant.vanilla.ui.theme.PaletteStyle
import com.kyant.vanilla.ui.theme.SmoothRoundedCornerShape
import com.kyant.vanilla.ui.theme.VanillaTheme

/**
 * Appearance mode, palette style and contrast level (and the custom key colours while the key
 * colour source is Customized).
 */
@Composable
fun Palette(navController: NavHostController) {
    TopBarScrollableColumn(
        title = stringResource(R.string.palette),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(1).content)
        }
    ) {
        SettingsSectionContent(16)(this)
    }
}

/**
 * The chip of one palette style: the swatches of the theme in [style], above its [name].
 */
@Composable
fun Palette(
    selected: Boolean,
    onClick: () -> Unit,
    style: PaletteStyle,
    name: String
) {
    SelectableItem(selected = selected, onClick = onClick, text = name) {
        VanillaTheme(paletteStyle = style) {
            Column(modifier = Modifier.width(56.dp).clip(SmoothRoundedCornerShape.shape8)) {
                PaletteSwatches()
            }
        }
    }
}

fun NavHostController.navigatePalette() = navigate("Palette")
