/*
 * Exposes the creation of an android.view.WindowInsets.Builder, either empty or seeded from
 * existing insets, and single setter calls on it as static functions. Callers create the builder
 * first and then apply each inset category through its own call. The setters return nothing, so
 * the caller keeps the builder reference.
 */
package androidx.tracing

object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(): android.view.WindowInsets.Builder {
        return android.view.WindowInsets.Builder()
    }

    @JvmStatic
    fun `m$3`(builder: android.view.WindowInsets.Builder, insets: android.graphics.Insets) {
        builder.setMandatorySystemGestureInsets(insets)
    }

    @JvmStatic
    fun m(windowinsets: android.view.WindowInsets): android.view.WindowInsets.Builder {
        return android.view.WindowInsets.Builder(windowinsets)
    }

    @JvmStatic
    fun `m$1`(builder: android.view.WindowInsets.Builder, insets: android.graphics.Insets) {
        builder.setSystemWindowInsets(insets)
    }

    @JvmStatic
    fun `m$2`(builder: android.view.WindowInsets.Builder, insets: android.graphics.Insets) {
        builder.setStableInsets(insets)
    }

    @JvmStatic
    fun m(builder: android.view.WindowInsets.Builder, insets: android.graphics.Insets) {
        builder.setTappableElementInsets(insets)
    }

    @JvmStatic
    fun `m$4`(builder: android.view.WindowInsets.Builder, insets: android.graphics.Insets) {
        builder.setSystemGestureInsets(insets)
    }
}
