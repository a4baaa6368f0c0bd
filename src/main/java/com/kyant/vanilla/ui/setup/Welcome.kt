/*
 * Shows the first setup screen: the app icon, a title and a description centered in the free
 * height, with a Next button at the bottom end that calls onNext. It keeps no state.
 */
package com.kyant.vanilla.ui.setup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.R

@Composable
fun Welcome(onNext: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(24.dp)
    ) {
        // This spacer and the one below split the free height equally, so the icon and the texts
        // sit in the middle of the space above the button row.
        Spacer(Modifier.weight(1f))
        // contentDescription is null, so accessibility services treat the icon as decoration and
        // skip it.
        Image(
            painter = painterResource(R.mipmap.ic_launcher),
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
        Text(
            text = stringResource(R.string.welcome__title),
            modifier = Modifier.padding(top = 24.dp),
            style = MaterialTheme.typography.displaySmall
        )
        Text(
            text = stringResource(R.string.welcome__desc),
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.weight(1f))
        // End arrangement pushes the button to the trailing side, which flips in right-to-left
        // layouts.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            Button(
                onClick = onNext,
                modifier = Modifier.height(48.dp)
            ) {
                Text(stringResource(R.string.setup__next))
            }
        }
    }
}
