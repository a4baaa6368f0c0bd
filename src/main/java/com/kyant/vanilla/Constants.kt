/*
 * Holds app-wide values: a path assigned at runtime and a lazily built map of labeled links.
 */
package com.kyant.vanilla

object Constants {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var noBackupFilesDirPath: String

    val links: Map<String, String> by lazy {
        mapOf(
            "Telegram group" to "https://chat.example/support",
            "Official wiki (with tutorials)" to "https://docs.example",
            "Email feedback" to "mailto:feedback@mail.example",
            "Privacy policy" to "https://docs.example/wiki/Privacy_policy",
            "Help us translate" to "https://docs.example/wiki/Translation_page"
        )
    }
}
