/*
 * Handles picking a quick reply: it gives haptic feedback, places the reply in the input field for
 * editing and closes the sheet.
 */
package com.alratia.zhuyan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class SelectQuickReplyItem(
    private val haptic: HapticFeedback,
    private val item: String,
    private val inputText: MutableState<TextFieldValue>,
    private val showQuickReplySheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        // Replaces the current input, with the cursor after the last character.
        inputText.value = TextFieldValue(
            text = item,
            selection = TextRange(item.length)
        )
        showQuickReplySheet.value = false
    }
}
