/*
 * Draws a chat message's text in a fixed large size, with its color chosen by sender.
 */
package com.alratia.zhuyan

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun MessageText(msg: ChatMessage) {
    // The user's own messages are drawn white; others take the theme's onSurface color.
    Text(
        text = msg.text,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        color = if (msg.isMe) Color.White else MaterialTheme.colorScheme.onSurface,
        fontSize = 22.sp
    )
}
