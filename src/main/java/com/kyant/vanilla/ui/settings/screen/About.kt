package com.kyant.vanilla.ui.settings.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.kyant.vanilla.Constants
import com.kyant.vanilla.R
import com.kyant.vanilla.ui.m3.ListDivider
import com.kyant.vanilla.ui.m3.TopBarScrollableColumn
import com.kyant.vanilla.ui.m3.TwoLineListItem
import com.kyant.vanilla.ui.main.song.SongMenuItemAction

/**
 * The logo and the app's links; a link opens in whatever app handles its address.
 */
@Composable
fun About(navController: NavHostController) {
    val context = LocalContext.current
    TopBarScrollableColumn(
        title = stringResource(R.string.about),
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }, content = ComposableSingletonsAboutLambda1(0).content)
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_launcher),
                contentDescription = "Vanilla Logo",
                modifier = Modifier.size(96.dp).clip(CircleShape).background(
                    color = MaterialTheme.colorScheme.inversePrimary.copy(alpha = 0.5f),
                    shape = CircleShape,
                ),
            )
            Text(text = stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
        }
        ListDivider()
        Constants.links.forEach { (title, address) ->
            TwoLineListItem(
                headline = title,
                supporting = address,
                onClick = { SongMenuItemAction(context, 1, address)() },
                end = { Icon(imageVector = Icons.Outlined.OpenInNew, contentDescription = null) }
            )
        }
    }
}

fun NavHostController.navigateAbout() = navigate("About")
