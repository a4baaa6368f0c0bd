/*
 * Reads a Browsable from the "browsable" extra and shows it in the Browser screen with the main
 * theme. The BoundMethodReference with id 0 finishes this activity when the screen invokes it.
 */
package com.kyant.vanilla

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.ui.main.Browser
import com.kyant.vanilla.ui.theme.VanillaTheme

class BrowserActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val browsable = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("browsable", Browsable::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("browsable") as? Browsable
        }
        // With no Browsable, no content is set and nothing here finishes the activity.
        browsable ?: return

        setContent {
            VanillaTheme(true) {
                Browser(browsable, BoundMethodReference(0, this))
            }
        }
    }
}
