/*
 * Gson TypeToken subclass that keeps the generic List<String> type for deserialization.
 */
package com.alratia.zhuyan

import com.google.gson.reflect.TypeToken

internal class StringListType : TypeToken<List<String>>()
