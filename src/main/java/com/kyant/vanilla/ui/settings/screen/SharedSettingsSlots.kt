/*
 * Holds composable slot lambdas that are created once in an object and wrapped by
 * composableLambdaInstance in other files. The switches read their checked state from Configs and
 * send changes to SettingChangeAction constants. Those constants toggle the stored value and do
 * not use the Boolean the switch passes.
 */
package com.kyant.vanilla.ui.settings.screen

import android.os.Build
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.kyant.vanilla.R
import com.kyant.vanilla.config.Configs
import java.util.Locale

object SharedSettingsSlots {

    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Rounded.ArrowBack, stringResource(R.string.back))
    }

    /**
     * This switch is always unchecked and disabled, and its callback is NO_OP, so nothing changes
     * even if it fires.
     */
    val disabledSwitch: @Composable () -> Unit = {
        Switch(false, { SettingChangeAction.NO_OP.invoke(it) }, enabled = false)
    }

    val meizuLyricsSwitch: @Composable () -> Unit = {
        val checked = Configs.meizuLyricsEnabled
        Switch(
            checked,
            { SettingChangeAction.TOGGLE_MEIZU_LYRICS.invoke(it) },
            // Enabled only on Meizu devices
            enabled = Build.MANUFACTURER.lowercase(Locale.ROOT) == "meizu"
        )
    }

    val xposedLyricsSwitch: @Composable () -> Unit = {
        Switch(Configs.xposedLyricsEnabled, { SettingChangeAction.TOGGLE_XPOSED_LYRICS.invoke(it) })
    }
}
