package com.kyant.vanilla.ui.settings.screen

import com.kyant.vanilla.config.Configs

// The checked value passed in is ignored; the stored setting is flipped instead.
private val ToggleBlurLyricsWhilePlaying = { _: Boolean ->
    Configs.blurLyricsWhilePlaying = !Configs.blurLyricsWhilePlaying
    Unit
}
