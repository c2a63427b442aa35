/*
 * Renders one toolbar button for a given lazy-list index. It looks up the ToolbarTool at that
 * index and reads the current display style. It then hands both to activity.ToolButton, together
 * with a remembered ToolbarAction that holds the clipboard, focus, message and sheet state that
 * the tool acts on.
 */
package com.alratia.zhuyan

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.input.TextFieldValue

class ChatToolbarItemContent(
    private val items: List<ToolbarTool>,
    private val activity: MainActivity,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val focusManager: FocusManager,
    private val addMessage: (String, Boolean, Int) -> Unit,
    private val toolbarDisplayStyle: MutableIntState,
    private val inputText: MutableState<TextFieldValue>,
    private val showQuickReplySheet: MutableState<Boolean>,
    private val messages: MutableState<List<ChatMessage>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val tool = items[index]
        // Reading intValue during composition makes this item recompose whenever the toolbar
        // display style changes.
        val style = toolbarDisplayStyle.intValue
        // A new ToolbarAction is built only when the tool or one of the five collaborators
        // changes. The three MutableState holders are not keys, so the action keeps the same
        // holders across recompositions.
        val action = remember(tool.ordinal, activity, clipboardManager, context, focusManager, addMessage) { ToolbarAction(tool, activity, clipboardManager, context, focusManager, addMessage, inputText, showQuickReplySheet, messages) }
        activity.ToolButton(tool, style, action)
    }
}
