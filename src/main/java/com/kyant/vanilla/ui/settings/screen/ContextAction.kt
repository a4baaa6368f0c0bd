/*
 * Turns an integer id into a lambda that acts on the given context, and nothing runs until that
 * lambda is invoked.
 */
package com.kyant.vanilla.ui.settings.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.kyant.vanilla.data.source.MediaStore

/**
 * Id 1 returns the new controller, and every other id returns Unit.
 */
internal fun ContextAction(classId: Int, context: Context): () -> Any = when (classId) {
    0 -> {
        {
            MediaStore.refresh(context)
            Unit
        }
    }
    1 -> {
        {
            NavHostController(context).apply {
                // Registers both navigators so that Compose and dialog destinations can be
                // navigated to.
                navigatorProvider.addNavigator(ComposeNavigator())
                navigatorProvider.addNavigator(DialogNavigator())
            }
        }
    }
    2 -> {
        {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package scheme with this app's name makes the settings screen open this app's
            // details.
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }
    else -> {
        {
            (context as Activity).finish()
        }
    }
}
