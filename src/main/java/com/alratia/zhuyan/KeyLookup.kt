/*
 * Adapts an item-based key function into an index lookup over toolbar items.
 */
package com.alratia.zhuyan

class KeyLookup(
    private val key: (Any) -> Any,
    private val items: List<ToolbarTool>
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
