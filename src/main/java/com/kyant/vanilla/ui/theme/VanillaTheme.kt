/*
 * Builds the app's Material 3 theme from a key color, a dark flag, a palette style and a contrast
 * level, all handed to LocalDynamicSchemeProvider, whose scheme dynamicColorScheme() reads inside
 * MaterialTheme. DynamicVanillaTheme takes the key color from a given song when content-based
 * colors are on, and otherwise hands off to VanillaTheme. VanillaTheme picks its key color from
 * the configured source, resolving it on the IO dispatcher through produceState. When mainTheme is
 * set, it also paints the window background and sets the system bar icons.
 */
package com.kyant.vanilla.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.core.view.WindowInsetsControllerCompat
import com.kyant.vanilla.config.AppearanceMode
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.config.KeyColorSource
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.player.VanillaPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val defaultKeyColor = Color(0xFF007FAC)

@Composable
fun DynamicVanillaTheme(
    song: Song?,
    content: @Composable () -> Unit,
) {
    // When this is false, the song argument is ignored and VanillaTheme chooses the color from
    // Configs instead.
    if (KeyColorSource.useContentBasedColors) {
        val defaultColor =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // system_accent1_500 exists only from API 31 (S), hence the version check; older
                // devices use the saved custom color or defaultKeyColor.
                colorResource(android.R.color.system_accent1_500)
            } else {
                Configs.customizedKeyColor?.let { Color(it) }
                    ?: defaultKeyColor
            }
        // Key color taken from the given song, falling back to the system or customized color
        val keyColor by produceState(defaultKeyColor, song) {
            // The initial value is defaultKeyColor, not defaultColor, so the first frames use the
            // fixed color until this lookup finishes; the producer restarts whenever song changes.
            value = withContext(Dispatchers.IO) {
                song?.keyColor ?: defaultColor
            }
        }
        // System follows the device setting; Light and Dark force the result regardless of it.
        val isDark = when (AppearanceMode.mode) {
            AppearanceMode.System -> isSystemInDarkTheme()
            AppearanceMode.Light -> false
            AppearanceMode.Dark -> true
        }
        LocalDynamicSchemeProvider(
            keyColor,
            isDark,
            Configs.paletteStyle,
            Configs.contrastLevel
        ) {
            MaterialTheme(colorScheme = dynamicColorScheme(), content = content)
        }
    } else {
        VanillaTheme(content = content)
    }
}

@Composable
fun VanillaTheme(
    mainTheme: Boolean = false,
    keyColor: Color? = null,
    isDark: Boolean? = null,
    paletteStyle: PaletteStyle = Configs.paletteStyle,
    contrastLevel: ContrastLevel = Configs.contrastLevel,
    content: @Composable () -> Unit,
) {
    val defaultColor =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            colorResource(android.R.color.system_accent1_500)
        } else {
            Configs.customizedKeyColor?.let { Color(it) }
                ?: defaultKeyColor
        }
    // Recomputed whenever the key color source, the playing song or the customized color changes
    val dynamicKeyColor by produceState(
        defaultKeyColor,
        Configs.keyColorSource,
        VanillaPlayer.nowPlaying,
        Configs.customizedKeyColor
    ) {
        value = withContext(Dispatchers.IO) {
            // AlbumArt with nothing playing or a song without a key color yields null, as does
            // Customized with no saved color; the elvis below then falls back to defaultColor.
            when (Configs.keyColorSource) {
                KeyColorSource.System -> defaultColor
                KeyColorSource.AlbumArt -> VanillaPlayer.nowPlaying?.keyColor
                KeyColorSource.Customized -> Configs.customizedKeyColor?.let { Color(it) }
            } ?: defaultColor
        }
    }

    // An explicit isDark argument overrides AppearanceMode entirely.
    val isDark = isDark ?: when (AppearanceMode.mode) {
        AppearanceMode.System -> isSystemInDarkTheme()
        AppearanceMode.Light -> false
        AppearanceMode.Dark -> true
    }

    // An explicit keyColor wins over dynamicKeyColor, though the produceState above still runs.
    LocalDynamicSchemeProvider(
        keyColor ?: dynamicKeyColor,
        isDark,
        paletteStyle,
        contrastLevel
    ) {
        MaterialTheme(
            colorScheme = dynamicColorScheme()
        ) {
            if (mainTheme) {
                val view = LocalView.current
                val activity = view.context as Activity
                val background = MaterialTheme.colorScheme.surfaceContainerLow
                // Keyed on the color, so the decor view is repainted only when the scheme's
                // surfaceContainerLow actually changes.
                LaunchedEffect(background) {
                    activity.window.decorView.setBackgroundColor(background.toArgb())
                }
                // Light bar appearance (dark icons) is requested only for a light theme, and is
                // reapplied whenever isDark flips.
                LaunchedEffect(isDark) {
                    WindowInsetsControllerCompat(activity.window, view).apply {
                        isAppearanceLightStatusBars = !isDark
                        isAppearanceLightNavigationBars = !isDark
                    }
                }
            }
            // Gives everything in content onSurface as its default content color.
            CompositionLocalProvider(
                LocalContentColor provides MaterialTheme.colorScheme.onSurface
            ) {
                content()
            }
        }
    }
}
