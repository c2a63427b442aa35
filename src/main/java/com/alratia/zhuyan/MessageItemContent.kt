/*
 * Draws one chat bubble for a given lazy-list index, aligning the user's own messages to the right
 * and other messages to the left. The bubble colour and a speaker icon follow the activity's
 * playback state: listPlayingIndex, isLoopMode and isSmartLoopMode. Because those values are read
 * during composition, the item redraws when playback moves or the mode changes. Taps are handled
 * by detectMessageTaps, which receives the focus manager, the zoom and input-text state, and this
 * index.
 */
package com.alratia.zhuyan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

class MessageItemContent(
    private val items: List<ChatMessage>,
    private val activity: MainActivity,
    private val isDark: Boolean,
    private val focusManager: FocusManager,
    private val zoomedMessage: MutableState<String?>,
    private val inputText: MutableState<TextFieldValue>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val msg = items[index]
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = if (msg.isMe) Alignment.CenterEnd else Alignment.CenterStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // The user's bubbles sit at the right edge, so their speaker icon comes before the
                // bubble, on its inner side. The icon is red in loop mode and blue otherwise.
                if (activity.listPlayingIndex.value == index && msg.isMe) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.VolumeUp,
                        contentDescription = "播放",
                        modifier = Modifier.size(18.dp).padding(end = 4.dp),
                        tint = if (activity.isLoopMode.value) IOSRed else IOSBlue
                    )
                }

                // The playing bubble is purple under smart loop, red under plain loop, and green
                // with no loop. For example, a playing index with loop on and smart loop off gives
                // IOSRed. A bubble that is not playing is blue if it is the user's own and gray
                // otherwise.
                val bg = if (activity.listPlayingIndex.value == index) {
                    if (activity.isLoopMode.value) {
                        // 智能循环用紫色，普通循环用红色
                        if (activity.isSmartLoopMode.value) IOSPurple
                        else IOSRed
                    } else {
                        IOSGreen
                    }
                } else {
                    if (!msg.isMe) {
                        // The gray for other people's messages uses one fixed colour for the dark
                        // theme and another for the light theme.
                        Color(if (isDark) 0xFF3A3A3C else 0xFFE5E5EA)
                    } else {
                        IOSBlue
                    }
                }
                val shape = RoundedCornerShape(16.dp)

                // The handler is remembered so that the pointerInput key stays the same object
                // between recompositions. It is rebuilt only when focusManager, msg, activity or
                // index changes. zoomedMessage and inputText are captured but are not keys.
                val pressHandler: suspend PointerInputScope.() -> Unit = remember(focusManager, msg, activity, index) { { detectMessageTaps(focusManager, msg, zoomedMessage, inputText, activity, index) } }
                // pointerInput is keyed on pressHandler, so its gesture block restarts when
                // pressHandler changes.
                Surface(
                    modifier = Modifier.pointerInput(pressHandler, pressHandler),
                    shape = shape,
                    color = bg
                ) {
                    MessageText(msg)
                }

                // Other people's bubbles sit at the left edge, so their speaker icon comes after
                // the bubble, mirroring the layout for the user's own messages.
                if (activity.listPlayingIndex.value == index && !msg.isMe) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.VolumeUp,
                        contentDescription = "播放",
                        modifier = Modifier.size(18.dp).padding(start = 4.dp),
                        tint = if (activity.isLoopMode.value) IOSRed else IOSBlue
                    )
                }
            }
        }
    }
}
