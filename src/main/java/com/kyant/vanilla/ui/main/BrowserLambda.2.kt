package com.kyant.vanilla.ui.main

import _COROUTINE.`_BOUNDARY$$ExternalSyntheticOutline0`
import android.content.Context
import androidx.collection.SparseArrayKt
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.`ZIndexNode$measure$1`
import androidx.compose.ui.graphics.BrushKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.`NavHostKt$NavHost$14$1`
import com.kyant.tag.`Tags$$ExternalSyntheticOutline0`
import com.kyant.vanilla.R
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.ui.main.home.`SongsKt$Songs$1$4$1$1$3`
import com.kyant.vanilla.ui.main.home.`SongsKt$Songs$1$4$1$1$4$1`
import com.kyant.vanilla.ui.main.home.`SongsKt$Songs$1$4$1$1$5`
import com.kyant.vanilla.ui.main.home.`SongsKt$Songs$1$4$1$1$6`
import com.kyant.vanilla.ui.main.nowplaying.`LyricsKt$Lyrics$1$4$2$4`
import com.kyant.vanilla.ui.main.nowplaying.`NowPlayingPanelKt$NowPlayingPanel$2$1$1$1`
import com.kyant.vanilla.ui.main.nowplaying.`NowPlayingPanelKt$NowPlayingPanel$2$1$11`
import kotlin.ResultKt
import kotlin.TuplesKt
import kotlin.UInt
import kotlin.Unit
import kotlin.UnsignedKt
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

// Several composable lambdas share this class; classId selects which body runs.
class `BrowserKt$Browser$1$2$1$4$1`(
    @JvmField val `$selectedSongs`: Any?,
    @JvmField val `$browsable`: Any?,
    @JvmField val `$scope`: Any?,
    @JvmField val `$context`: Any?,
    @JvmField val classId: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Generic entry point: the composer and the packed change flags arrive untyped, so they are
     * cast here before the typed overload runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    operator fun invoke(
        composer: Composer,
        `$changed`: Int,
    ) {
        // Each constructor field holds a different type depending on classId. A classId paired
        // with the wrong field values fails with ClassCastException at the casts below.
        when (this.classId) {
            0 -> {
                // The change bits report that no inputs changed. If the composer also allows
                // skipping, the whole group is reused without running the body.
                if (`$changed` and 0xb == 0x2) {
                    val composer2 = composer as ComposerImpl
                    if (composer2.skipping) {
                        composer2.skipToGroupEnd()
                        return
                    }
                }
                selectionActions(
                    `$selectedSongs` as SnapshotStateList<Song>,
                    `$scope` as CoroutineScope,
                    `$browsable` as Browsable,
                    composer as ComposerImpl,
                    `$context` as Context
                )
            }

            1 -> {
                if (`$changed` and 0xb == 0x2) {
                    val composer2 = composer as ComposerImpl
                    if (composer2.skipping) {
                        composer2.skipToGroupEnd()
                        return
                    }
                }

                // In this branch the fields hold navigation objects, not songs, a scope or a
                // context.
                val backStackEntry = `$selectedSongs` as NavBackStackEntry
                // The effect is keyed on the back stack entry, so it is disposed and restarted
                // only when the entry changes.
                Updater.DisposableEffect(
                    backStackEntry,
                    `ZIndexNode$measure$1`(`$scope` as DialogNavigator, 26, backStackEntry),
                    composer
                )

                UInt.Companion.LocalOwnersProvider(
                    backStackEntry,
                    `$browsable` as SaveableStateHolder,
                    TuplesKt.composableLambda(
                        composer,
                        -497631156,
                        `NavHostKt$NavHost$14$1`(`$context` as DialogNavigator.Destination, backStackEntry)
                    ),
                    composer,
                    456
                )
                return
            }

            else -> {
                if (`$changed` and 0xb == 0x2) {
                    val composer2 = composer as ComposerImpl
                    if (composer2.skipping) {
                        composer2.skipToGroupEnd()
                        return
                    }
                }
                // In this branch the fields hold a Song, an Animatable, a scope and a Boolean
                // State.
                val progress = `$browsable` as Animatable<*, *>
                val composer2 = composer as ComposerImpl
                // Remembered derived state that drives whether back presses are intercepted
                composer2.startReplaceableGroup(-492369756)
                // The derived state is created on first composition and cached in the slot. Later
                // passes reuse it, and BackHandler only sees a change when the Boolean flips.
                var backEnabled: Any? = composer2.nextSlot()
                if (backEnabled === Composer.Companion.Empty) {
                    backEnabled = TuplesKt.derivedStateOf(`NowPlayingPanelKt$NowPlayingPanel$2$1$1$1`(progress, 5))
                    composer2.updateValue(backEnabled)
                }
                composer2.end(false)
                TuplesKt.BackHandler(
                    (backEnabled as State<*>).value as Boolean,
                    `NowPlayingPanelKt$NowPlayingPanel$2$1$11`(`$scope` as CoroutineScope, progress, 2),
                    composer2,
                    0,
                    0
                )
                // The bar is composed only while this State reads true. Otherwise it is left out
                // of the tree entirely.
                if ((`$context` as State<*>).value as Boolean) {
                    UnsignedKt.NowPlayingBar(
                        `$selectedSongs` as Song,
                        BrushKt.graphicsLayer(Modifier, `LyricsKt$Lyrics$1$4$2$4`(progress, 2)),
                        composer2,
                        8,
                        0
                    )
                }
                return
            }
        }
    }

    // Row of actions shown while songs are selected
    private fun selectionActions(
        selectedSongs: SnapshotStateList<Song>,
        scope: CoroutineScope,
        browsable: Browsable,
        composer: ComposerImpl,
        context: Context
    ) {
        val modifier = Modifier
        // These group starts must be closed in reverse order by the closing call at the end of the
        // row.
        composer.startReplaceableGroup(693286680)
        val measurePolicy = RowKt.rowMeasurePolicy(
            Arrangement.Start,
            Alignment.Companion.Top,
            composer
        )
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val currentCompositionLocalMap = composer.currentCompositionLocalScope()
        val factory = ComposeUiNode.Companion.Constructor
        val skippableContent = LayoutKt.modifierMaterializerOf(modifier)
        val applier = composer.applier
        // A non-Applier applier reports an error and throws, so nothing below runs.
        if (applier !is Applier<*>) {
            SparseArrayKt.invalidApplier()
            throw NullPointerException()
        } else {
            composer.startReusableNode()
            // The node is created on the first insertion. On recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set_impl(
                composer,
                measurePolicy,
                ComposeUiNode.Companion.SetMeasurePolicy
            )
            Updater.set_impl(
                composer,
                currentCompositionLocalMap,
                ComposeUiNode.Companion.SetResolvedCompositionLocals
            )
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            // The key hash is written when inserting, or when the stored slot value differs, so an
            // unchanged hash costs no update.
            if (composer.inserting || !UnsignedKt.areEqual(
                    composer.nextSlot(),
                    compositeKeyHash
                )
            ) {
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(
                    compositeKeyHash,
                    composer,
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }
            // Applies the row's modifier to the node before its children are emitted.
            skippableContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val vectorPainter = UInt.Companion.getSelectAll()
            val iconDescr3: String
            // If the counts differ, for example 3 of 10 selected, the button offers "select all".
            // If they are equal, for example 10 of 10, it offers "deselect all"; 0 selected of 0
            // songs also counts as equal. Each label gets its own group key, so switching between
            // them keeps the slot table consistent.
            if (selectedSongs.size != browsable.songCount) {
                iconDescr3 = `Tags$$ExternalSyntheticOutline0`.m(composer, 1188013678, R.string.select_all, composer, false)
            } else {
                iconDescr3 = `Tags$$ExternalSyntheticOutline0`.m(composer, 1188013796, R.string.deselect_all, composer, false)
            }
            IconKt.Icon_ww6aTOc(
                vectorPainter,
                iconDescr3,
                OffsetKt.padding_3ABfNKs(
                    ImageKt.`clickable_XHw0xAI$default`(
                        SizeKt.size_3ABfNKs(modifier, 48f),
                        false,
                        `SongsKt$Songs$1$4$1$1$3`(selectedSongs, browsable, 1),
                        7
                    ),
                    12f
                ),
                0L,
                composer,
                0,
                8
            )
            val addToPlaylist = UnsignedKt.getPlaylistAdd()
            val playlistDescr = Updater.stringResource(
                R.string.add_to_playlist,
                composer
            )
            // Only this button passes its enabled argument (mask 6), so it is disabled while the
            // selection is empty.
            val donateDescr = ImageKt.`clickable_XHw0xAI$default`(
                SizeKt.size_3ABfNKs(modifier, 48f),
                selectedSongs.isNotEmpty(),
                run {
                    composer.startReplaceableGroup(1157296644)
                    // The click callback is rebuilt only when the list instance changes or the
                    // slot is still empty. Otherwise the cached lambda is reused.
                    val invalid = composer.changed(selectedSongs)
                    var onAddToPlaylist: Any? = composer.nextSlot()
                    if (invalid || onAddToPlaylist === Composer.Companion.Empty) {
                        onAddToPlaylist = `SongsKt$Songs$1$4$1$1$4$1`(selectedSongs, 2)
                        composer.updateValue(onAddToPlaylist)
                    }
                    composer.end(false)
                    onAddToPlaylist as () -> Unit
                },
                6
            )
            IconKt.Icon_ww6aTOc(
                addToPlaylist,
                playlistDescr,
                OffsetKt.padding_3ABfNKs(donateDescr, 12f),
                0L,
                composer,
                0,
                8
            )
            val iconDescr = ResultKt.getVisibilityOff()
            val visibilityDescr = Updater.stringResource(
                R.string.hide_songs,
                composer
            )
            val onClick3 = ImageKt.`clickable_XHw0xAI$default`(
                SizeKt.size_3ABfNKs(modifier, 48f),
                false,
                `SongsKt$Songs$1$4$1$1$5`(scope, selectedSongs, 1),
                7
            )
            IconKt.Icon_ww6aTOc(
                iconDescr,
                visibilityDescr,
                OffsetKt.padding_3ABfNKs(onClick3, 12f),
                0L,
                composer,
                0,
                8
            )
            val iconDescr2 = UInt.Companion.`getDeleteForever$1`()
            val deleteDescr = Updater.stringResource(
                R.string.delete_songs,
                composer
            )
            // Delete is the only action that also receives the context.
            val onClick2 = ImageKt.`clickable_XHw0xAI$default`(
                SizeKt.size_3ABfNKs(modifier, 48f),
                false,
                `SongsKt$Songs$1$4$1$1$6`(scope, selectedSongs, context, 1),
                7
            )
            IconKt.Icon_ww6aTOc(
                iconDescr2,
                deleteDescr,
                OffsetKt.padding_3ABfNKs(onClick2, 12f),
                0L,
                composer,
                0,
                8
            )
            val playDescr = Updater.stringResource(
                R.string.play_songs,
                composer
            )
            IconKt.Icon_ww6aTOc(
                ResultKt.getPlayArrow(),
                playDescr,
                OffsetKt.padding_3ABfNKs(
                    ImageKt.`clickable_XHw0xAI$default`(
                        SizeKt.size_3ABfNKs(modifier, 48f),
                        false,
                        `SongsKt$Songs$1$4$1$1$6`(scope, context, selectedSongs, 2),
                        7
                    ),
                    12f
                ),
                0L,
                composer,
                0,
                8
            )
            // Closes the row's groups and node
            `_BOUNDARY$$ExternalSyntheticOutline0`.m(composer, false, true, false, false)
        }
    }
}
