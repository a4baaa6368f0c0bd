/*
 * Exercises SettingsActivity's navigation, theme pages and About page. Each theme setting is
 * checked twice: in Configs, and in the colours that a separate probe composition reads from
 * VanillaTheme. Each colour check takes a snapshot just before a tap, then waits up to 5 seconds
 * for surface or primary to differ from it. The About tests check the intent a link starts, and a
 * section that appears only once a certain package is installed.
 */
package com.kyant.vanilla.ui.settings

import android.content.Intent
import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.color.utilities.Hct
import com.kyant.vanilla.SettingsActivity
import com.kyant.vanilla.config.AppearanceMode
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.config.KeyColorSource
import com.kyant.vanilla.ui.theme.ContrastLevel
import com.kyant.vanilla.ui.theme.PaletteStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SettingsThemeAndAboutTest {
    @get:Rule
    val rule = createAndroidComposeRule<SettingsActivity>()

    @Test
    fun pagesOpenFromTheListAndGoBack() {
        // A quick flick up on the large title collapses the bar: the fling carries it past half way.
        val expanded = rule.onNodeWithText("Settings").fetchSemanticsNode().positionInRoot.y
        // The drag covers only 30 dp in 40 ms, so the collapse measured below has to come from the
        // fling.
        rule.onNodeWithText("Settings").performTouchInput { swipeUp(centerY, centerY - 30.dp.toPx(), 40) }
        rule.waitForIdle()
        val collapsed = rule.onNodeWithText("Settings").fetchSemanticsNode().positionInRoot.y
        // The title must rise by more than 44 dp, which the 30 dp drag alone cannot account for.
        assertTrue(expanded - collapsed > with(rule.density) { 44.dp.toPx() })
        rule.open("Theme and UI")
        rule.open("Palette")
        rule.onNodeWithText("Palette style").assertExists()
        rule.back()
        rule.open("Key color")
        rule.onNodeWithText("Source of key colors").assertExists()
        rule.back()
        // Two backs: from the Key color page to "Theme and UI", then to the main list.
        rule.back()
        rule.open("About")
        rule.onNodeWithText("Vanilla").assertExists()
        rule.back()
        rule.onNodeWithText("Media store").assertExists()
    }

    @Test
    fun appearancePaletteContrastAndKeyColourChangeTheTheme() {
        // Fixed starting values, so each tap below is a real change from them.
        AppearanceMode.mode = AppearanceMode.Light
        Configs.paletteStyle = PaletteStyle.TonalSpot
        Configs.contrastLevel = ContrastLevel.Normal
        Configs.keyColorSource = KeyColorSource.System
        // Added before any navigation; each call of scheme waits for idle and returns the latest
        // colours.
        val scheme = rule.themeProbe()
        rule.open("Theme and UI")
        rule.open("Palette")

        var before = scheme()
        rule.open("Dark")
        assertEquals(AppearanceMode.Dark, AppearanceMode.mode)
        // Switching to dark must change the surface colour; Light is restored so the next
        // comparisons start from the light scheme.
        rule.waitUntil(5_000) { scheme().surface != before.surface }
        rule.open("Light")

        before = scheme()
        rule.open("Vibrant")
        assertEquals(PaletteStyle.Vibrant, Configs.paletteStyle)
        rule.waitUntil(5_000) { scheme().primary != before.primary }

        before = scheme()
        // The first slider on the Palette page; the value 4 is expected to map to
        // ContrastLevel.High.
        rule.onAllNodes(hasSetProgress)[0].scrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(4f) }
        rule.waitForIdle()
        assertEquals(ContrastLevel.High, Configs.contrastLevel)
        rule.waitUntil(5_000) { scheme().primary != before.primary }

        rule.back()
        rule.open("Key color")
        rule.open("Custom")
        assertEquals(KeyColorSource.Customized, Configs.keyColorSource)
        before = scheme()
        // The swatches are the clickable circles without a label; swatch 8 has hue 120.
        rule.onAllNodes(unlabelledButton)[8].scrollTo().performClick()
        rule.waitForIdle()
        // The expected value is the packed ARGB int for hue 120, chroma 24 and tone 50.
        assertEquals(Hct.from(120.0, 24.0, 50.0).toInt(), Configs.customizedKeyColor)
        rule.waitUntil(5_000) { scheme().primary != before.primary }

        rule.onNodeWithText("System colors").scrollTo().performClick()
        rule.waitForIdle()
        assertEquals(KeyColorSource.System, Configs.keyColorSource)
        // Each name only has to be the end of some stored key.
        assertSaved("mode", "paletteStyle", "contrastLevel", "keyColorSource", "customizedKeyColor")
    }

    @Test
    fun aboutLinkOpensItsAddress() {
        rule.open("About")
        rule.onAllNodesWithText("Telegram group")[0].scrollTo().performClick()
        // The tap must start an ACTION_VIEW intent carrying the link as its data.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://chat.example/support", intent.dataString)
    }

    @Test
    fun aboutShowsTheSupportSectionOnlyWithWeChatInstalled() {
        rule.open("About")
        rule.onNodeWithText("微信赞赏码").assertDoesNotExist()
        rule.back()
        // The page is left and reopened after the install so that it is built again with the
        // package present.
        shadowOf(rule.activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        rule.open("About")
        rule.onNodeWithText("微信赞赏码").assertExists()
    }
}
