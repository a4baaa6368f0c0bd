/*
 * Taps through the now-playing and lyrics pages under "Theme and UI" in SettingsActivity. It
 * checks that each control writes its value into Configs or into the `current` holders of the
 * now-playing enums. Each test first sets those globals to values that the taps are meant to
 * change, so every assertion shows that a tap had an effect. Navigation goes through the open,
 * back and scrollTo helpers. Each test ends with assertSaved, which looks for the keys by suffix
 * among DataSaver's stored files.
 */
package com.kyant.vanilla.ui.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.kyant.vanilla.SettingsActivity
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.config.NowPlayingAlbumArtShape
import com.kyant.vanilla.config.NowPlayingAlbumArtSpin
import com.kyant.vanilla.config.NowPlayingLyricsViewStyle
import com.kyant.vanilla.data.lyrics.LyricsTranslation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SettingsNowPlayingAndLyricsTest {
    @get:Rule
    val rule = createAndroidComposeRule<SettingsActivity>()

    @Test
    fun nowPlayingPartsChangeTheirSettings() {
        // Each preset is the opposite of what the taps below should produce: for example,
        // keepScreenOn starts false and must read true after its row is tapped.
        Configs.keepScreenOn = false
        Configs.hideSystemBars = false
        NowPlayingAlbumArtShape.current = NowPlayingAlbumArtShape.Rounded
        NowPlayingAlbumArtSpin.current = NowPlayingAlbumArtSpin.None
        NowPlayingLyricsViewStyle.current = NowPlayingLyricsViewStyle.Default
        rule.open("Theme and UI")
        rule.open("Now playing")

        rule.open("When expanded")
        // Tapping the row itself flips the setting; no separate switch is targeted.
        rule.open("Keep screen on")
        rule.open("Hide system UI")
        assertTrue(Configs.keepScreenOn)
        assertTrue(Configs.hideSystemBars)

        // Several nodes read "Album art"; the first is tapped to open the album art options.
        rule.onAllNodesWithText("Album art")[0].scrollTo().performClick()
        rule.waitForIdle()
        // The shape tiles sit in a row of their own that scrolls sideways: bring the page to them first.
        rule.onNodeWithText("Radius").scrollTo()
        // Circle is one of the shape tiles, reached above by scrolling to "Radius".
        rule.onNodeWithText("Circle").performClick()
        rule.waitForIdle()
        // Picks the spin option, so the current spin must change from None, set above, to Spin.
        rule.open("Spin")
        assertEquals(NowPlayingAlbumArtShape.Circle, NowPlayingAlbumArtShape.current)
        assertEquals(NowPlayingAlbumArtSpin.Spin, NowPlayingAlbumArtSpin.current)

        rule.onAllNodesWithText("Lyrics view")[0].scrollTo().performClick()
        rule.waitForIdle()
        // Hidden replaces the Default style preset at the start.
        rule.open("Hidden")
        assertEquals(NowPlayingLyricsViewStyle.Hidden, NowPlayingLyricsViewStyle.current)
        // Only these three keys are looked up, each matched as a suffix of a stored file name.
        assertSaved("keepScreenOn", "hideSystemBars", "nowPlayingAlbumArtShape")
    }

    @Test
    fun lyricsPagesChangeTheLyricsSettings() {
        // Starts from the reset main lyrics settings; the slider below must then move the size to
        // exactly 40.
        Configs.resetMainLyrics()
        Configs.centeredLyricsInPortrait = false
        Configs.lyricsTranslation = LyricsTranslation.CurrentLine
        Configs.xposedLyricsEnabled = false
        // Starts true so that tapping the row, which toggles it, must leave it false.
        Configs.removeCreditInfoInLyrics = true
        rule.open("Theme and UI")
        rule.open("Lyrics")

        rule.open("Lyrics UI")
        // The first slider on the Lyrics UI page is driven through its SetProgress action. The
        // value 40 is expected to land unchanged in mainLyricsSize.
        rule.onAllNodes(hasSetProgress)[0].scrollTo().performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        rule.onAllNodesWithText("Center")[0].scrollTo().performClick()
        rule.waitForIdle()
        assertEquals(40f, Configs.mainLyricsSize)
        assertTrue(Configs.centeredLyricsInPortrait)
        // Returns to the Lyrics list so the next sub-page can be opened from there.
        rule.back()

        rule.open("Lyrics translation")
        rule.open("Only translation")
        assertEquals(LyricsTranslation.TranslatedOnly, Configs.lyricsTranslation)
        rule.back()

        rule.open("Status bar lyrics")
        rule.open("Xposed status bar lyrics")
        assertTrue(Configs.xposedLyricsEnabled)
        rule.back()

        // Toggled straight from the list, without a sub-page, so no back is needed afterwards.
        rule.open("Remove credit info")
        assertFalse(Configs.removeCreditInfoInLyrics)
        assertSaved("mainLyricsSize", "centeredLyricsInPortrait", "lyricsTranslation", "xposedLyricsEnabled")
    }
}
