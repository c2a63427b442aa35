package com.alratia.zhuyan

/**
 * Key provider for the phrase list items.
 */
class PhraseItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * items[index] throws for an out-of-range index; keys must be unique per phrase.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
