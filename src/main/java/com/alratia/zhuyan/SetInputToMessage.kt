/*
 * Long-press handler that copies a message's text into the input field, replacing what was there.
 */
package com.alratia.zhuyan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class SetInputToMessage(
    private val msg: ChatMessage,
    private val inputText: MutableState<TextFieldValue>,
) : (Offset) -> Unit {
    /**
     * The press offset is ignored; the cursor lands at the end of the text.
     */
    override fun invoke(offset: Offset) {
        inputText.value = TextFieldValue(
            text = msg.text,
            selection = TextRange(msg.text.length)
        )
    }
}
