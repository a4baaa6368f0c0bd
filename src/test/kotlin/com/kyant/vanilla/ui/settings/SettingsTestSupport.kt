package com.kyant.vanilla.ui.settings

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.kyant.datasaver.DataSaver
import com.kyant.vanilla.ui.theme.VanillaTheme
import org.junit.Assert.assertTrue

/**
 * Scrolls the page to this node. Twice: the first scroll may go partly into collapsing the top
 * bar.
 */
fun SemanticsNodeInteraction.scrollTo(): SemanticsNodeInteraction = performScrollTo().performScrollTo()

/** Taps the row (or button) showing [text], scrolling to it first, and waits for the page to settle. */
fun ComposeTestRule.open(text: String) {
    onNodeWithText(text).scrollTo().performClick()
    waitForIdle()
}

/** Taps the back arrow of the page. */
fun ComposeTestRule.back() {
    onNodeWithContentDescription("Back").performClick()
    waitForIdle()
}

/** The switch or check box on the row that shows [text]. */
fun ComposeTestRule.toggleOnRowOf(text: String): SemanticsNodeInteraction {
    val row = onNodeWithText(text).scrollTo().fetchSemanticsNode().boundsInRoot
    val index = onAllNodes(isToggleable()).fetchSemanticsNodes().indexOfFirst {
        it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top
    }
    return onAllNodes(isToggleable())[index]
}

/** A clickable without a label of its own, such as a colour swatch or an icon-only button. */
val unlabelledButton = SemanticsMatcher("unlabelled button") {
    SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Role) != Role.RadioButton &&
        SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
}

/** Sliders, in page order. */
val hasSetProgress = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)

/**
 * A second composition in the activity that reads the app's theme the way every screen does; the
 * returned function gives its colour scheme after the UI has settled.
 */
fun <A : ComponentActivity> AndroidComposeTestRule<*, A>.themeProbe(): () -> ColorScheme {
    var scheme: ColorScheme? = null
    runOnUiThread {
        activity.addContentView(
            ComposeView(activity).apply { setContent { VanillaTheme { scheme = MaterialTheme.colorScheme } } },
            ViewGroup.LayoutParams(1, 1)
        )
    }
    waitForIdle()
    return { waitForIdle(); scheme!! }
}

/** Asserts that a value whose key ends with each of [names] was written to the settings storage. */
fun assertSaved(vararg names: String) {
    val keys = DataSaver.folder.list().orEmpty()
    names.forEach { name -> assertTrue("$name not saved in ${keys.toList()}", keys.any { it.endsWith(name) }) }
}
