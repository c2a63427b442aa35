/*
 * Performs one toolbar button's effect on state shared with the screen: the input field,
 * clipboard, quick-reply sheet flag, message list and the activity's speech and loop flags. Every
 * play and loop tool only stops speech and returns while a message is playing, and does nothing on
 * empty input.
 */
package com.alratia.zhuyan

import android.content.Context
import android.speech.tts.TextToSpeech
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class ToolbarAction(
    private val tool: ToolbarTool,
    private val activity: MainActivity,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val focusManager: FocusManager,
    private val addMessage: (text: String, isFromSelf: Boolean, times: Int) -> Unit,
    private val inputText: MutableState<TextFieldValue>,
    private val showQuickReplySheet: MutableState<Boolean>,
    private val messages: MutableState<List<ChatMessage>>,
) : () -> Unit {
    override fun invoke() {
        // Trimmed, so whitespace-only input counts as empty; PASTE alone works on the untrimmed
        // value.
        val text = inputText.value.text.trim()
        fun extract(t: String): String = activity.extractCoreText(t)
        // -1 means no message is currently being spoken
        val isPlaying = activity.listPlayingIndex.value != -1

        when (tool) {
            // tts is nullable, so without an engine only the input is cleared.
            ToolbarTool.CLEAR -> {
                inputText.value = TextFieldValue("")
                activity.tts?.stop()
            }

            ToolbarTool.UNDO -> {
                inputText.value = TextFieldValue("")
                activity.tts?.stop()
            }

            ToolbarTool.COPY -> {
                if (text.isNotEmpty()) {
                    // Only the trimmed text is copied; empty input copies nothing.
                    clipboardManager.setText(AnnotatedString(text))
                    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
                }
            }

            ToolbarTool.PASTE -> {
                val raw = clipboardManager.getText()?.text ?: ""
                if (raw.isNotEmpty()) {
                    // Appends at the end, not at the cursor, then places the cursor after it: "ab"
                    // plus "cd" gives "abcd" with TextRange(4).
                    val combined = inputText.value.text + raw
                    inputText.value = TextFieldValue(
                        text = combined,
                        selection = TextRange(combined.length)
                    )
                }
            }

            ToolbarTool.QUICK_REPLY -> {
                // Focus leaves the text field before the sheet opens.
                focusManager.clearFocus()
                showQuickReplySheet.value = true
            }

            ToolbarTool.PLAY -> {
                if (isPlaying) {
                    activity.tts?.stop()
                    return
                }
                if (!text.isNotEmpty()) {
                    return
                }

                // The third argument is the repeat count; PLAY_2X and PLAY_3X pass 2 and 3.
                addMessage(text, true, 1)
            }

            ToolbarTool.PLAY_2X -> {
                if (isPlaying) {
                    activity.tts?.stop()
                    return
                }
                if (!text.isNotEmpty()) {
                    return
                }

                addMessage(text, true, 2)
            }

            ToolbarTool.PLAY_3X -> {
                if (isPlaying) {
                    activity.tts?.stop()
                    return
                }
                if (!text.isNotEmpty()) {
                    return
                }

                addMessage(text, true, 3)
            }

            ToolbarTool.LOOP -> {
                if (isPlaying) {
                    activity.tts?.stop()
                    return
                }
                if (!text.isNotEmpty()) {
                    return
                }

                // Both loop flags are set before addMessage, so they are already set while it
                // runs.
                activity.isLoopMode.value = true
                activity.isSmartLoopMode.value = true
                addMessage(text, true, 1)
            }

            ToolbarTool.LOOP_2X -> {
                if (isPlaying) {
                    activity.tts?.stop()
                    return
                }
                if (!text.isNotEmpty()) {
                    return
                }

                // Turns loop mode off, sends the full text once, then has speak read the extracted
                // core text for the last message with TextToSpeech.QUEUE_ADD, which adds to the
                // queue rather than flushing it.
                activity.isLoopMode.value = false
                val audioText = extract(text)
                addMessage(text, true, 1)
                // Last index in the list after addMessage returns; with 5 messages this is 4.
                val targetIndex = messages.value.size - 1
                activity.speak(audioText, targetIndex, 1, TextToSpeech.QUEUE_ADD)
            }

            ToolbarTool.LOOP_3X -> {
                if (isPlaying) {
                    activity.tts?.stop()
                    return
                }
                if (!text.isNotEmpty()) {
                    return
                }

                // Same as LOOP_2X, except that speak receives 2 instead of 1.
                activity.isLoopMode.value = false
                val audioText = extract(text)
                addMessage(text, true, 1)
                val targetIndex = messages.value.size - 1
                activity.speak(audioText, targetIndex, 2, TextToSpeech.QUEUE_ADD)
            }
        }
    }
}
