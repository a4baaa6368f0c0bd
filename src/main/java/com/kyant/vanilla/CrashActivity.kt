/*
 * Shows a crash report screen. It reads a stack trace string from the launching intent, splits it
 * into lines and renders them in a scrolling monospace column. Lines starting with "Caused by:"
 * and lines that mention the app's package name are highlighted with container colors. An Exit
 * button floats over the text at the bottom end and finishes the task's activities through
 * finishAffinity.
 */
package com.kyant.vanilla

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.ui.theme.VanillaTheme

class CrashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, this fixed message is used instead and renders as one unstyled
        // line.
        val stackTrace = intent.getStringExtra("stackTrace") ?: "No stack trace available."

        setContent {
            VanillaTheme(true) {
                // The Box lets the Exit button overlay the scrolling column, so the button stays
                // at the bottom end while the text scrolls beneath it.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // verticalScroll comes before systemBarsPadding, so the inset padding sits
                    // inside the scrolled content and moves with it rather than staying fixed on
                    // the viewport.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .systemBarsPadding(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Oops! Something went wrong.",
                            modifier = Modifier.padding(start = 24.dp, top = 104.dp, end = 24.dp, bottom = 24.dp),
                            style = MaterialTheme.typography.displaySmall
                        )

                        // The two styles differ only in their color pair (tertiary versus primary
                        // container). Only their span attributes are used later, since toSpanStyle
                        // drops paragraph settings.
                        val causeStyle = MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.onTertiaryContainer,
                            background = MaterialTheme.colorScheme.tertiaryContainer,
                            fontFamily = FontFamily.Monospace
                        )
                        val appFrameStyle = MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            background = MaterialTheme.colorScheme.primaryContainer,
                            fontFamily = FontFamily.Monospace
                        )
                        // Keyed on appFrameStyle only. stackTrace does not change for this activity
                        // instance, so only a style change rebuilds the text.
                        val string = remember(appFrameStyle) {
                            buildAnnotatedString {
                                // lines() splits on \n, \r\n or \r. Trimming strips the tab indent
                                // of frame lines, so "\tat x.y(Z.kt:1)" becomes "at x.y(Z.kt:1)"
                                // and its background highlight starts at the text. Blank lines
                                // become empty strings but still get a newline.
                                stackTrace.lines()
                                    .map { it.trim() }
                                    .forEach { line ->
                                        when {
                                            // Checked before the package test, so a cause line
                                            // that also names this app's package gets causeStyle.
                                            line.startsWith("Caused by: ") -> {
                                                withStyle(causeStyle.toSpanStyle()) { append(line) }
                                            }

                                            // A plain substring match: any line that mentions
                                            // packageName anywhere, such as this app's own frames,
                                            // gets appFrameStyle.
                                            line.contains(packageName) -> {
                                                withStyle(appFrameStyle.toSpanStyle()) { append(line) }
                                            }

                                            else -> {
                                                append(line)
                                            }
                                        }
                                        // A newline is appended after every line, including the
                                        // last, so the built text always ends with "\n". A trace
                                        // that already ends in a newline also yields one extra
                                        // empty line.
                                        append("\n")
                                    }
                            }
                        }

                        // The monospace fontFamily here covers unstyled lines, so they line up
                        // with the monospace highlighted spans.
                        Text(
                            text = string,
                            modifier = Modifier.padding(24.dp),
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    // finishAffinity finishes this activity together with the activities below it
                    // in the task that share its affinity.
                    ExtendedFloatingActionButton(
                        text = { Text(text = "Exit") },
                        icon = ComposableSingletonLambda.exitIcon.content,
                        onClick = ::finishAffinity,
                        modifier = Modifier.align(Alignment.BottomEnd)
                            .navigationBarsPadding()
                            .padding(24.dp)
                    )
                }
            }
        }
    }
}
