/*
 * Turns settings callbacks into writes on Configs, with the action chosen by an id fixed at
 * construction. The untyped invoke either formats a slider number, maps a number to a contrast
 * level, or forwards a Boolean to the second invoke, which flips the stored flag.
 */
package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.player.VanillaPlayer
import com.kyant.vanilla.ui.theme.ContrastLevel

/**
 * Typed as (Any?) -> Any so it fits a one-argument callback; only id 1 returns something other
 * than Unit.
 */
class SettingChangeAction(@JvmField val classId: Int) : (Any?) -> Any {

    override fun invoke(argument: Any?): Any {
        // For id 1, an argument of 12.7f is cut to 12 and returns "12 deg/s"; an argument that is
        // not a Number throws ClassCastException.
        when (classId) {
            // Formats a slider value for display
            1 -> return "${(argument as Number).toFloat().toInt()} deg/s"
            5 -> {
                // The number is truncated and used as an index into ContrastLevel.entries, so 2.0
                // selects the third entry; an index out of range throws.
                val level = ContrastLevel.entries[(argument as Number).toFloat().toInt()]
                Configs.contrastLevel = level
            }
            else -> invoke(argument as Boolean)
        }
        return Unit
    }

    // The new value is ignored; each setting is toggled from its stored state
    fun invoke(checked: Boolean) {
        when (classId) {
            0 -> Configs.audioFocusEnabled = !Configs.audioFocusEnabled
            2 -> Configs.autoExpand = !Configs.autoExpand
            3 -> Configs.keepScreenOn = !Configs.keepScreenOn
            4 -> Configs.hideSystemBars = !Configs.hideSystemBars
            6 -> {
                // Disabling clears the flag, turns off the player's current equalizer if there is
                // one, and then drops the reference.
                if (Configs.equalizerEnabled) {
                    Configs.equalizerEnabled = false
                    VanillaPlayer.equalizer?.enabled = false
                    VanillaPlayer.equalizer = null
                } else {
                    Configs.enableEqualizer()
                }
            }
            7 -> Configs.autoPlay = !Configs.autoPlay
            // Id 8 does nothing, which lets NO_OP serve as the callback for a disabled switch.
            8 -> {
            }
            9 -> Configs.meizuLyricsEnabled = !Configs.meizuLyricsEnabled
            else -> Configs.xposedLyricsEnabled = !Configs.xposedLyricsEnabled
        }
    }

    companion object {
        @JvmField
        val TOGGLE_AUDIO_FOCUS = SettingChangeAction(0)

        @JvmField
        val FORMAT_DEGREES_PER_SECOND = SettingChangeAction(1)

        @JvmField
        val TOGGLE_AUTO_EXPAND = SettingChangeAction(2)

        @JvmField
        val TOGGLE_KEEP_SCREEN_ON = SettingChangeAction(3)

        @JvmField
        val TOGGLE_HIDE_SYSTEM_BARS = SettingChangeAction(4)

        @JvmField
        val SET_CONTRAST_LEVEL = SettingChangeAction(5)

        @JvmField
        val TOGGLE_EQUALIZER = SettingChangeAction(6)

        @JvmField
        val TOGGLE_AUTO_PLAY = SettingChangeAction(7)

        @JvmField
        val NO_OP = SettingChangeAction(8)

        @JvmField
        val TOGGLE_MEIZU_LYRICS = SettingChangeAction(9)

        @JvmField
        val TOGGLE_XPOSED_LYRICS = SettingChangeAction(10)
    }
}
