/*
 * Holds a category name and its editable phrase list, with a random UUID id unless one is given.
 */
package com.alratia.zhuyan

import java.util.UUID

data class PhraseCategory(
    val id: String = UUID.randomUUID().toString(),
    var name: String,
    var phrases: MutableList<String>
)
