/*
 * Factory that returns a new scanned flag, starting false, on each call.
 */
package com.kyant.vanilla.ui.setup

import androidx.compose.runtime.mutableStateOf

internal val ScannedStateInit = { mutableStateOf(false) }
