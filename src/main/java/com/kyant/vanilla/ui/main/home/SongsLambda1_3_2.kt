package com.kyant.vanilla.ui.main.home

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.`NodeChainKt$fillVector$1`
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavController
import com.kyant.vanilla.data.browsable.Browsable
import kotlin.TuplesKt
import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CoroutineScope

// Shared body for several single-argument callbacks; [kind] selects which one runs.
class SongsLambda1_3_2 private constructor(
    @JvmField val kind: Int,
    @JvmField val songs: Any?,
    @JvmField val scope: Any?,
    @JvmField val selectedSongs: Any?,
    @JvmField val isInSelectionMode: Any?,
    @JvmField val isSearching: Boolean
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * Kind 1. The field names do not match what is stored here: the selection manager goes in
     * scope, the TextFieldValue in selectedSongs, the OffsetMapping in isInSelectionMode, and the
     * flag in isSearching.
     */
    constructor(
        state: TextFieldState,
        selectionManager: TextFieldSelectionManager,
        offsetMapping: OffsetMapping,
        textFieldValue: TextFieldValue,
        flag: Boolean
    ) : this(1, state, selectionManager, textFieldValue, offsetMapping, flag)

    /**
     * Kind 2. The FocusRequester goes in scope, the selection manager in selectedSongs and the
     * OffsetMapping in isInSelectionMode. invoke reads the flag inverted.
     */
    constructor(
        state: TextFieldState,
        focusRequester: FocusRequester,
        flag: Boolean,
        selectionManager: TextFieldSelectionManager,
        offsetMapping: OffsetMapping
    ) : this(2, state, focusRequester, selectionManager, offsetMapping, flag)

    /**
     * Kind 0 is the only kind whose arguments match the field names.
     */
    constructor(
        browsable: Browsable,
        coroutineScope: CoroutineScope,
        selectedSongs: SnapshotStateList<*>,
        isInSelectionMode: MutableState<*>,
        isSearching: Boolean
    ) : this(0, browsable, coroutineScope, selectedSongs, isInSelectionMode, isSearching)

    /**
     * Kind 3. The deque of saved states goes in isInSelectionMode and saveState in isSearching.
     * invoke sends every kind other than 0, 1 and 2 to this branch.
     */
    constructor(
        firstFlag: BooleanRef,
        secondFlag: BooleanRef,
        controller: NavController,
        saveState: Boolean,
        savedState: ArrayDeque<NavBackStackEntryState>
    ) : this(3, firstFlag, secondFlag, controller, savedState, saveState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        val isSearching = isSearching
        val handleState = HandleState.Selection
        val handleState1 = HandleState.Cursor
        when (kind) {
            0 -> {
                val lazyListScope = it as LazyListScope
                val browsable = songs as Browsable
                val songList = browsable.songs
                val key = `SongsKt$Songs$1$3$2$1`.INSTANCE
                val contentType = `SongsKt$Songs$1$3$2$1`.`INSTANCE$4`
                val coroutineScope = scope as CoroutineScope
                val selectionList = selectedSongs as SnapshotStateList<*>
                val selectionModeState = isInSelectionMode as MutableState<*>
                val count = songList.size
                // Keys and content types are both derived from songList, so they stay aligned with
                // the count taken just above.
                val keyFactory = `SongsKt$Songs$1$3$2$invoke$$inlined$items$1`(key, songList, 0)
                val contentTypeFactory = `SongsKt$Songs$1$3$2$invoke$$inlined$items$1`(contentType, songList, 9)
                val itemContent = TuplesKt.composableLambdaInstance(
                    -632812321,
                    `SongsKt$Songs$1$3$2$invoke$$inlined$items$3`(songList, coroutineScope, selectionList, selectionModeState, isSearching, browsable),
                    true
                )
                (lazyListScope as LazyListIntervalContent).items(count, keyFactory, contentTypeFactory, itemContent)
            }

            1 -> {
                val coordinates = it as LayoutCoordinates
                val state = songs as TextFieldState
                // Coordinates are stored before any check, so the state always holds the latest
                // layout, even when the flag below is false.
                state._layoutCoordinates = coordinates
                val textLayoutResultProxy = state.layoutResult
                if (textLayoutResultProxy != null) {
                    textLayoutResultProxy.innerTextFieldCoordinates = coordinates
                }
                // Handle, toolbar and IME geometry updates run only when the flag is true.
                if (isSearching) {
                    val handleStateDelegate = state.`handleState$delegate`
                    val currentHandleState = handleStateDelegate.value as HandleState
                    val mutableState = state.`showCursorHandle$delegate`
                    // In Selection state the toolbar follows showFloatingToolbar. Each selection
                    // handle is shown only while it lies in visible bounds, and the cursor handle
                    // only when the selection is collapsed.
                    if (currentHandleState == handleState) {
                        val textFieldSelectionManager2 = scope as TextFieldSelectionManager
                        if (state.`showFloatingToolbar$delegate`.value as Boolean) {
                            textFieldSelectionManager2.showSelectionToolbar()
                        } else {
                            textFieldSelectionManager2.hideSelectionToolbar()
                        }
                        val isVisible = SimpleLayoutKt.isSelectionHandleInVisibleBound(textFieldSelectionManager2, true)
                        state.`showSelectionHandleStart$delegate`.value = isVisible
                        val isVisible3 = SimpleLayoutKt.isSelectionHandleInVisibleBound(textFieldSelectionManager2, false)
                        state.`showSelectionHandleEnd$delegate`.value = isVisible3
                        mutableState.value = (selectedSongs as TextFieldValue).selection.collapsed
                    } else if (handleStateDelegate.value as HandleState == handleState1) {
                        val visible = SimpleLayoutKt.isSelectionHandleInVisibleBound(scope as TextFieldSelectionManager, true)
                        mutableState.value = visible
                    }
                    val textFieldValue = selectedSongs as TextFieldValue
                    val offsetMapping = isInSelectionMode as OffsetMapping
                    TuplesKt.notifyFocusedRect(state, textFieldValue, offsetMapping)
                    val layoutResult = state.layoutResult
                    if (layoutResult != null) {
                        val textInputSession = state.inputSession
                        // Cursor anchor data is pushed only when a session exists, the field has
                        // focus, its coordinates are attached, the decoration box is known and the
                        // session is open. Failing any check skips the update silently.
                        if (textInputSession != null && state.hasFocus) {
                            val layoutCoordinates = layoutResult.innerTextFieldCoordinates
                            if (layoutCoordinates != null && layoutCoordinates.isAttached) {
                                val layoutCoordinates2 = layoutResult.decorationBoxCoordinates
                                if (layoutCoordinates2 != null) {
                                    val textFieldToRootTransform = `NodeChainKt$fillVector$1`(19, layoutCoordinates)
                                    val rect = SimpleLayoutKt.visibleBounds(layoutCoordinates)
                                    val decorationBoxBounds = layoutCoordinates.localBoundingBoxOf(layoutCoordinates2, false)
                                    if (textInputSession.isOpen) {
                                        val cursorAnchorInfoController =
                                            (textInputSession.platformTextInputService as TextInputServiceAndroid).cursorAnchorInfoController
                                        cursorAnchorInfoController.textFieldValue = textFieldValue
                                        cursorAnchorInfoController.offsetMapping = offsetMapping
                                        cursorAnchorInfoController.textLayoutResult = layoutResult.value
                                        cursorAnchorInfoController.textFieldToRootTransform = textFieldToRootTransform
                                        cursorAnchorInfoController.innerTextFieldBounds = rect
                                        cursorAnchorInfoController.decorationBoxBounds = decorationBoxBounds
                                        val hasPendingImmediateRequest = cursorAnchorInfoController.hasPendingImmediateRequest
                                        val monitorEnabled = cursorAnchorInfoController.monitorEnabled
                                        // Without a pending immediate request or active
                                        // monitoring, the new geometry is only stored for the next
                                        // request.
                                        if (hasPendingImmediateRequest || monitorEnabled) {
                                            cursorAnchorInfoController.updateCursorAnchorInfo()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return
            }

            2 -> {
                val position = it as Offset
                val state2 = songs as TextFieldState
                val focusRequester = scope as FocusRequester
                // Here the stored flag is inverted: a tap on a focused field reopens the keyboard
                // only when the flag is false.
                val value = !isSearching
                // A tap on an unfocused field only requests focus. The keyboard is not requested
                // in that case.
                if (!state2.hasFocus) {
                    focusRequester.focus()
                } else if (value) {
                    val textInputSession2 = state2.inputSession
                    if (textInputSession2 != null && textInputSession2.isOpen) {
                        val platformTextInputService = textInputSession2.platformTextInputService
                        (platformTextInputService as TextInputServiceAndroid).sendInputCommand(TextInputServiceAndroid.TextInputCommand.ShowKeyboard)
                    }
                }
                // Focus is checked again after the request, and the cursor is moved only while the
                // field is focused.
                if (state2.hasFocus) {
                    val handleStateDelegate = state2.`handleState$delegate`
                    if (handleStateDelegate.value as HandleState != handleState) {
                        val layoutResult = state2.layoutResult
                        if (layoutResult != null) {
                            val offsetMapping3 = isInSelectionMode as OffsetMapping
                            val offset = layoutResult.getOffsetForPosition(position, true)
                            offsetMapping3.transformedToOriginal(offset)
                            // The cursor is placed as a collapsed range at the tap offset and
                            // passed through onValueChange instead of mutating the buffer.
                            val copy = state2.processor.mBufferState.copy(selection = Updater.TextRange(offset, offset))
                            state2.onValueChange.invoke(copy)
                            // With empty text the handle state stays unchanged, so no cursor
                            // handle appears.
                            if (state2.textDelegate.text.text.length > 0) {
                                handleStateDelegate.value = handleState1
                            }
                        }
                    } else {
                        (selectedSongs as TextFieldSelectionManager).deselect(position)
                    }
                }
            }

            else -> {
                // Both refs are set to true before the pop runs, so they read true even if
                // popEntryFromBackStack throws.
                val entry = it as NavBackStackEntry
                (songs as BooleanRef).element = true
                (scope as BooleanRef).element = true
                (selectedSongs as NavController).popEntryFromBackStack(
                    entry,
                    isSearching,
                    isInSelectionMode as ArrayDeque<NavBackStackEntryState>
                )
            }
        }
    }
}
