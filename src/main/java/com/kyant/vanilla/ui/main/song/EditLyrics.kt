package com.kyant.vanilla.ui.main.song

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.kyant.vanilla.R

/**
 * File-private, so the same name may recur elsewhere in this package without clashing.
 */
private val backIcon: @Composable (() -> Unit) =
    @Composable {
        androidx.compose.material3.Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
        )
    }

private val saveButtonContent: @Composable (RowScope.() -> Unit) =
    @Composable {
        // stringResource is read inside the lambda, so the label follows the current locale on
        // each composition.
        androidx.compose.material3.Text(text = stringResource(R.string.edit_lyrics__save))
    }

private val removeButtonContent: @Composable (RowScope.() -> Unit) =
    @Composable {
        androidx.compose.material3.Text(text = stringResource(R.string.edit_lyrics__remove))
    }

private val cancelButtonContent: @Composable (RowScope.() -> Unit) =
    @Composable {
        androidx.compose.material3.Text(text = stringResource(R.string.edit_lyrics__cancel))
    }
