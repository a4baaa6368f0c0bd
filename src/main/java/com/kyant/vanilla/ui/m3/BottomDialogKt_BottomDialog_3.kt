/*
 * Holds the arguments of one earlier call to one of seven composables, picked by classId, and
 * repeats that call when invoked with a Composer. The four constructors map their parameters onto
 * the same fields in different orders. As a result, a field's role depends on classId, and changed
 * and default do not always carry the flags.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.window.DialogProperties
import com.kyant.m3color.utils.MathUtils
import com.kyant.vanilla.data.song.Song
import kotlin.ResultKt
import kotlin.`UInt$Companion`
import kotlin.UnsignedKt
import kotlin.jvm.internal.Lambda

class `BottomDialogKt$BottomDialog$3` : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Sets classId 1. Here changed is handed on untouched as the third argument, and default is
     * the source of the flags.
     */
    constructor(
        provider: LazyLayoutItemProvider,
        modifier: Any?,
        changed: Int,
        content: Any?,
        default: Int
    ) : super(2) {
        this.classId = 1
        this.state = provider
        this.modifier = modifier
        this.changed = changed
        this.content = content
        this.default = default
    }

    /**
     * Sets classId 6, which no branch names, so invoke falls to the else branch and calls
     * MiniLyricsBar; the Function0 is stored in content.
     */
    constructor(
        song: Song,
        function: Function0<*>,
        modifier: Modifier,
        changed: Int,
        default: Int
    ) : super(2) {
        this.classId = 6
        this.state = song
        this.content = function
        this.modifier = modifier
        this.changed = changed
        this.default = default
    }

    /**
     * Sets classId 2. The Int argument goes into changed, the LazyLayoutPinnedItemList into
     * modifier, and default supplies the flags.
     */
    constructor(
        state: Any?,
        changed: Int,
        list: LazyLayoutPinnedItemList,
        function: Function2<*, *, *>,
        default: Int
    ) : super(2) {
        this.classId = 2
        this.state = state
        this.changed = changed
        this.modifier = list
        this.content = function
        this.default = default
    }

    /**
     * The only constructor that takes classId freely, and the only way to reach branches 0, 3, 4
     * and 5. The argument types must match what that branch casts to.
     */
    constructor(
        state: Any?,
        modifier: Any?,
        function: Function<*>,
        changed: Int,
        default: Int,
        classId: Int
    ) : super(2) {
        this.classId = classId
        this.state = state
        this.modifier = modifier
        this.content = function
        this.changed = changed
        this.default = default
    }

    private val state: Any?

    private val modifier: Any?

    private val changed: Int

    private val content: Any?

    private val default: Int

    private val classId: Int

    /**
     * The integer argument is not read in any branch. Every flags value passed on is a stored Int
     * ORed with 1 through Updater.updateChangedFlags.
     */
    override fun invoke(composer: Composer, integer: Int) {
        when (classId) {
            0 -> {
                UnsignedKt.BottomDialog(
                    state as NavStateWithArg,
                    modifier as Modifier,
                    content as Function5<*, *, *, *, *, *>,
                    composer,
                    Updater.updateChangedFlags(changed or 1),
                    default
                )
            }
            // Branches 1 and 2 take their flags from default, not changed, matching how their
            // constructors fill the fields.
            1 -> {
                ResultKt.`_access$SkippableItem_JVlU9Rs`(
                    state as LazyLayoutItemProvider,
                    modifier,
                    changed,
                    content,
                    composer,
                    Updater.updateChangedFlags(default or 1)
                )
            }
            2 -> {
                ResultKt.LazyLayoutPinnableItem(
                    state,
                    changed,
                    modifier as LazyLayoutPinnedItemList,
                    content as Function2<*, *, *>,
                    composer,
                    Updater.updateChangedFlags(default or 1)
                )
            }
            3 -> {
                LayoutKt.SubcomposeLayout(
                    state as SubcomposeLayoutState,
                    modifier as Modifier,
                    content as Function2<*, *, *>,
                    composer,
                    Updater.updateChangedFlags(changed or 1),
                    default
                )
            }
            // Branch 4 reads modifier as DialogProperties, not as a Modifier.
            4 -> {
                `UInt$Companion`.Dialog(
                    state as Function0<*>,
                    modifier as DialogProperties,
                    content as Function2<*, *, *>,
                    composer,
                    Updater.updateChangedFlags(changed or 1),
                    default
                )
            }
            // Branch 5 casts state to a String and modifier to a Function2.
            5 -> {
                UnsignedKt.TopBarScrollableColumn(
                    state as String,
                    modifier as Function2<*, *, *>,
                    content as Function3<*, *, *, *>,
                    composer,
                    Updater.updateChangedFlags(changed or 1),
                    default
                )
            }
            else -> {
                // Reached by classId 6 and by any other value outside 0 to 5.
                MathUtils.MiniLyricsBar(
                    state as Song,
                    content as Function0<*>,
                    modifier as Modifier,
                    composer,
                    Updater.updateChangedFlags(changed or 1),
                    default
                )
            }
        }
    }
}
