package com.alratia.zhuyan

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Scrolls to the latest message if any exist.
 */
internal suspend fun scrollToLatestMessage(listState: LazyListState, messages: MutableState<List<ChatMessage>>) {
    // On an empty list, size - 1 would be a negative index, which scrolling rejects.
    if (messages.value.isNotEmpty()) {
        // Last index, e.g. 5 messages scroll to index 4.
        listState.animateScrollToItem(messages.value.size - 1)
    }
}
