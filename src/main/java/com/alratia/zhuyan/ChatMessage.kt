/*
 * Holds one chat message's text and isMe flag, with a random UUID id unless one is given.
 */
package com.alratia.zhuyan

import java.util.UUID

data class ChatMessage(
    val id: String = UUID.randomUUID().toString(),
    val text: String,
    val isMe: Boolean
)
