/*
 * A single class implements a no-argument function whose action is chosen by the integer passed to
 * its constructor, and its companion object holds one shared instance for each id from 0 to 29,
 * named for the settings action it runs. invoke switches on that id. Most branches write a fixed
 * value into a global setting held by Configs, MediaStore, KeyColorSource, NowPlayingAlbumArtShape
 * or NowPlayingAlbumArtSpin, or flip a boolean there. Branches 0 and 2 push a stored setting into
 * an audio effect held by VanillaPlayer. Instances hold nothing but the id, so all state they
 * touch is shared global state.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.config.KeyColorSource
import com.kyant.vanilla.config.NowPlayingAlbumArtShape
import com.kyant.vanilla.config.NowPlayingAlbumArtSpin
import com.kyant.vanilla.data.lyrics.LyricsTranslation
import com.kyant.vanilla.data.source.MediaStore
import com.kyant.vanilla.player.VanillaPlayer

/**
 * classId selects the branch in invoke; any Int can be passed, and a value with no matching branch
 * falls to the else branch.
 */
internal class AudioFXMergedLambda(private val classId: Int) : () -> Any {
    /**
     * Each field's id must match the invoke branch of the same number, so renumbering one side
     * silently changes which action a name runs.
     */
    companion object {
        val applyBassBoostStrength = AudioFXMergedLambda(0)
        val resetEqualizerBands = AudioFXMergedLambda(1)
        val applyLoudnessEnhancerGain = AudioFXMergedLambda(2)
        val clearExcludedFolders = AudioFXMergedLambda(3)
        val clearExcludedSongs = AudioFXMergedLambda(4)
        val selectSystemKeyColor = AudioFXMergedLambda(5)
        val selectAlbumArtKeyColor = AudioFXMergedLambda(6)
        val selectCustomizedKeyColor = AudioFXMergedLambda(7)
        val toggleContentBasedColors = AudioFXMergedLambda(8)
        val setLyricsTranslationNone = AudioFXMergedLambda(9)
        val setLyricsTranslationTranslatedOnly = AudioFXMergedLambda(10)
        val setLyricsTranslationBoth = AudioFXMergedLambda(11)
        val setLyricsTranslationCurrentLine = AudioFXMergedLambda(12)
        val resetMainLyrics = AudioFXMergedLambda(13)
        val resetTranslatedLyrics = AudioFXMergedLambda(14)
        val toggleBlurLyricsWhilePlaying = AudioFXMergedLambda(15)
        /**
         * yieldTwo changes no setting; invoking it only returns the Int 2.
         */
        val yieldTwo = AudioFXMergedLambda(16)
        val startAlignLyricsInPortrait = AudioFXMergedLambda(17)
        val centerLyricsInPortrait = AudioFXMergedLambda(18)
        val startAlignLyricsInLandscape = AudioFXMergedLambda(19)
        val centerLyricsInLandscape = AudioFXMergedLambda(20)
        val toggleAutoExpand = AudioFXMergedLambda(21)
        val toggleKeepScreenOn = AudioFXMergedLambda(22)
        val toggleHideSystemBars = AudioFXMergedLambda(23)
        val selectRoundedAlbumArtShape = AudioFXMergedLambda(24)
        val selectCircleAlbumArtShape = AudioFXMergedLambda(25)
        val selectWavedAlbumArtShape = AudioFXMergedLambda(26)
        val resetAlbumArtShape = AudioFXMergedLambda(27)
        val selectNoAlbumArtSpin = AudioFXMergedLambda(28)
        val selectAlbumArtSpin = AudioFXMergedLambda(29)
    }

    /**
     * The return type is Any because branch 16 returns 2; every other branch returns the Unit
     * object.
     */
    override fun invoke(): Any {
        when (classId) {
            0 -> {
                // With no bass boost effect (null) nothing happens; the stored strength is
                // narrowed with toShort, and the slider in ComposableSingletons keeps it within
                // 0..1000, which fits a Short.
                VanillaPlayer.bassBoost?.let {
                    try {
                        // Only UnsupportedOperationException is caught here; any other exception
                        // from setStrength reaches the caller.
                        it.setStrength(Configs.bassBoostStrength.toShort())
                    } catch (e: UnsupportedOperationException) {
                        // the effect does not support setting a strength
                    }
                }
            }

            1 -> {
                // The map is emptied before updateEqualizerBands is called; the Reset menu item in
                // ComposableSingletons.AudioFXKt makes the same two calls in the same order.
                Configs.equalizerBands.clear()
                Configs.updateEqualizerBands()
            }

            2 -> {
                // As in branch 0, a missing effect means no call, and the gain is passed on
                // unchanged.
                VanillaPlayer.loudnessEnhancer?.let {
                    try {
                        it.setTargetGain(Configs.loudnessEnhancerGain)
                    } catch (e: UnsupportedOperationException) {
                        // the effect does not support setting a target gain
                    }
                }
            }

            3 -> {
                // Only folder exclusions are cleared; song exclusions are cleared separately by
                // branch 4.
                MediaStore.excludedFolders.clear()
            }

            4 -> {
                MediaStore.excludedSongs.clear()
            }

            5 -> {
                Configs.keyColorSource = KeyColorSource.System
            }

            6 -> {
                Configs.keyColorSource = KeyColorSource.AlbumArt
            }

            7 -> {
                Configs.keyColorSource = KeyColorSource.Customized
            }

            8 -> {
                // Toggles read and write the same global, so invoking one twice restores the first
                // value; branches 15 and 21 to 23 work the same way.
                KeyColorSource.useContentBasedColors = !KeyColorSource.useContentBasedColors
            }

            9 -> {
                // Branches 9 to 12 each assign one fixed LyricsTranslation mode, so repeating one
                // leaves the setting unchanged, unlike the toggles.
                Configs.lyricsTranslation = LyricsTranslation.None
            }

            10 -> {
                Configs.lyricsTranslation = LyricsTranslation.TranslatedOnly
            }

            11 -> {
                Configs.lyricsTranslation = LyricsTranslation.Both
            }

            12 -> {
                Configs.lyricsTranslation = LyricsTranslation.CurrentLine
            }

            13 -> {
                Configs.resetMainLyrics()
            }

            14 -> {
                Configs.resetTranslatedLyrics()
            }

            15 -> {
                Configs.blurLyricsWhilePlaying = !Configs.blurLyricsWhilePlaying
            }

            // this merged lambda yields a value instead of Unit
            16 -> return 2

            17 -> {
                // Branches 17 to 20 assign fixed booleans, false for start-aligned and true for
                // centered, with portrait and landscape stored independently.
                Configs.centeredLyricsInPortrait = false
            }

            18 -> {
                Configs.centeredLyricsInPortrait = true
            }

            19 -> {
                Configs.centeredLyricsInLandscape = false
            }

            20 -> {
                Configs.centeredLyricsInLandscape = true
            }

            21 -> {
                Configs.autoExpand = !Configs.autoExpand
            }

            22 -> {
                Configs.keepScreenOn = !Configs.keepScreenOn
            }

            23 -> {
                Configs.hideSystemBars = !Configs.hideSystemBars
            }

            24 -> {
                // Branches 24 to 26 assign a fixed shape, while 27 calls reset instead of naming a
                // shape.
                NowPlayingAlbumArtShape.current = NowPlayingAlbumArtShape.Rounded
            }

            25 -> {
                NowPlayingAlbumArtShape.current = NowPlayingAlbumArtShape.Circle
            }

            26 -> {
                NowPlayingAlbumArtShape.current = NowPlayingAlbumArtShape.Waved
            }

            27 -> {
                NowPlayingAlbumArtShape.reset()
            }

            28 -> {
                // Id 28 is the only branch that turns the spin off.
                NowPlayingAlbumArtSpin.current = NowPlayingAlbumArtSpin.None
            }

            else -> {
                // The else branch catches 29 and any unmatched id, so an out-of-range classId
                // turns the spin on instead of failing.
                NowPlayingAlbumArtSpin.current = NowPlayingAlbumArtSpin.Spin
            }
        }
        // Every branch except 16 reaches this line.
        return Unit
    }
}
