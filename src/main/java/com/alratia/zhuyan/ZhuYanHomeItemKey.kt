/*
 * Maps an index to the key of items[index] using the supplied function.
 */
package com.alratia.zhuyan

class ZhuYanHomeItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
