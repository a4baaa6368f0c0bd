/*
 * Holds one shared composable lambda built from DynamicMessageContainerContent through Ogg,
 * exposed as a static field.
 */
package com.kyant.vanilla.ui.component

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.kyant.tags.Ogg

@JvmField
val lambda_1: ComposableLambdaImpl =
    Ogg.composableLambdaInstance(-1213366816, DynamicMessageContainerContent, false)
