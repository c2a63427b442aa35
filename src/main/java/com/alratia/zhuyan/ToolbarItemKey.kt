package com.alratia.zhuyan

/**
 * Key provider for the scroll toolbar items.
 *
 * @param items The list of toolbar tools.
 */
class ToolbarItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * items[index] throws for an index outside the list; keys must be unique per item.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
