/*
 * Adapts an item-based content-type function into an index lookup over toolbar items.
 */
package com.alratia.zhuyan

class ContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<ToolbarTool>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
