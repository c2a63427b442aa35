/*
 * Turns a per-item key function into an index-based lookup over items.
 */
package com.alratia.zhuyan

internal class ItemKeyAt(private val key: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? { return key(items[index]) }
}
