/*
 * Captures the generic type ArrayList<ChatMessage> so Gson can deserialize chat-message lists at
 * runtime.
 */
package com.alratia.zhuyan

import com.google.gson.reflect.TypeToken

class ChatMessageListType : TypeToken<ArrayList<ChatMessage>>()
