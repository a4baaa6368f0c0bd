/*
 * Static helpers, each with no state, shared by Compose and WorkManager code. They map small
 * 1-based integer codes to names or indices, mix hash values, and build strings. They also run
 * fixed sequences of ComposerImpl calls: setting node values, opening and closing groups, reading
 * slots and composition locals, and invoking composable lambdas. Each helper works alone, so any
 * order between them comes from the caller.
 */
package androidx.work;

import android.app.Activity;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionImpl$RememberEventDispatcher;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.PrioritySet;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.StructuralEqualityPolicy;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier$Element;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.SaversKt$ColorSaver$1;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.kyant.tags.Wav;

import kotlin.UnsignedKt;

import kotlinx.coroutines.internal.ContextScope;

public abstract class NetworkType$EnumUnboxingLocalUtility {
    /**
     * Maps codes 1..5 to 0..4, so 3 gives 2. Any other code reaches "throw null", which throws a
     * NullPointerException.
     */
    public static long getMValue(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 3) {
            return 2;
        }
        if (i == 4) {
            return 3;
        }
        if (i == 5) {
            return 4;
        }
        throw null;
    }

    /**
     * Adds the offset to the float's hash and multiplies, in wrapping int arithmetic. For f = 0.0f
     * the hash is its bit pattern 0, so (0.0f, 7, 31) gives 217.
     */
    public static int combineHashFloat(float f, int i, int i2) {
        return (Float.hashCode(f) + i) * i2;
    }

    /**
     * The argument is never read, and every call throws.
     */
    public static void throwClassCast(Object obj) {
        throw new ClassCastException();
    }

    /**
     * Codes 1..5 name the layout states in order. Any other code returns the four-character text
     * "null".
     */
    public static String stringValueOf(int i) {
        if (i == 1) {
            return "Measuring";
        }
        if (i == 2) {
            return "LookaheadMeasuring";
        }
        if (i == 3) {
            return "LayingOut";
        }
        if (i == 4) {
            return "LookaheadLayingOut";
        }
        if (i == 5) {
            return "Idle";
        }
        return "null";
    }

    /**
     * Only codes 1..3 have names; anything else yields the text "null".
     */
    public static String stringValueOfUsage(int i) {
        if (i == 1) {
            return "InMeasureBlock";
        }
        if (i == 2) {
            return "InLayoutBlock";
        }
        if (i == 3) {
            return "NotUsed";
        }
        return "null";
    }

    /**
     * Codes 1..6 name the network types in order, and codes outside that range yield "null".
     */
    public static String stringValueOfNetworkType(int i) {
        if (i == 1) {
            return "NOT_REQUIRED";
        }
        if (i == 2) {
            return "CONNECTED";
        }
        if (i == 3) {
            return "UNMETERED";
        }
        if (i == 4) {
            return "NOT_ROAMING";
        }
        if (i == 5) {
            return "METERED";
        }
        if (i == 6) {
            return "TEMPORARILY_UNMETERED";
        }
        return "null";
    }

    /**
     * Integer.hashCode(i) is i itself, so (3, 5, 31) gives (3 + 5) * 31 = 248. Large products wrap
     * silently.
     */
    public static int combineHashInt(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    /**
     * Long.hashCode folds the high and low halves with XOR before the offset is added and the sum
     * multiplied.
     */
    public static int combineHashLong(long j, int i, int i2) {
        return (Long.hashCode(j) + i) * i2;
    }

    /**
     * The new canceller is passed to updateValue before it is returned, so the caller holds the
     * same instance the composer recorded.
     */
    public static CompositionScopedCoroutineScopeCanceller rememberScopeCanceller(ContextScope contextScope, ComposerImpl composerImpl) {
        CompositionScopedCoroutineScopeCanceller compositionScopedCoroutineScopeCanceller = new CompositionScopedCoroutineScopeCanceller(contextScope);
        composerImpl.updateValue(compositionScopedCoroutineScopeCanceller);
        return compositionScopedCoroutineScopeCanceller;
    }

    /**
     * The packed long is boxed into a Color, and equality of state writes follows the given
     * policy.
     */
    public static ParcelableSnapshotMutableState mutableColorState(long j, StructuralEqualityPolicy structuralEqualityPolicy) {
        return Wav.mutableStateOf(new Color(j), structuralEqualityPolicy);
    }

    /**
     * moveTo runs right after construction, so the set is returned already positioned at (f, f2).
     */
    public static PrioritySet newPrioritySetAt(int i, float f, float f2) {
        PrioritySet prioritySet = new PrioritySet(i);
        prioritySet.moveTo(f, f2);
        return prioritySet;
    }

    /**
     * Each of the four values goes through its own composer and setter, in the order measure
     * policy, density, layout direction, view configuration. After that, enableReusing runs on the
     * first composer only, and the result wraps the fifth composer.
     */
    public static SkippableUpdater createLayoutUpdater(ComposerImpl composerImpl, MeasurePolicy measurePolicy, SaversKt$ColorSaver$1 measurePolicySetter, ComposerImpl composerImpl2, Density density, SaversKt$ColorSaver$1 densitySetter, ComposerImpl composerImpl3, LayoutDirection layoutDirection, SaversKt$ColorSaver$1 layoutDirectionSetter, ComposerImpl composerImpl4, ViewConfiguration viewConfiguration, SaversKt$ColorSaver$1 viewConfigurationSetter, ComposerImpl composerImpl5) {
        Wav.set_impl(composerImpl, measurePolicy, measurePolicySetter);
        Wav.set_impl(composerImpl2, density, densitySetter);
        Wav.set_impl(composerImpl3, layoutDirection, layoutDirectionSetter);
        Wav.set_impl(composerImpl4, viewConfiguration, viewConfigurationSetter);
        composerImpl.enableReusing();
        return new SkippableUpdater(composerImpl5);
    }

    /**
     * The single-value form of createLayoutUpdater: it sets the view configuration, enables
     * reusing on that composer, then wraps the second composer.
     */
    public static SkippableUpdater createConfigurationUpdater(ComposerImpl composerImpl, ViewConfiguration viewConfiguration, SaversKt$ColorSaver$1 viewConfigurationSetter, ComposerImpl composerImpl2) {
        Wav.set_impl(composerImpl, viewConfiguration, viewConfigurationSetter);
        composerImpl.enableReusing();
        return new SkippableUpdater(composerImpl2);
    }

    /**
     * Opens group i and then group i2 inside it before reading the next slot. Both groups stay
     * open for the caller to end.
     */
    public static Object nextSlotInGroup(ComposerImpl composerImpl, int i, int i2) {
        composerImpl.startReplaceableGroup(i);
        composerImpl.startReplaceableGroup(i2);
        return composerImpl.nextSlot();
    }

    /**
     * Ends the current group first, so the composition local is read inside the new group keyed i,
     * which is left open.
     */
    public static Object endGroupAndConsume(ComposerImpl composerImpl, boolean z, int i, StaticProvidableCompositionLocal staticProvidableCompositionLocal) {
        composerImpl.end(z);
        composerImpl.startReplaceableGroup(i);
        return composerImpl.consume(staticProvidableCompositionLocal);
    }

    public static String concatStringInt(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    /**
     * For example ("w=", 4, "px") gives "w=4px".
     */
    public static String concatStringIntString(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String concatStringIntStringInt(String str, int i, String str2, int i2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    /**
     * The caller's builder keeps the appended float and char. The returned string is a snapshot of
     * its whole content.
     */
    public static String appendFloatChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string, so the caller can keep appending.
     */
    public static StringBuilder appendIntToBuilder(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * The lambda gets i boxed as its Integer argument. Group i2 opens only after the lambda
     * returns.
     */
    public static void invokeLambdaInGroup(int i, ComposableLambdaImpl composableLambdaImpl, SkippableUpdater skippableUpdater, ComposerImpl composerImpl, int i2) {
        composableLambdaImpl.invoke(skippableUpdater, composerImpl, Integer.valueOf(i));
        composerImpl.startReplaceableGroup(i2);
    }

    /**
     * Appends the Color text and then the suffix to the caller's builder, returning nothing.
     */
    public static void appendColorString(long j, StringBuilder sb, String str) {
        sb.append((Object) Color.toString_impl(j));
        sb.append(str);
    }

    /**
     * Returns normally only for null; any activity throws ClassCastException.
     */
    public static void checkActivityNull(Activity activity) {
        if (activity != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Applies the configuration and enables reusing, as in createConfigurationUpdater. It then
     * invokes the lambda with an updater around the second composer, and finally opens group i.
     */
    public static void invokeWithConfiguration(ComposerImpl composerImpl, ViewConfiguration viewConfiguration, SaversKt$ColorSaver$1 viewConfigurationSetter, ComposerImpl composerImpl2, ComposableLambdaImpl composableLambdaImpl, ComposerImpl composerImpl3, Integer num, int i) {
        Wav.set_impl(composerImpl, viewConfiguration, viewConfigurationSetter);
        composerImpl.enableReusing();
        composableLambdaImpl.invoke(new SkippableUpdater(composerImpl2), composerImpl3, num);
        composerImpl.startReplaceableGroup(i);
    }

    /**
     * The groups close in argument order, each end call taking its own flag.
     */
    public static void endFourGroups(ComposerImpl composerImpl, boolean z, boolean z2, boolean z3, boolean z4) {
        composerImpl.end(z);
        composerImpl.end(z2);
        composerImpl.end(z3);
        composerImpl.end(z4);
    }

    /**
     * The element is never read, and every call throws.
     */
    public static void throwModifierCast(Modifier$Element element) {
        throw new ClassCastException();
    }

    /**
     * Only a null object passes; anything else throws ClassCastException.
     */
    public static void checkObjectNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Each label goes with the value after it: applier, slot writer, then dispatcher. If one check
     * throws, the later ones do not run.
     */
    public static void checkNotNullParameters(String str, Applier applier, String str2, SlotWriter slotWriter, String str3, CompositionImpl$RememberEventDispatcher rememberEventDispatcher) {
        UnsignedKt.checkNotNullParameter(str, applier);
        UnsignedKt.checkNotNullParameter(str2, slotWriter);
        UnsignedKt.checkNotNullParameter(str3, rememberEventDispatcher);
    }
}
