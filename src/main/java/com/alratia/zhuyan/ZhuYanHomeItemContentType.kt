/*
 * Maps an index to the content type of items[index] using the supplied function.
 */
package com.alratia.zhuyan

class ZhuYanHomeItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
