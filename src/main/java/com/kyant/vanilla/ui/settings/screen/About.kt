/*
 * Builds the about page: a centred logo and app name, a list of links from `Constants.links`, and
 * an optional support block. The support block checks once whether a given package is installed
 * and draws nothing if it is not. When it is shown, it stacks a tinted code image, the round app
 * icon and a small animated badge in one centred box, with a caption below. `navigateAbout` opens
 * the page by its route string.
 */
package com.kyant.vanilla.ui.settings.screen

import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.kyant.vanilla.Constants
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.ListDivider
import com.kyant.vanilla.ui.m3.Subtitle
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn
import com.kyant.vanilla.ui.m3.TwoLineListItem
import com.kyant.vanilla.ui.main.song.SongMenuItemAction

/**
 * The logo and the app's links; a link opens in whatever app handles its address.
 */
@Composable
fun About(navController: NavHostController) {
    // The context is read here so the link click lambdas below can use it later.
    val context = LocalContext.current
    // The back button only pops this page off the controller's back stack.
    TopBarScrollableColumn(
        title = stringResource(R.string.about),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = SettingsSlot(0).content)
        }
    ) {
        // The logo and app name sit in their own padded, centred column, separate from the
        // full-width link rows that follow.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The modifiers run size, then clip, then background, so the half-transparent circle
            // is drawn inside the 96dp clip behind the icon.
            Image(
                painter = painterResource(R.mipmap.ic_launcher),
                contentDescription = "Vanilla Logo",
                modifier = Modifier.size(96.dp).clip(CircleShape).background(
                    color = MaterialTheme.colorScheme.inversePrimary.copy(alpha = 0.5f),
                    shape = CircleShape,
                ),
            )
            // The name comes from the app's string resources, so it matches the launcher label
            // resource.
            Text(text = stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
        }
        // The divider separates the header from the link rows.
        ListDivider()
        // Each entry is destructured into a title and an address, and the address is also shown as
        // the supporting line. An empty collection shows no rows.
        Constants.links.forEach { (title, address) ->
            TwoLineListItem(
                headline = title,
                supporting = address,
                onClick = { SongMenuItemAction(context, 1, address)() },
                end = { Icon(imageVector = Icons.Outlined.OpenInNew, contentDescription = null) }
            )
        }
        // The support block is added last and may emit nothing at all.
        SupportSection()
    }
}

/**
 * The support section, shown only when WeChat is installed: the tinted code image, the logo with a
 * swinging badge, and a caption.
 */
@Composable
private fun SupportSection() {
    // The context is needed to reach the package manager.
    val context = LocalContext.current
    // `remember` keeps the result, so the lookup runs only when this composable enters the
    // composition. `getPackageInfo` throws when the package is absent, and `runCatching` turns
    // that into false.
    val installed = remember {
        runCatching { context.packageManager.getPackageInfo("com.tencent.mm", 0) }.isSuccess
    }
    // Returning early emits no UI, so the subtitle, box and caption all disappear together.
    if (!installed) return
    // The subtitle opens the block and is shown only past the check above.
    Subtitle("支持我们")
    // Children of the Box are drawn in declaration order and centred, so the icon sits over the
    // code image and the badge sits over both.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The tint paints the whole painter in the primary colour, so the image follows the theme.
        Icon(
            painter = painterResource(R.drawable.mask),
            contentDescription = "微信\n赞赏码",
            modifier = Modifier.padding(32.dp).size(160.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        // At 72dp the round icon covers only the middle of the 160dp code image.
        Image(
            painter = painterResource(R.drawable.ic_launcher),
            contentDescription = null,
            modifier = Modifier.size(72.dp).clip(CircleShape)
        )
        // The badge swings between -15 and 15 degrees.
        val angle by rememberInfiniteTransition().animateFloat(
            initialValue = -15f,
            targetValue = 15f,
            animationSpec = infiniteRepeatable(tween(1000, easing = EaseOutCubic), RepeatMode.Reverse)
        )
        // Moving the badge 50dp right and 50dp down from the centre places it on the lower-right
        // edge of the 72dp icon. The offset does not change the Box's measured size.
        Surface(modifier = Modifier.offset(50.dp, 50.dp), shape = CircleShape, color = MaterialTheme.colorScheme.primary) {
            // Rotation is applied after padding and size, so only the 16dp heart turns, about its
            // own centre.
            Icon(imageVector = Icons.Rounded.Favorite, contentDescription = null, modifier = Modifier.padding(4.dp).size(16.dp).rotate(angle))
        }
    }
    // The caption spans the full width so centre alignment puts it under the box, and its 24dp
    // bottom padding ends the page.
    Text(
        text = "微信赞赏码",
        modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * The route string must match the one used when this destination was registered.
 */
fun NavHostController.navigateAbout() = navigate("About")
