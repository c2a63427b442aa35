package com.alratia.zhuyan

internal class AddQuickReplyItem(
    private val addMessage: (text: String, isFromSelf: Boolean, coreType: Int) -> Unit,
    private val item: String,
) : () -> Unit {
    /**
     * Sends the quick reply directly as the user's own message, with core type 1.
     */
    override fun invoke() {
        addMessage(item, true, 1)
    }
}
