package com.alratia.zhuyan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

/**
 * Zoom callback that clears focus and shows the selected message.
 */
internal class ZoomMessageOnTap(
    private val focusManager: FocusManager,
    private val msg: ChatMessage,
    private val zoomedMessage: MutableState<String?>,
) : (Offset) -> Unit {
    /**
     * The tap position is ignored.
     */
    override fun invoke(offset: Offset) {
        // Focus is cleared first, then the tapped message's text is shown zoomed.
        focusManager.clearFocus()
        zoomedMessage.value = msg.text
    }
}
