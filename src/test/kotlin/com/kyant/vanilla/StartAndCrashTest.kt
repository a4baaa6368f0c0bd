/*
 * Checks two app-level paths under Robolectric. First, the launcher intent resolves to
 * MainActivity, which on first run finishes and starts SetupActivity, and otherwise shows the home
 * screen with its Menu button. Second, the default uncaught-exception handler starts CrashActivity
 * with the stack trace as an extra, and that screen's Exit button finishes it.
 * SetupConfig.isFirstRun is shared state, so the first test sets it before each launch.
 */
package com.kyant.vanilla

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.kyant.vanilla.config.SetupConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class StartAndCrashTest {
    /**
     * An empty rule starts no activity itself: each test launches its own, and the rule only
     * searches the Compose content of the activity in front.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<VanillaApplication>()

    @Test
    fun launcherOpensSetupOnFirstRunAndHomeLater() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component?.className)

        SetupConfig.isFirstRun = true
        // With the first-run flag set, MainActivity should finish during setup; the shadow's next
        // started activity shows that it handed over to SetupActivity.
        val first = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertTrue(first.isFinishing)
        assertEquals(SetupActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)

        SetupConfig.isFirstRun = false
        ActivityScenario.launch<MainActivity>(launch).use {
            compose.onNodeWithContentDescription("Menu").assertExists()
        }
    }

    @Test
    fun anUncaughtExceptionOpensTheCrashScreenWhoseExitCloses() {
        // Calls the installed handler directly instead of throwing, so the test thread keeps
        // running; the !! fails the test if no default handler is installed.
        Thread.getDefaultUncaughtExceptionHandler()!!
            .uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getStringExtra("stackTrace")!!.contains("IllegalStateException: boom"))

        // Relaunching with the captured intent gives the crash screen the same stackTrace extra it
        // would get in the app.
        ActivityScenario.launch<CrashActivity>(intent).use { scenario ->
            compose.onNodeWithText("IllegalStateException: boom", substring = true).assertExists()
            // useUnmergedTree finds the text node itself even when its semantics are merged into a
            // clickable parent.
            compose.onNodeWithText("Exit", useUnmergedTree = true).performClick()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
