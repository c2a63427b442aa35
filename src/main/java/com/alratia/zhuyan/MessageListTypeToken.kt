package com.alratia.zhuyan

import com.google.gson.reflect.TypeToken

/**
 * Type token used to deserialize a saved list of strings.
 */
class MessageListTypeToken internal constructor() : TypeToken<List<String>>()
