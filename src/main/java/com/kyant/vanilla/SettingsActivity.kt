/*
 * Activity that shows the themed settings screen, with the window setup from BaseActivity.
 */
package com.kyant.vanilla

import android.os.Bundle
import androidx.activity.compose.setContent

class SettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = ComposableSingletonLambda.themedSettingsContent.content)
    }
}
