package com.alratia.zhuyan

/**
 * Content type provider for the scroll toolbar items.
 *
 * @param items The list of toolbar tools.
 */
class ToolbarItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Items that share a content type can reuse each other's composition.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
