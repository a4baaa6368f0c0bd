package com.kyant.vanilla

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.WindowManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.kyant.vanilla.data.song.SongLibrary
import com.kyant.vanilla.player.ShadowMediaPlayerWithParams
import java.io.File
import mediastore.FolderMediaStoreProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The start command's launcher (build/start.sh), no test: it does what Android would for the app
 * on a phone. System properties: start.music, the music folder; start.taps, the words to tap,
 * split by '|'. Each screen is printed and saved as target/start-N.png.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowMediaPlayerWithParams::class], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val answered = mutableSetOf<ShadowActivity.PermissionsRequest>()

    @Test
    fun start() {
        FolderMediaStoreProvider.musicDir = File(System.getProperty("start.music"))
        Robolectric.setupContentProvider(FolderMediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // Android's decoder would read each file's length; here it is the one the scan read.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val song = SongLibrary.baseSongs.firstOrNull { DataSource.toDataSource(app, Uri.parse(it.uriString)) == source }
            ShadowMediaPlayer.MediaInfo(song?.duration?.toInt() ?: 0, 0)
        }
        app.startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName))
        settle()
        show(0)
        System.getProperty("start.taps").orEmpty().split('|').filter { it.isNotEmpty() }.forEachIndexed { i, word ->
            val nodes = compose.onAllNodes((hasText(word) or hasContentDescription(word)) and onScreen)
            repeat(100) { if (nodes.fetchSemanticsNodes().isEmpty()) step() }
            nodes.onFirst().performClick()
            settle()
            show(i + 1)
        }
    }

    /**
     * Lets the app run until its screen stays the same for a second and a half (or 30 seconds
     * pass): the app also works on background threads, which a slow machine runs late.
     */
    private fun settle() {
        var last = ""
        var same = 0
        repeat(300) {
            val now = step()
            same = if (now == last) same + 1 else 0
            if (same == 15) return
            last = now
        }
    }

    /** Lets the app run a moment, then starts the activities it asked for and grants its permission requests. */
    private fun step(): String {
        Thread.sleep(100)
        compose.waitForIdle()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val type = intent.component?.className?.let { Class.forName(it).asSubclass(Activity::class.java) } ?: continue
            activities.lastOrNull()?.pause()?.stop()
            activities += Robolectric.buildActivity(type, intent).setup()
        }
        for (finished in activities.filter { it.get().isFinishing }) {
            val top = finished == activities.last()
            finished.close()
            activities -= finished
            if (top) activities.lastOrNull()?.restart()?.resume()
        }
        for (activity in activities.map { it.get() }) {
            val request = shadowOf(activity).lastRequestedPermission ?: continue
            if (!answered.add(request)) continue
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            // All zeros: PackageManager.PERMISSION_GRANTED for each.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        }
        compose.waitForIdle()
        return screen()
    }

    /** Nodes of the top activity, its dialogs and popups: a covered activity is stopped. */
    private val onScreen = SemanticsMatcher("on screen") { (it.root as ViewRootForTest).isLifecycleInResumedState }

    private fun roots() = compose.onAllNodes(isRoot() and onScreen).fetchSemanticsNodes()

    /** The texts and content descriptions of the semantics tree, indented. */
    private fun screen(): String = buildString {
        fun add(node: SemanticsNode, depth: Int) {
            val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            if (texts.isNotEmpty()) appendLine("  ".repeat(depth) + texts.joinToString(" / "))
            node.children.forEach { add(it, if (texts.isEmpty()) depth else depth + 1) }
        }
        roots().forEach { add(it, 0) }
    }

    /** Prints the screen and saves target/start-N.png: the top activity's window, with the other windows on screen drawn over it. */
    private fun show(n: Int) {
        println("--- screen $n\n" + screen())
        val windows = (listOf(activities.last().get().window.decorView) + roots().map { (it.root as ViewRootForTest).view.rootView }).distinct()
        val shot = Bitmap.createBitmap(windows[0].width, windows[0].height, Bitmap.Config.ARGB_8888)
        for (window in windows.filter { it.width > 0 && it.height > 0 }) {
            val layer = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
            PixelCopy.request(window.viewRootImpl.mSurface, layer, {}, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
            val params = window.layoutParams as WindowManager.LayoutParams
            Canvas(shot).drawBitmap(layer, params.x.toFloat(), params.y.toFloat(), null)
        }
        File("target/start-$n.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
