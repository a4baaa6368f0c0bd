package com.kyant.vanilla

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.kyant.vanilla.config.SetupConfig

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first run goes through the setup, which opens this activity again at its end.
        if (SetupConfig.isFirstRun) {
            startActivity(Intent(this, SetupActivity::class.java))
            finish()
            return
        }
        setContent(content = ComposableSingletonLambda.INSTANCE3.content)
    }
}
