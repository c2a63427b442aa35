/*
 * Turns a tap on a whiteboard toolbar tool into its action. The handler is built with every state
 * the tools touch and is invoked like a function. CLEAR, UNDO, COPY, PASTE and QUICK_REPLY edit
 * the board, the clipboard or the sheet flag. CLEAR and PASTE go through changeWhiteboard, so UNDO
 * can restore the board they replace. Every other tool plays the board: it stops speech if
 * something is playing, and otherwise learns the board and speaks it once, queueing a further
 * speak for the counted variants.
 */
package com.alratia.zhuyan

import android.content.Context
import android.speech.tts.TextToSpeech
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Click handler of one tool of the whiteboard's toolbar.
 */
internal class ToolClickHandler(
    private val tool: ToolbarTool,
    private val onStopSpeak: () -> Unit,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val onSpeak: (String, TextToSpeech?) -> Unit,
    private val focusManager: FocusManager,
    private val activity: MainActivity,
    private val isLoopMode: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val undoStack: SnapshotStateList<TextFieldValue>,
    private val text: MutableState<TextFieldValue>,
    private val isSystemAction: MutableState<Boolean>,
    private val lastCommittedText: MutableState<String>,
    private val smartSuggestions: MutableState<List<PhraseSuggestion>>,
    private val phraseCategories: MutableState<List<PhraseCategory>>,
    private val showQuickReplySheet: MutableState<Boolean>,
) : () -> Unit {
    /**
     * The board is trimmed once here for the copy and play branches; CLEAR, UNDO and PASTE work on
     * the untrimmed text.
     */
    override fun invoke() {
        val board = getTextValue(text).text.trim()
        // Every tool after QUICK_REPLY falls to the last branch.
        when (tool) {
            // changeWhiteboard snapshots the old board first, so UNDO brings it back.
            ToolbarTool.CLEAR -> changeWhiteboard(text, undoStack, isSystemAction, TextFieldValue(""))

            // Back to the last snapshot that differs from the board; nothing when there is none.
            ToolbarTool.UNDO -> {
                // Snapshots equal to the current text would restore nothing, so they are dropped
                // first. For example, with the stack ["a", "ab"] and the board "ab", "ab" is
                // dropped and "a" is restored.
                while (undoStack.lastOrNull()?.text == getTextValue(text).text) undoStack.removeAt(undoStack.lastIndex)
                // Returns with the board unchanged when no different snapshot is left.
                val last = undoStack.removeLastOrNull() ?: return
                // Marks the restore as the app's own change, as changeWhiteboard does for its
                // changes.
                setSystemAction(isSystemAction, true)
                // The restored snapshot has been removed from the stack, so a second UNDO goes one
                // step further back.
                text.value = last
            }

            // The trimmed board is copied; an empty board copies nothing and shows no toast.
            ToolbarTool.COPY -> if (board.isNotEmpty()) {
                // Only the trimmed board text is copied.
                clipboardManager.setText(AnnotatedString(board))
                // The toast confirms the copy.
                Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
            }

            // The paste branch.
            ToolbarTool.PASTE -> {
                // The clipboard text is appended at the end of the board, not at the cursor. With
                // an empty clipboard the elvis return leaves the board as it was.
                val combined = getTextValue(text).text + (clipboardManager.getText()?.text ?: return)
                // The cursor goes to the end of the combined text; for example, "ab" plus "cd"
                // puts it at 4.
                changeWhiteboard(text, undoStack, isSystemAction, TextFieldValue(combined, TextRange(combined.length)))
                // Requests focus so that typing can continue after the pasted text.
                focusRequester.requestFocus()
            }

            // The quick reply branch.
            ToolbarTool.QUICK_REPLY -> {
                // Focus is cleared before the sheet opens.
                focusManager.clearFocus()
                // The sheet is drawn by HomeScreen.
                showQuickReplySheet.value = true
            }

            // PLAY and LOOP tools stop speech while anything plays, else speak the board.
            else -> {
                // Any index other than -1 stops playback. The handler returns the stop call's
                // result, so nothing new is queued.
                if (activity.listPlayingIndex.intValue != -1) return onStopSpeak()
                // An empty or all-space board is neither learned nor spoken.
                if (board.isEmpty()) return
                // The board is learned before it is spoken. learnBoard skips a board equal to the
                // last committed one.
                learnBoard(activity.prefs, phraseCategories.value, smartSuggestions, lastCommittedText, board)
                // Only the plain LOOP tool turns loop mode on; the counted loop tools turn it off.
                isLoopMode.value = tool == ToolbarTool.LOOP
                // Smart loop is set only for LOOP and is not cleared here.
                if (tool == ToolbarTool.LOOP) activity.isSmartLoopMode.value = true
                // Every play tool speaks the whole board once first.
                onSpeak(board, activity.tts)
                // Only the counted variants queue more speech.
                when (tool) {
                    // QUEUE_ADD puts these after the first speak instead of cutting it off.
                    ToolbarTool.PLAY_2X -> activity.speak(board, WHITEBOARD_INDEX, 0, TextToSpeech.QUEUE_ADD)
                    // Queued after the first speak in the same way.
                    ToolbarTool.PLAY_3X -> activity.speak(board, WHITEBOARD_INDEX, 1, TextToSpeech.QUEUE_ADD)
                    // The loop variants queue the text that extractCoreText returns for the board,
                    // not the whole board.
                    ToolbarTool.LOOP_2X -> activity.speak(activity.extractCoreText(board), WHITEBOARD_INDEX, 1, TextToSpeech.QUEUE_ADD)
                    // Queued after the first speak in the same way.
                    ToolbarTool.LOOP_3X -> activity.speak(activity.extractCoreText(board), WHITEBOARD_INDEX, 2, TextToSpeech.QUEUE_ADD)
                    else -> {}
                }
            }
        }
    }
}
