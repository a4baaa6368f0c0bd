package com.kyant.vanilla

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.kyant.vanilla.config.Configs
import com.kyant.vanilla.config.SetupConfig
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.player.VanillaPlayer
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first run goes through the setup, which opens this activity again at its end.
        if (SetupConfig.isFirstRun) {
            startActivity(Intent(this, SetupActivity::class.java))
            finish()
            return
        }
        // Auto play starts the saved queue when the app opens with nothing loaded yet.
        if (Configs.autoPlay && VanillaPlayer.player == null && PlayQueue.baseQueue.isNotEmpty()) {
            VanillaPlayer.scope.launch { VanillaPlayer.seekTo(0) }
        }
        setContent(content = ComposableSingletonLambda.themedMainContent.content)
    }
}
