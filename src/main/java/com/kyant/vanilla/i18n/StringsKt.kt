/*
 * Picks the UI string set once, from the default locale's tag on first access: "zh-CN" gives
 * ZhStrings, and any other tag, such as "fr-FR", gives EnStrings.
 */
package com.kyant.vanilla.i18n

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import java.util.Locale

private val languageTag by mutableStateOf(Locale.getDefault().toLanguageTag())

val strings: Strings by lazy {
    when {
        languageTag.startsWith("en") -> EnStrings
        languageTag.startsWith("zh") -> ZhStrings
        else -> EnStrings
    }
}
