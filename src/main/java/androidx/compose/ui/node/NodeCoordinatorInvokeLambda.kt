/*
 * Bundles many small no-argument actions into one `Function0`, choosing which to run from
 * `classId` and casting the two captured values, `outer` and `arg`, to the types that case needs.
 * Some cases work inside Compose: drawing, focus and semantics collection, marquee spacing, lazy
 * item providers, bring-into-view bounds, selection magnifier centers, and child placement for the
 * lookahead and measure passes. Others are app-level actions: navigation pops, lifecycle cleanup,
 * launching activities, changing the sort or playlists, and list-visibility and text-change
 * checks. Cases that compute a value return it, and the rest end by returning `Unit`. If
 * `classId`, `outer` and `arg` don't match, the cast in that case throws `ClassCastException`.
 */
package androidx.compose.ui.node

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.FocusablePinnableContainerNode
import androidx.compose.foundation.MarqueeModifierNode
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.pager.PagerLayoutIntervalContent
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.relocation.BringIntoViewRequesterNode
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawModifierNodeImpl
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.LayoutNode.UsageByParent
import androidx.compose.ui.node.LayoutNodeLayoutDelegate.LookaheadPassDelegate
import androidx.compose.ui.node.LayoutNodeLayoutDelegate.MeasurePassDelegate
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

import com.kyant.tag.Tags
import com.kyant.vanilla.BrowserActivity
import com.kyant.vanilla.EditLyricsActivity
import com.kyant.vanilla.data.browsable.Album
import com.kyant.vanilla.data.browsable.Artist
import com.kyant.vanilla.data.browsable.Browsable
import com.kyant.vanilla.data.browsable.Folder
import com.kyant.vanilla.data.browsable.Genre
import com.kyant.vanilla.data.playlist.Playlist
import com.kyant.vanilla.data.playlist.PlaylistLibrary
import com.kyant.vanilla.data.song.Song
import com.kyant.vanilla.data.song.SongSort
import com.kyant.vanilla.player.VanillaPlayer

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * `outer` and `arg` are untyped on purpose, so one class can carry any case's captures. The arity
 * passed to `Lambda` is 0 because `invoke` takes no parameters.
 */
class NodeCoordinatorInvokeLambda(
    val outer: Any?,
    val classId: Int,
    val arg: Any?
) : Lambda<Any?>(0),
    Function0<Any?> {
    /**
     * The result is the value returned by the chosen case, or `Unit` for cases that only act for
     * their side effects.
     */
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                (outer as NodeCoordinator).drawContainedDrawModifiers(arg as Canvas)
            }

            // The result goes into the shared `ObjectRef` rather than being returned, so the
            // caller reads `element` after `invoke` finishes.
            1 -> {
                (outer as Ref.ObjectRef<Any?>).element =
                    (arg as FocusablePinnableContainerNode).currentValueOf(LocalPinnableContainer)
            }

            // `calculateSpacing` has `Density` as its receiver and is declared on
            // `MarqueeSpacing`. `with(outer)` supplies the spacing object, and the layout node's
            // density is the receiver, so the gap follows the node's current density.
            2 -> {
                val node = arg as MarqueeModifierNode
                val density = node.requireLayoutNode().density
                return with(outer as MarqueeSpacing) {
                    density.calculateSpacing(node.contentWidth, node.containerWidth)
                }
            }

            // `State.value` is read at invoke time, so each call builds a new provider from the
            // latest interval content. It pairs that content with a key-to-index map for the
            // state's current nearest range.
            3 -> {
                val content = (outer as State<*>).value as LazyGridIntervalContent
                val state = arg as LazyGridState
                return LazyGridItemProviderImpl(
                    state,
                    content,
                    NearestRangeKeyIndexMap(
                        state.scrollPosition.nearestRangeState.value,
                        content
                    )
                )
            }

            // Same construction as case 3, but for a pager: it takes the pager's current content
            // and nearest range.
            4 -> {
                val content = (outer as State<*>).value as PagerLayoutIntervalContent
                val state = arg as PagerState
                return PagerLazyLayoutItemProvider(
                    state,
                    content,
                    NearestRangeKeyIndexMap(
                        state.scrollPosition.nearestRangeState.value,
                        content
                    )
                )
            }

            // An explicit rect takes priority. Otherwise the node's size becomes a rect at the
            // origin, so a 100x40 node gives Rect(0, 0, 100, 40). If there are no layout
            // coordinates, the result is null.
            5 -> {
                val rectOrNull = outer as Rect?
                return rectOrNull
                    ?: (arg as BringIntoViewRequesterNode).layoutCoordinates?.size?.toSize()?.toRect()
            }

            // Passes the IME action chosen in the options to the text field's handler, then
            // returns true to report the action as handled.
            6 -> {
                val onImeActionPerformed = (outer as TextFieldState).onImeActionPerformed
                onImeActionPerformed.invoke((arg as ImeOptions).imeAction)
                return true
            }

            // The magnifier center is computed against the container size held in the mutable
            // state at call time.
            7 -> {
                return calculateSelectionMagnifierCenterAndroid(
                    outer as SelectionManager,
                    (arg as MutableState<*>).value as IntSize
                )
            }

            // Same as case 7, but for the text-field selection manager.
            8 -> {
                return calculateSelectionMagnifierCenterAndroid(
                    outer as TextFieldSelectionManager,
                    (arg as MutableState<*>).value as IntSize
                )
            }

            // Runs the user's cache block with the scope from `arg` as its receiver.
            9 -> {
                (outer as CacheDrawModifierNodeImpl).block.invoke(arg as CacheDrawScope)
            }

            // Like case 1, the properties are handed back through the ref, not the return value.
            10 -> {
                (outer as Ref.ObjectRef<FocusProperties>).element =
                    (arg as FocusTargetNode).fetchFocusProperties()
            }

            // Collects semantics for a layout node into the configuration held by the ref in
            // `arg`. The ref can be replaced part-way, so callers must read `element` afterwards.
            12 -> {
                val semanticsConfiguration = arg as Ref.ObjectRef<SemanticsConfiguration>
                val nodes = (outer as LayoutNode).nodes
                // kind mask of semantics nodes
                val mask = 8
                // The head's aggregate kind set covers the whole chain, so a zero bit skips the
                // walk entirely.
                if (nodes.head.aggregateChildKindSet and mask != 0) {
                    // The walk starts at the tail and follows `parent` links toward the head,
                    // testing each node's own kind bit.
                    var nodeKind: Modifier.Node? = nodes.tail
                    while (nodeKind != null) {
                        if (nodeKind.kindSet and mask != 0) {
                            var self: Modifier.Node? = nodeKind
                            var stack: MutableVector<Modifier.Node>? = null
                            while (self != null) {
                                if (self is SemanticsModifierNode) {
                                    // Clearing swaps in a brand-new configuration, which drops
                                    // everything applied by nodes visited earlier (those nearer
                                    // the tail).
                                    if (self.shouldClearDescendantSemantics) {
                                        val configuration = SemanticsConfiguration()
                                        semanticsConfiguration.element = configuration
                                        configuration.isClearingSemantics = true
                                    }
                                    if (self.shouldMergeDescendantSemantics) {
                                        semanticsConfiguration.element.isMergingSemanticsOfDescendants = true
                                    }
                                    with(self) { semanticsConfiguration.element.applySemantics() }
                                } else if (self.kindSet and mask != 0 && self is DelegatingNode) {
                                    var delegate = self.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if (delegate.kindSet and mask != 0) {
                                            count += 1
                                            // The first matching delegate is kept in `self`
                                            // without allocating anything. A stack is created only
                                            // when a second match appears; then `self` and every
                                            // later match are pushed onto it.
                                            if (count == 1) {
                                                self = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector<Modifier.Node>(16)
                                                }
                                                if (self != null) {
                                                    stack.add(self)
                                                    self = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one match, `self` already points at that
                                    // delegate, so the loop processes it next without popping.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Takes the next pending node last-in-first-out, so pushed
                                // delegates come out in reverse list order. An empty or missing
                                // stack ends the inner loop.
                                self = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                            }
                        }
                        nodeKind = nodeKind.parent
                    }
                }
            }

            // Places the lookahead children and works out which ones were dropped. Each child's
            // order is saved, then set to the `Int.MAX_VALUE` sentinel before placement runs.
            13 -> {
                val lookaheadPassDelegate = outer as LookaheadPassDelegate
                lookaheadPassDelegate.`this$0`.nextChildLookaheadPlaceOrder = 0
                val mutableVector = lookaheadPassDelegate.`this$0`.layoutNode._children
                var index = 0
                val size = mutableVector.size
                if (size > 0) {
                    do {
                        // Every child here must have a lookahead delegate; `!!` throws if one
                        // doesn't.
                        val childDelegate = (mutableVector[index] as LayoutNode).layoutDelegate.lookaheadPassDelegate!!
                        childDelegate.previousPlaceOrder = childDelegate.placeOrder
                        childDelegate.placeOrder = Int.MAX_VALUE
                        // Before placement, children marked as measured in a layout block are
                        // reset to `NotUsed`.
                        if (childDelegate.measuredByParent == UsageByParent.InLayoutBlock) {
                            childDelegate.measuredByParent = UsageByParent.NotUsed
                        }
                        index += 1
                    } while (index < size)
                }
                // Usage flags are cleared before placement, then copied into
                // `previousUsedDuringParentLayout` afterwards, so the next pass can compare
                // against them.
                lookaheadPassDelegate.forEachChildAlignmentLinesOwner {
                    it.alignmentLines.usedDuringParentLayout = false
                }
                (arg as LookaheadDelegate).measureResult.placeChildren()
                // A child is marked not placed only if it still holds the sentinel and held
                // something else before. For example, previous 2 and now MAX is marked; previous
                // MAX and now MAX was already unplaced and is skipped.
                val mutableVector2 = lookaheadPassDelegate.`this$0`.layoutNode._children
                index = 0
                val size2 = mutableVector2.size
                if (size2 > 0) {
                    do {
                        val childDelegate = (mutableVector2[index] as LayoutNode).layoutDelegate.lookaheadPassDelegate!!
                        if (childDelegate.previousPlaceOrder != childDelegate.placeOrder &&
                            childDelegate.placeOrder == Int.MAX_VALUE
                        ) {
                            childDelegate.markSubtreeAsNotPlaced()
                        }
                        index += 1
                    } while (index < size2)
                }
                lookaheadPassDelegate.forEachChildAlignmentLinesOwner {
                    it.alignmentLines.previousUsedDuringParentLayout = it.alignmentLines.usedDuringParentLayout
                }
            }

            // The measure-pass version of case 13. It also clears `isPlacedByParent` and
            // invalidates drawing order when child orders change.
            14 -> {
                val measurePassDelegate = outer as MeasurePassDelegate
                measurePassDelegate.`this$0`.nextChildPlaceOrder = 0
                val mutableVector = measurePassDelegate.`this$0`.layoutNode._children
                var index = 0
                val size = mutableVector.size
                if (size > 0) {
                    do {
                        val node = (mutableVector[index] as LayoutNode).layoutDelegate.measurePassDelegate
                        node.previousPlaceOrder = node.placeOrder
                        node.placeOrder = Int.MAX_VALUE
                        node.isPlacedByParent = false
                        if (node.measuredByParent == UsageByParent.InLayoutBlock) {
                            node.measuredByParent = UsageByParent.NotUsed
                        }
                        index += 1
                    } while (index < size)
                }
                measurePassDelegate.forEachChildAlignmentLinesOwner {
                    it.alignmentLines.usedDuringParentLayout = false
                }
                (arg as LayoutNode).nodes.innerCoordinator.measureResult.placeChildren()
                val parentNode = measurePassDelegate.`this$0`.layoutNode
                val mutableVector2 = parentNode._children
                index = 0
                val size2 = mutableVector2.size
                if (size2 > 0) {
                    do {
                        val node = mutableVector2[index] as LayoutNode
                        // Any changed order invalidates the parent's z-sorted children and layer.
                        // This runs once per changed child, not once per pass.
                        if (node.layoutDelegate.measurePassDelegate.previousPlaceOrder != node.placeOrder) {
                            parentNode.onZSortedChildrenInvalidated()
                            parentNode.invalidateLayer()
                            // Only children left with the sentinel after placement have their
                            // subtree marked not placed.
                            if (node.placeOrder == Int.MAX_VALUE) {
                                node.layoutDelegate.measurePassDelegate.markSubtreeAsNotPlaced()
                            }
                        }
                        index++
                    } while (index < size2)
                }
                measurePassDelegate.forEachChildAlignmentLinesOwner {
                    it.alignmentLines.previousUsedDuringParentLayout = it.alignmentLines.usedDuringParentLayout
                }
            }

            15 -> {
                // Pops the dialog entry with a transition, without saving its state.
                val navigator = outer as DialogNavigator
                navigator.state.popWithTransition(arg as NavBackStackEntry, false)
            }

            16 -> {
                (outer as Lifecycle).removeObserver(arg as LifecycleObserver)
            }

            17 -> {
                // Pops only when the selector accepts the top screen. If this navigator cannot
                // pop, its parent is popped instead; with no parent, nothing happens.
                val selector = outer as Function1<Screen, Boolean>
                val navigator = arg as Navigator
                if (selector.invoke(navigator.lastItem) && !navigator.pop()) {
                    navigator.parent?.pop()
                }
            }

            // Cases 18 to 21 differ only in the type cast for the `"browsable"` extra, each
            // opening `BrowserActivity` for the given item.
            18 -> {
                val context = outer as Context
                val intent = Intent(context, BrowserActivity::class.java)
                intent.putExtra("browsable", arg as Album?)
                context.startActivity(intent)
            }

            19 -> {
                val context2 = outer as Context
                val intent2 = Intent(context2, BrowserActivity::class.java)
                intent2.putExtra("browsable", arg as Artist?)
                context2.startActivity(intent2)
            }

            20 -> {
                val context3 = outer as Context
                val intent3 = Intent(context3, BrowserActivity::class.java)
                intent3.putExtra("browsable", arg as Genre?)
                context3.startActivity(intent3)
            }

            21 -> {
                val context4 = outer as Context
                val intent4 = Intent(context4, BrowserActivity::class.java)
                intent4.putExtra("browsable", arg as Folder?)
                context4.startActivity(intent4)
            }

            22 -> {
                // The global sort is set before the callback runs, so the callback already sees
                // the new sort.
                SongSort.sort = outer as SongSort
                (arg as Function0<Any?>).invoke()
            }

            23 -> {
                // Returns true only when the playing song is in this list and its index is off
                // screen. For example, index 30 with items 0 to 12 visible gives true. A song that
                // isn't in the list gives false.
                val findIndex = (outer as Browsable).songs.indexOf(VanillaPlayer.nowPlaying)
                if (findIndex == -1) {
                    return false
                }
                return (arg as LazyListState).layoutInfo.visibleItemsInfo.none { it.index == findIndex }
            }

            24 -> {
                // Checks whether the item right after the stored index is visible. A stored 4
                // checks index 5.
                return (outer as LazyListState).layoutInfo.visibleItemsInfo
                    .map { it.index }
                    .contains(((arg as State<*>).value as Int) + 1)
            }

            25 -> {
                // Here -1 means no selection and returns false. Otherwise the pair at that index
                // is read, and an out-of-range index throws.
                val state = outer as State<*>
                return if (state.value as Int != -1) {
                    ((((arg as State<*>).value as List<*>)[(state.value as Number).toInt()] as Pair<*, *>)
                        .second as CharSequence).isBlank()
                } else {
                    false
                }
            }

            26 -> {
                // The playlist is removed before the callback runs, so the callback sees the
                // updated library.
                PlaylistLibrary.playlists.remove(outer as Playlist)
                (arg as Function0<Any?>).invoke()
            }

            27 -> {
                // A null `outer` always gives true, because the field's text is never null.
                return ((arg as MutableState<*>).value as TextFieldValue).annotatedString.text != outer as String?
            }

            28 -> {
                // Compares the stored tags with the state's current tags using `equals`; two nulls
                // count as unchanged.
                return (arg as State<*>).value as Tags? != outer as Tags?
            }

            else -> {
                // Every `classId` not listed above, including 11 and anything above 28, lands here
                // and opens the lyrics editor for the song's id.
                val intent5 = Intent(outer as Context, EditLyricsActivity::class.java)
                intent5.putExtra("song_id", (arg as Song).id)
                (outer as Context).startActivity(intent5)
            }
        }
        // Cases that don't return a value fall through to here.
        return Unit
    }
}
