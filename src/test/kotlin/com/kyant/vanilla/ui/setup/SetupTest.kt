/*
 * Walks SetupActivity's first-run pages: welcome, audio permission, scan, and the hand-off to
 * MainActivity. answerPermissionRequest fakes the system's answer. It checks that the last request
 * asked only for READ_MEDIA_AUDIO, grants the permission in the shadow app when told to, and then
 * delivers the result to the activity. The first test serves a temporary folder holding one WAV
 * file long enough to pass the ringtone filter, so the scan must find exactly one song. The other
 * two tests start from a denial and cover asking again and returning from the system's settings.
 */
package com.kyant.vanilla.ui.setup

import android.Manifest
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.kyant.vanilla.MainActivity
import com.kyant.vanilla.SetupActivity
import com.kyant.vanilla.config.SetupConfig
import com.kyant.vanilla.data.song.SongLibrary
import java.io.DataOutputStream
import java.io.File
import java.nio.file.Files
import mediastore.FolderMediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SetupTest {
    @get:Rule
    val rule = createAndroidComposeRule<SetupActivity>()

    @Test
    fun firstRunGoesThroughTheSetupIntoTheMainScreen() {
        // One file in a fresh temporary folder, so a complete scan must count exactly one song.
        FolderMediaStoreProvider.musicDir = Files.createTempDirectory("music").toFile().also { writeWav(File(it, "Song.wav")) }
        // Registered under the MediaStore authority so the scan's queries go to the temporary
        // folder.
        Robolectric.setupContentProvider(FolderMediaStoreProvider::class.java, MediaStore.AUTHORITY)

        rule.onNodeWithText("Welcome to Vanilla").assertExists()
        rule.onNodeWithText("Next").performClick()

        // The required audio permission is asked for and granted; the optional notification
        // permission is left denied.
        rule.onNodeWithText("Audio").assertExists()
        rule.onNodeWithText("Grant").performClick()
        answerPermissionRequest(granted = true)
        rule.onNodeWithText("Next").performClick()

        rule.onNodeWithText("Scan").performClick()
        // The scan runs in the background; the Rescan button appearing, within 10 seconds, marks
        // its end.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Rescan").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, SongLibrary.songs.count())
        rule.onNodeWithText("Next").performClick()

        // Finishing setup clears the first-run flag, starts MainActivity and finishes the setup
        // activity.
        assertFalse(SetupConfig.isFirstRun)
        assertEquals(MainActivity::class.java.name, shadowOf(rule.activity).nextStartedActivity.component?.className)
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun deniedRequiredPermissionIsAskedForAgainAndTheScanCanBeSkipped() {
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("Grant").performClick()
        // Denied, so the page must not offer Next yet.
        answerPermissionRequest(granted = false)

        // The button still asks for the permission instead of going on; once it is granted, the
        // next ask answers at once and the page goes on.
        assertTrue(rule.onAllNodesWithText("Next").fetchSemanticsNodes().isEmpty())
        // Granted at app level with no request, as if granted elsewhere.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        rule.onNodeWithText("Grant").performClick()
        rule.onNodeWithText("Next").performClick()

        // Skipping the scan still leads to the finished state, with Rescan and Next shown.
        rule.onNodeWithText("Skip").performClick()
        rule.onNodeWithText("Rescan").assertExists()
        rule.onNodeWithText("Next").assertExists()
    }

    @Test
    fun audioGrantedInTheSettingsAfterADenialIsSeenOnReturn() {
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("Grant").performClick()
        answerPermissionRequest(granted = false)

        // Granted in the system's settings; the app is paused on the way there and resumed on return.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // STARTED passes through onPause, and RESUMED brings the activity back, which is when the
        // permission must be seen again.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        rule.onNodeWithText("Next").assertExists()
    }

    private fun answerPermissionRequest(granted: Boolean) {
        // Runs on the UI thread because it calls the activity's permission callback directly.
        rule.runOnUiThread {
            val request = shadowOf(rule.activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), request.requestedPermissions.toList())
            // Granted in the shadow app before the result arrives, so later permission checks
            // agree with the result.
            if (granted) shadowOf(rule.activity.application).grantPermissions(*request.requestedPermissions)
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            // Reuses the recorded request code so the activity routes the result to the request
            // that asked.
            rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        }
        rule.waitForIdle()
    }

    /** A 31-second (longer than the ringtone filter's 30) silent 8 kHz mono 16-bit PCM WAV file. */
    private fun writeWav(file: File) {
        // 8000 samples per second for 31 seconds is 248000 samples of 2 bytes each.
        val samples = 8000 * 31
        DataOutputStream(file.outputStream()).use { out ->
            fun int(v: Int) = out.writeInt(Integer.reverseBytes(v))
            fun short(v: Int) = out.writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
            out.writeBytes("RIFF"); int(36 + samples * 2); out.writeBytes("WAVE")
            // The fmt chunk: size 16, format 1 (PCM), 1 channel, 8000 Hz, byte rate 16000 (8000
            // samples times 2 bytes), block align 2, 16 bits.
            out.writeBytes("fmt "); int(16); short(1); short(1); int(8000); int(16000); short(2); short(16)
            // The data chunk holds 496000 zero bytes, which is silence.
            out.writeBytes("data"); int(samples * 2); out.write(ByteArray(samples * 2))
        }
    }
}
