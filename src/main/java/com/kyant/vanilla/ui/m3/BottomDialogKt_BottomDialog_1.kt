/*
 * Holds the arguments of a BottomDialog or BottomDialogImpl call and calls that function again
 * with them when invoked with a Composer.
 */
package com.kyant.vanilla.ui.m3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.UnsignedKt
import kotlin.jvm.internal.Lambda

class `BottomDialogKt$BottomDialog$1`(
    private val state: NavState,
    private val modifier: Modifier,
    private val content: Function4<*, *, *, *, *>,
    private val changed: Int,
    private val default: Int,
    private val classId: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, integer: Int) {
        // classId 0 calls BottomDialog and every other value calls BottomDialogImpl. Both get
        // changed or 1 through Updater.updateChangedFlags and default unchanged; the incoming
        // integer is not read.
        when (classId) {
            0 -> {
                UnsignedKt.BottomDialog(
                    state,
                    modifier,
                    content,
                    composer,
                    Updater.updateChangedFlags(changed or 1),
                    default
                )
            }
            else -> {
                UnsignedKt.BottomDialogImpl(
                    state,
                    modifier,
                    content,
                    composer,
                    Updater.updateChangedFlags(changed or 1),
                    default
                )
            }
        }
    }
}
