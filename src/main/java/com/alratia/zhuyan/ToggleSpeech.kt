/*
 * Tap handler that stops speech if this message is the one playing, otherwise speaks it.
 */
package com.alratia.zhuyan

import androidx.compose.ui.geometry.Offset

internal class ToggleSpeech(
    private val activity: MainActivity,
    private val index: Int,
    private val msg: ChatMessage,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val isThisPlaying = activity.listPlayingIndex.value == index
        if (isThisPlaying) activity.tts?.stop()
        else activity.speak(msg.text, index)
    }
}
