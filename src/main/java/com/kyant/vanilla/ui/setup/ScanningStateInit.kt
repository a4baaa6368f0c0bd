/*
 * Factory that returns a new flag, starting false, meaning no scan is running.
 */
package com.kyant.vanilla.ui.setup

import androidx.compose.runtime.mutableStateOf

internal val ScanningStateInit = { mutableStateOf(false) }
