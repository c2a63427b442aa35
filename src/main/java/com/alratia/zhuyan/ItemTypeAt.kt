/*
 * Turns a per-item content-type function into an index-based lookup over items.
 */
package com.alratia.zhuyan

internal class ItemTypeAt(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? { return contentType(items[index]) }
}
