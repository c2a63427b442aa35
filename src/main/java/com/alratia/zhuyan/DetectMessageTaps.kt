/*
 * Installs gesture handling for one chat bubble, handing each tap kind to its own handler object.
 */
package com.alratia.zhuyan

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.input.TextFieldValue

internal suspend fun PointerInputScope.detectMessageTaps(
    focusManager: FocusManager,
    msg: ChatMessage,
    zoomedMessage: MutableState<String?>,
    inputText: MutableState<TextFieldValue>,
    activity: MainActivity,
    index: Int,
) {
    // Long press puts the message text in the input and a single tap toggles its speech; a double
    // tap goes to ZoomMessageOnTap with the zoom state.
    detectTapGestures(
        onDoubleTap = ZoomMessageOnTap(focusManager, msg, zoomedMessage),
        onLongPress = SetInputToMessage(msg, inputText),
        onTap = ToggleSpeech(activity, index, msg),
    )
}
