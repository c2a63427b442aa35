/*
 * Wraps an index-and-item key function as a lookup by index alone.
 */
package com.alratia.zhuyan

class IndexedItemKey(
	private val key: (index: Int, item: Any?) -> Any,
	private val items: List<Any?>
) : (Int) -> Any {
	override fun invoke(index: Int): Any {
		return key(index, items[index])
	}
}
