/*
 * One lambda class whose invoke runs one of three composable bodies chosen by classId, reading its
 * four arguments differently in each branch. Branch 0 renders a NavStateWithArg's content only
 * while arg is set. Branch 1 forwards a String to content together with the captured state. Any
 * other classId shows one of two permission Buttons depending on a Boolean. content and state are
 * untyped and cast per branch, so classId must be paired with captures of the types that branch
 * casts to.
 */
package com.kyant.vanilla.ui.m3

import androidx.collection.SparseArrayKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kyant.vanilla.`BrowserActivity$onCreate$1$1$1$1`
import com.kyant.vanilla.data.permission.PermissionManager
import com.kyant.vanilla.ui.setup.`ComposableSingletons$PermissionsKt`
import kotlin.jvm.internal.Lambda

class `BottomDialogKt$BottomDialog$2` : Lambda<Unit>, Function4<Any?, Any?, Any?, Any?, Unit> {
    constructor(
        dirty: Int,
        classId: Int,
        content: Any?,
        state: Any?
    ) : super(4) {
        this.content = content
        this.state = state
        this.dirty = dirty
        this.classId = classId
    }

    /**
     * Holds a Function5 for branch 0, a Function4 for branch 1 and a PermissionManager otherwise;
     * state is likewise a NavStateWithArg, a Function2 or a Function0.
     */
    private val content: Any?

    private val state: Any?

    private val dirty: Int

    private val classId: Int
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
        p3: Any?
    ) {
        when (classId) {
            0 -> {
                val destState = p0 as ColumnScope
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                // If the caller left these flag bits unset, 4 is ORed in when the composer reports
                // destState changed, otherwise 2.
                if ((changed and 14) == 0) {
                    changed = changed or if (composer.changed(destState)) 4 else 2
                }
                // When the masked flags equal 130 and the composer is skipping, the previous
                // output is kept.
                if ((changed and 651) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val dstate = state as NavStateWithArg
                // The flags for content are the scope bits plus dirty shifted left by 3 and masked
                // with 7168. For example, dirty 256 contributes 2048, while dirty 1 contributes 0.
                val arg = dstate.arg
                // With a null arg nothing is emitted, so the content appears only once the nav
                // state carries an argument.
                if (arg != null) {
                    composer.startReplaceableGroup(1157296644)
                    val stateChanged = composer.changed(dstate)
                    var remember = composer.rememberedValue()
                    val empty = Composer.Companion.Empty
                    if (stateChanged || remember === empty) {
                        remember = `BrowserActivity$onCreate$1$1$1$1`(5, dstate)
                        composer.updateRememberedValue(remember)
                    }
                    composer.endReplaceableGroup()
                    (content as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(
                        destState,
                        arg,
                        remember,
                        composer,
                        (changed and 14) or (this.dirty shl 3 and 7168)
                    )
                }
            }
            // Branch 1 passes state as the second argument and always sets 48 in the flags, plus
            // dirty shifted left by 3 and masked with 896.
            1 -> {
                val dstate = p0 as String
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                if ((changed and 14) == 0) {
                    changed = changed or if (composer.changed(dstate)) 4 else 2
                }
                if ((changed and 91) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(
                    dstate, state as Function2<*, *, *>, composer, (changed and 14 or 48) or (this.dirty shl 3 and 896)
                )
            }
            else -> {
                val booleanValue = p1 as Boolean
                val composer = p2 as ComposerImpl
                // When the flag is false, a Button is shown whose click lambda is built from
                // content as a PermissionManager. When it is true, a Button calls state directly.
                // p0 and p3 are not read in this branch.
                if (!booleanValue) {
                    composer.startReplaceableGroup(758197238)
                    SparseArrayKt.Button(
                        `BrowserActivity$onCreate$1$1$1$1`(12, content as PermissionManager),
                        Modifier.Companion.height(48.dp),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        `ComposableSingletons$PermissionsKt`.lambda_3,
                        composer,
                        805306416,
                        508
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(758197661)
                    SparseArrayKt.Button(
                        state as Function0<*>,
                        Modifier.Companion.height(48.dp),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        `ComposableSingletons$PermissionsKt`.lambda_4,
                        composer,
                        (dirty and 14) or 805306416,
                        508
                    )
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
