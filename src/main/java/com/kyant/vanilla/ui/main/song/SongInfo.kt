package com.kyant.vanilla.ui.main.song

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.kyant.vanilla.R

/**
 * Private so the same name can be reused in other files of this package; a top-level val gives
 * every caller the same lambda instance.
 */
private val backIcon: @Composable (() -> Unit) =
    @Composable {
        // Icon-only, so it carries the spoken label itself.
        androidx.compose.material3.Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
        )
    }

private val editButtonContent: @Composable (RowScope.() -> Unit) =
    @Composable {
        // No description, because the Text beside it already labels the button.
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Rounded.Edit,
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize),
        )
        // Material 3 button sizing for an icon placed before the label.
        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
        androidx.compose.material3.Text(text = stringResource(R.string.song_info__edit))
    }

private val saveButtonContent: @Composable (RowScope.() -> Unit) =
    @Composable {
        androidx.compose.material3.Text(text = stringResource(R.string.song_info__save))
    }

private val secondaryEditButtonContent: @Composable (RowScope.() -> Unit) =
    @Composable {
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Rounded.Edit,
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize),
        )
        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
        androidx.compose.material3.Text(text = stringResource(R.string.song_info__edit))
    }
