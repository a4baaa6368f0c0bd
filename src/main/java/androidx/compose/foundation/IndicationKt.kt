package androidx.compose.foundation

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo

/**
 * Defaults to null when nothing is provided; being static, changing it recomposes the whole
 * subtree below the provider.
 */
public val LocalIndication: ProvidableCompositionLocal<Indication?> = staticCompositionLocalOf {
            null
      }

/**
 * Adds [indication] visually on top of this element, depending on the state in [interactionSource].
 *
 * @param interactionSource the [InteractionSource] representing the stream of interactions
 * for this element.
 * @param indication the indication to be shown when an event is emitted via the [interactionSource].
 * When `null`, [NoIndication] is used.
 */
public fun Modifier.indication(
    interactionSource: InteractionSource,
    indication: Indication?
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "indication"
        properties["interactionSource"] = interactionSource
        properties["indication"] = indication
    }
) {
    // A null indication falls back to NoIndication, so an instance is always obtained.
    val resolvedIndication = indication ?: NoIndication
    val instance = resolvedIndication.rememberUpdatedInstance(interactionSource)
    // Keyed on the instance, so the IndicationModifier is rebuilt only when the indication returns
    // a different instance, not on every recomposition.
    remember(instance) { IndicationModifier(instance) }
}
