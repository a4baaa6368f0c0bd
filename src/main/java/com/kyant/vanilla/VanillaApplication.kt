/*
 * Prepares the app process before any activity starts. It points the saved-data, config and list
 * stores at the no-backup files folder and loads the config. It then gives the player its context,
 * creates the now-playing notification channel and routes any uncaught exception to a crash
 * screen.
 */
package com.kyant.vanilla

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Process
import com.kyant.datasaver.DataSaver
import com.kyant.vanilla.config.ConfigListStore
import com.kyant.vanilla.config.ConfigTableStore
import com.kyant.vanilla.player.PlaybackService
import com.kyant.vanilla.player.VanillaPlayer
import java.io.File

class VanillaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Constants.noBackupFilesDirPath = noBackupFilesDir.path
        DataSaver.folder = File(noBackupFilesDir, "datasaver")
        // The config file must be set before load() reads it.
        ConfigTableStore.file = File(noBackupFilesDir, "config.toml")
        ConfigTableStore.load()
        ConfigListStore.folder = File(noBackupFilesDir, "lists").apply { mkdirs() }
        VanillaPlayer.context = this

        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(
                PlaybackService.NOTIFICATION_CHANNEL_ID,
                getString(R.string.now_playing),
                NotificationManager.IMPORTANCE_LOW
            )
        )

        // The stack trace travels as an intent extra, so the crash screen can show it after this
        // process is killed.
        Thread.setDefaultUncaughtExceptionHandler { _, throwable ->
            startActivity(
                Intent(this, CrashActivity::class.java)
                    .putExtra("stackTrace", throwable.stackTraceToString())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            Process.killProcess(Process.myPid())
        }
    }
}
