package com.kyant.vanilla.ui.main

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.kyant.vanilla.data.song.SongLibrary
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.kyant.vanilla.data.playlist.PlayQueue
import com.kyant.vanilla.data.source.LocalMediaStore
import com.kyant.vanilla.player.VanillaPlayer
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf

/**
 * TestLibrary's songs are a tenth of a second long, so the scan keeps short tracks; then the rule
 * that starts the screen.
 */
fun libraryThen(library: TestLibrary, screen: TestRule): RuleChain =
    RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            LocalMediaStore.filterRingtones = false
            // Objects outlive a test in Robolectric's sandbox: each test starts with an empty queue.
            PlayQueue.baseQueue.clear()
            VanillaPlayer.currentIndex = -1
        }
    }).around(library).around(object : ExternalResource() {
        // Robolectric's MediaPlayer plays what it is told about: each song, 10 s long.
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            for (song in SongLibrary.baseSongs) {
                ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource(context, Uri.parse(song.uriString)),
                    ShadowMediaPlayer.MediaInfo(10_000, 0)
                )
            }
        }
    }).around(screen)

/**
 * Answers the last write or delete request the activity launched as the user would: granted or
 * refused. Returns false while no request (or only [answered]) is there yet.
 */
fun ComponentActivity.answerLastRequest(granted: Boolean, answered: Any? = null): Boolean {
    val request = shadowOf(this).lastIntentSenderRequest ?: return false
    // A request answered before is not answered again.
    if (request === answered) return false
    activityResultRegistry.dispatchResult(
        request.requestCode,
        if (granted) Activity.RESULT_OK else Activity.RESULT_CANCELED,
        null
    )
    return true
}

/**
 * Compose's waitUntil does not run the main looper's posted work under Robolectric, so the
 * player's Main-dispatcher steps never run there; this idles between the checks.
 */
fun androidx.compose.ui.test.junit4.ComposeTestRule.idleUntil(condition: () -> Boolean) {
    repeat(500) {
        waitForIdle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}
