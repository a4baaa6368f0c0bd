/*
 * Builds a Material dynamic color scheme from one key color, passes it down the composition, then
 * turns it into a Compose ColorScheme. LocalDynamicSchemeProvider maps the palette style and
 * contrast level to one of the material color utilities scheme classes and provides the result
 * through LocalDynamicScheme. dynamicColorScheme must run inside that provider's content; it reads
 * the scheme and resolves each listed Material role against it. Both steps are remembered on their
 * inputs, so colors are computed again only when the key color, dark flag, style or contrast
 * changes.
 */
package com.kyant.vanilla.ui.theme

import android.annotation.SuppressLint
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.android.material.color.utilities.DynamicColor
import com.google.android.material.color.utilities.DynamicScheme
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.MaterialDynamicColors
import com.google.android.material.color.utilities.SchemeContent
import com.google.android.material.color.utilities.SchemeExpressive
import com.google.android.material.color.utilities.SchemeFidelity
import com.google.android.material.color.utilities.SchemeFruitSalad
import com.google.android.material.color.utilities.SchemeMonochrome
import com.google.android.material.color.utilities.SchemeNeutral
import com.google.android.material.color.utilities.SchemeRainbow
import com.google.android.material.color.utilities.SchemeTonalSpot
import com.google.android.material.color.utilities.SchemeVibrant
import kotlinx.serialization.Serializable

@Serializable
enum class PaletteStyle {
    /**
     * Each value picks the scheme class of the same name in LocalDynamicSchemeProvider. A new
     * value needs a new branch there, because that when is used as an expression and must cover
     * every case.
     */
    TonalSpot, Neutral, Vibrant, Expressive, Rainbow, FruitSalad, Monochrome, Fidelity, Content
}

@Serializable
enum class ContrastLevel(val value: Double) {
    /**
     * value is passed to the scheme as its contrast level, from -1.0 for Reduced up to 1.0 for
     * High, with Normal at 0.0.
     */
    Reduced(-1.0), Low(-0.5), Normal(0.0), Medium(0.5), High(1.0)
}

/**
 * Reading this local outside a LocalDynamicSchemeProvider throws with the message No dynamic
 * scheme. Because it is a static local, a new value recomposes the whole provided subtree instead
 * of tracking each reader.
 */
val LocalDynamicScheme = staticCompositionLocalOf<DynamicScheme> { error("No dynamic scheme") }

/**
 * Silences lint's RestrictedApi check, which the material color utilities classes used below would
 * trigger.
 */
@SuppressLint("RestrictedApi")
@Composable
fun LocalDynamicSchemeProvider(
    keyColor: Color,
    isDark: Boolean,
    style: PaletteStyle,
    contrastLevel: ContrastLevel,
    content: @Composable () -> Unit
) {
    val scheme = remember(keyColor, isDark, style, contrastLevel) {
        // Hct.fromInt turns the key color's ARGB int into hue, chroma and tone, the form that each
        // scheme constructor takes.
        val hct = Hct.fromInt(keyColor.toArgb())
        val contrast = contrastLevel.value
        when (style) {
            PaletteStyle.TonalSpot -> SchemeTonalSpot(hct, isDark, contrast)
            PaletteStyle.Neutral -> SchemeNeutral(hct, isDark, contrast)
            PaletteStyle.Vibrant -> SchemeVibrant(hct, isDark, contrast)
            PaletteStyle.Expressive -> SchemeExpressive(hct, isDark, contrast)
            PaletteStyle.Rainbow -> SchemeRainbow(hct, isDark, contrast)
            PaletteStyle.FruitSalad -> SchemeFruitSalad(hct, isDark, contrast)
            PaletteStyle.Monochrome -> SchemeMonochrome(hct, isDark, contrast)
            PaletteStyle.Fidelity -> SchemeFidelity(hct, isDark, contrast)
            PaletteStyle.Content -> SchemeContent(hct, isDark, contrast)
        }
    }
    CompositionLocalProvider(LocalDynamicScheme provides scheme, content = content)
}

@SuppressLint("RestrictedApi")
@Composable
fun dynamicColorScheme(): ColorScheme {
    val scheme = LocalDynamicScheme.current
    // Keyed on the scheme instance, so the color roles are resolved again only when the provider
    // builds a new scheme.
    return remember(scheme) {
        val colors = MaterialDynamicColors()
        // Resolves one dynamic color role against the current scheme to an ARGB int, then wraps it
        // as a Compose Color.
        fun DynamicColor.color() = Color(getArgb(scheme))
        // Each field listed here takes the MaterialDynamicColors role of the same name.
        ColorScheme(
            primary = colors.primary().color(),
            onPrimary = colors.onPrimary().color(),
            primaryContainer = colors.primaryContainer().color(),
            onPrimaryContainer = colors.onPrimaryContainer().color(),
            inversePrimary = colors.inversePrimary().color(),
            secondary = colors.secondary().color(),
            onSecondary = colors.onSecondary().color(),
            secondaryContainer = colors.secondaryContainer().color(),
            onSecondaryContainer = colors.onSecondaryContainer().color(),
            tertiary = colors.tertiary().color(),
            onTertiary = colors.onTertiary().color(),
            tertiaryContainer = colors.tertiaryContainer().color(),
            onTertiaryContainer = colors.onTertiaryContainer().color(),
            background = colors.background().color(),
            onBackground = colors.onBackground().color(),
            surface = colors.surface().color(),
            onSurface = colors.onSurface().color(),
            surfaceVariant = colors.surfaceVariant().color(),
            onSurfaceVariant = colors.onSurfaceVariant().color(),
            surfaceTint = colors.surfaceTint().color(),
            inverseSurface = colors.inverseSurface().color(),
            inverseOnSurface = colors.inverseOnSurface().color(),
            error = colors.error().color(),
            onError = colors.onError().color(),
            errorContainer = colors.errorContainer().color(),
            onErrorContainer = colors.onErrorContainer().color(),
            outline = colors.outline().color(),
            outlineVariant = colors.outlineVariant().color(),
            scrim = colors.scrim().color(),
            surfaceBright = colors.surfaceBright().color(),
            surfaceDim = colors.surfaceDim().color(),
            surfaceContainer = colors.surfaceContainer().color(),
            surfaceContainerHigh = colors.surfaceContainerHigh().color(),
            surfaceContainerHighest = colors.surfaceContainerHighest().color(),
            surfaceContainerLow = colors.surfaceContainerLow().color(),
            surfaceContainerLowest = colors.surfaceContainerLowest().color()
        )
    }
}
