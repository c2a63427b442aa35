package com.alratia.zhuyan

/**
 * Content type provider for the phrase list items.
 */
class PhraseItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Equal content types let rows reuse each other's composition.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
