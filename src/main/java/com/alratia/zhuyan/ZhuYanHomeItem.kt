/*
 * Renders one quick-reply template row of a lazy list: the entry at the given index is treated as
 * a String and shown through QuickReplyItem on a full-width transparent Surface, followed by an
 * inset hairline divider. The haptic handle, message callback, input text state and
 * sheet-visibility flag are held by the instance and passed straight to QuickReplyItem, so that
 * composable reads and changes the same state objects the caller owns.
 */
package com.alratia.zhuyan

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

class ZhuYanHomeItem(
    private val items: List<Any?>,
    private val haptic: HapticFeedback,
    private val addMessage: (String, Boolean, Int) -> Unit,
    private val inputText: MutableState<TextFieldValue>,
    private val showQuickReplySheet: MutableState<Boolean>,
) {

    // 列表项：快捷回复模板
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // A null or non-String entry makes this cast throw, so items must contain only template
        // strings.
        val template = items[index] as String
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.Transparent,
            content = {
                QuickReplyItem(
                    haptic = haptic,
                    item = template,
                    addMessage = addMessage,
                    inputText = inputText,
                    showQuickReplySheet = showQuickReplySheet,
                )
            },
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}
