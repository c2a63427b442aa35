/*
 * Renders one scroll-toolbar tool per lazy-list index. It reads the current display style from
 * shared state, builds and remembers a ToolClickHandler from the tool and the shared speech,
 * clipboard, focus and editor state, and passes both to the activity's tool button. The instance
 * holds mutable state objects owned by the caller, so the handler works on those same holders.
 */
package com.alratia.zhuyan

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ClipboardManager

/**
 * Content renderer for one item in the scroll toolbar.
 */
class ToolbarItemContent(
    private val items: List<ToolbarTool>,
    private val activity: MainActivity,
    private val onStopSpeak: () -> Unit,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val onSpeak: (String, TextToSpeech?) -> Unit,
    private val focusManager: FocusManager,
    private val isLoopMode: MutableState<Boolean>,
    private val toolbarDisplayStyle: MutableIntState,
    private val focusRequester: FocusRequester,
    private val undoStack: SnapshotStateList<TextFieldValue>,
    private val text: MutableState<TextFieldValue>,
    private val isSystemAction: MutableState<Boolean>,
    private val lastCommittedText: MutableState<String>,
    private val smartSuggestions: MutableState<List<PhraseSuggestion>>,
    private val phraseCategories: MutableState<List<PhraseCategory>>,
    private val showQuickReplySheet: MutableState<Boolean>,
) {
    /**
     * Composed once per visible index, and index must lie within items or the lookup throws
     * IndexOutOfBoundsException.
     */
    @Composable
    fun Item(scope: LazyItemScope, index: Int) {
        val tool = items[index]
        // Reading intValue during composition subscribes this item to the style, so changing
        // toolbarDisplayStyle recomposes the button.
        val style = toolbarDisplayStyle.intValue
        // The handler is rebuilt only when one of these keys changes. focusRequester, undoStack,
        // text and the later state holders are not keys, so passing new instances of them keeps
        // the handler built with the earlier ones. Keying on tool.ordinal means a different tool
        // at the same index gets a fresh handler.
        val onClick = remember(
            tool.ordinal, onStopSpeak, clipboardManager, context, onSpeak, focusManager, activity, isLoopMode
        ) {
            ToolClickHandler(
                tool = tool,
                onStopSpeak = onStopSpeak,
                clipboardManager = clipboardManager,
                context = context,
                onSpeak = onSpeak,
                focusManager = focusManager,
                activity = activity,
                isLoopMode = isLoopMode,
                focusRequester = focusRequester,
                undoStack = undoStack,
                text = text,
                isSystemAction = isSystemAction,
                lastCommittedText = lastCommittedText,
                smartSuggestions = smartSuggestions,
                phraseCategories = phraseCategories,
                showQuickReplySheet = showQuickReplySheet,
            )
        }
        activity.ToolButton(tool, style, onClick)
    }
}
