package com.kyant.vanilla

import android.content.Context
import android.widget.Toast

/**
 * Shows [text] briefly; call it on the main thread.
 */
fun Context.toast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
