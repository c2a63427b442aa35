package com.alratia.zhuyan

internal class AddQuickReplyItem(
    private val addMessage: (text: String, isFromSelf: Boolean, times: Int) -> Unit,
    private val item: String,
) : () -> Unit {
    /**
     * Sends the quick reply directly as the user's own message, spoken once.
     */
    override fun invoke() {
        addMessage(item, true, 1)
    }
}
