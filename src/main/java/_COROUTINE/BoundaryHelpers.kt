/*
 * Small stateless helpers that bundle repeated call sequences: mixing a value's hash into a seed,
 * creating an object and handing it to a composer's updateValue, opening and ending composer
 * groups, building strings, adding moves and lines to a PrioritySet, and throwing
 * ClassCastException for given inputs. Each function works only on its arguments. The
 * remember-style helpers return the same instance they pass to updateValue, so the caller and the
 * composer share one object.
 */
package _COROUTINE

import android.app.Activity
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PrioritySet
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.node.`ComposeUiNode$Companion$SetDensity$1`
import com.kyant.vanilla.ui.main.home2.HomeItemState
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlinx.coroutines.internal.ContextScope

// Mixes the value's hash into a running hash: (hash + seed) * multiplier.
fun combineHash(value: Float, seed: Int, multiplier: Int): Int {
    return (value.hashCode() + seed) * multiplier
}

fun combineHash(value: Int, seed: Int, multiplier: Int): Int {
    // An Int hashes to itself, so value 3, seed 7 and multiplier 31 give (3 + 7) * 31 = 310; large
    // products wrap around silently in Int arithmetic.
    return (value.hashCode() + seed) * multiplier
}

fun combineHash(value: Long, seed: Int, multiplier: Int): Int {
    // A Long hashes to its low 32 bits XORed with its high 32 bits, so a small non-negative Long
    // gives the same result as the equal Int.
    return (value.hashCode() + seed) * multiplier
}

fun combineHash(value: List<*>, seed: Int, multiplier: Int): Int {
    // The list hash is built from its elements in order, so equal lists with the same seed and
    // multiplier give equal results.
    return (value.hashCode() + seed) * multiplier
}

fun combineHash(value: Boolean, seed: Int, multiplier: Int): Int {
    // On the JVM, true hashes to 1231 and false to 1237, so the outcome depends only on the flag,
    // the seed and the multiplier.
    return (value.hashCode() + seed) * multiplier
}

fun rememberMutableInteractionSource(composer: ComposerImpl): MutableInteractionSourceImpl {
    val source: MutableInteractionSourceImpl = MutableInteractionSourceImpl()
    // The returned object is the one given to updateValue, not a copy.
    composer.updateValue(source)
    return source
}

fun rememberCoroutineScopeCanceller(scope: ContextScope, composer: ComposerImpl): CompositionScopedCoroutineScopeCanceller {
    val value: CompositionScopedCoroutineScopeCanceller = CompositionScopedCoroutineScopeCanceller(scope)
    composer.updateValue(value)
    return value
}

fun buildPrioritySet(capacity: Int, x: Float, y: Float, dx: Float, dy: Float): PrioritySet {
    val set: PrioritySet = PrioritySet(capacity)
    // The absolute moveTo runs before lineToRelative, which gets the offsets; capacity is used
    // only by the constructor.
    set.moveTo(x, y)
    set.lineToRelative(dx, dy)
    return set
}

fun rememberHomeItemState(state: MutableState<*>, index: Int, composer: ComposerImpl): HomeItemState {
    val value: HomeItemState = HomeItemState(state, index)
    composer.updateValue(value)
    return value
}

fun nextReplaceableSlot(composer: ComposerImpl, key: Int, groupKey: Int): Any? {
    // Opens two nested groups, key outside and groupKey inside, and leaves both open; the caller
    // has to end them later, for example with endGroups.
    composer.startReplaceableGroup(key)
    composer.startReplaceableGroup(groupKey)
    return composer.nextSlot()
}

fun concatWithInt(prefix: String, value: Int): String {
    val builder: StringBuilder = StringBuilder(prefix)
    builder.append(value)
    return builder.toString()
}

fun concatParts(prefix: String, value: Int, middle: String, suffix: Int): String {
    val builder: StringBuilder = StringBuilder(prefix)
    // For example, concatParts("w=", 3, ",h=", 4) gives "w=3,h=4".
    builder.append(value)
    builder.append(middle)
    builder.append(suffix)
    return builder.toString()
}

fun concatStrings(first: String, second: String, third: String): String {
    val builder: StringBuilder = StringBuilder(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

fun appendFloatAndChar(builder: StringBuilder, value: Float, c: Char): String {
    // Changes the caller's builder; it keeps the appended text. A builder holding "x=" with 1.5f
    // and 'f' returns "x=1.5f".
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

fun appendIntAndChar(builder: StringBuilder, value: Int, c: Char): String {
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

fun appendIntAndStrings(builder: StringBuilder, value: Int, first: String, second: String, third: String): String {
    builder.append(value)
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

fun newBuilder(prefix: String, value: Int, suffix: String): StringBuilder {
    // Returns the builder instead of a String, so the caller can keep appending.
    val builder: StringBuilder = StringBuilder(prefix)
    builder.append(value)
    builder.append(suffix)
    return builder
}

fun newEmptyBuilder(value: String, message: String): StringBuilder {
    // Both arguments are ignored; the result is always a new empty builder.
    return StringBuilder()
}

fun createMutablePropertyReference(owner: Class<*>, name: String, signature: String, flags: Int, factory: ReflectionFactory): MutablePropertyReference1Impl {
    val reference: MutablePropertyReference1Impl = MutablePropertyReference1Impl(owner, name, signature, flags)
    // The factory is only asked for its class; the reference depends only on the four other
    // arguments.
    factory.javaClass
    return reference
}

// Evaluates the key for each code; the results are discarded.
fun consumeKeyEventTypes(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    KeyEventType.Key(first)
    KeyEventType.Key(second)
    KeyEventType.Key(third)
    KeyEventType.Key(fourth)
    KeyEventType.Key(fifth)
}

fun updateAndApply(key: Int, composer: ComposerImpl, groupKey: Int, block: `ComposeUiNode$Companion$SetDensity$1`) {
    // key goes to updateValue before apply runs with groupKey and block.
    composer.updateValue(key)
    composer.apply(groupKey, block)
}

fun invokeBlockAndStartGroup(key: Int, block: ComposableLambdaImpl, updater: SkippableUpdater, composer: ComposerImpl, groupKey: Int) {
    // The block runs to completion before the new group is started.
    block.invoke(updater, composer, key)
    composer.startReplaceableGroup(groupKey)
}

// Throws ClassCastException for any non-null activity.
fun requireNullActivity(activity: Activity?) {
    if (activity !== null) {
        throw ClassCastException()
    }
}

fun invokeWithUpdater(composer: ComposerImpl, block: ComposableLambdaImpl, innerComposer: ComposerImpl, key: Int?, groupKey: Int) {
    // The updater wraps the outer composer while the block gets innerComposer; the group is then
    // started on the outer composer. key may be null.
    block.invoke(SkippableUpdater(composer), innerComposer, key)
    composer.startReplaceableGroup(groupKey)
}

fun endGroups(composer: ComposerImpl, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
    // The four end calls run in argument order, first to fourth.
    composer.end(first)
    composer.end(second)
    composer.end(third)
    composer.end(fourth)
}

fun extendPath(set: PrioritySet, x: Float, y: Float, dx: Float, dy: Float) {
    set.moveTo(x, y)
    // After the absolute move, the horizontal offset is added before the vertical one.
    set.horizontalLineToRelative(dx)
    set.verticalLineToRelative(dy)
}

// Always throws ClassCastException.
fun failModifierCast(element: Modifier.Element) {
    throw ClassCastException()
}

// Throws ClassCastException for any non-null value.
fun requireNullAny(value: Any?) {
    if (value !== null) {
        throw ClassCastException()
    }
}

fun appendAllParts(builder: StringBuilder, value: Int, first: String, second: String, third: String) {
    // Same appends as appendIntAndStrings, but the caller reads the result from the builder.
    builder.append(value)
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

// Name of a layout state code; unknown codes give "null".
fun stateName(state: Int): String {
    // For example, 3 gives "LayingOut", while 0 or 6 give the four-letter text "null", never a
    // null reference.
    return when (state) {
        1 -> "Measuring"
        2 -> "LookaheadMeasuring"
        3 -> "LayingOut"
        4 -> "LookaheadLayingOut"
        5 -> "Idle"
        else -> "null"
    }
}
