/*
 * Public composable taking a Material 3 SliderState; its body emits nothing.
 */
package com.kyant.vanilla.ui.settings.component

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

@Composable
fun SliderStateContent(state: SliderState) {
}
