/*
 * Gson type token describing a JSON list of string IDs.
 */
package com.alratia.zhuyan

import com.google.gson.reflect.TypeToken

class ActiveToolsIdsTypeToken : TypeToken<List<String>>()
