/*
 * Draws one quick-reply entry as a full-width row that shows its text. A short tap passes
 * addMessage and the item to an AddQuickReplyItem handler. A long press passes haptic, the item,
 * the input text state and the sheet state to a SelectQuickReplyItem handler.
 */
package com.alratia.zhuyan

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun QuickReplyItem(
	haptic: HapticFeedback,
	item: String,
	addMessage: (String, Boolean, Int) -> Unit,
	inputText: MutableState<TextFieldValue>,
	showQuickReplySheet: MutableState<Boolean>
) {
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.combinedClickable(
				onLongClick = remember(haptic, item) { SelectQuickReplyItem(haptic, item, inputText, showQuickReplySheet) },
				onClick = remember(addMessage, item) { AddQuickReplyItem(addMessage, item) }
			),
		contentAlignment = Alignment.TopStart
	) {
		Text(
			text = item,
			modifier = Modifier.padding(vertical = 16.dp, horizontal = 24.dp),
			fontSize = 18.sp,
		)
	}
}
