/*
 * Maps a list index to a content type, returning null for each index.
 */
package com.alratia.zhuyan

class IndexedItemContentType(
	private val items: List<Any?>
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		val item = items[index]
		return null
	}
}
