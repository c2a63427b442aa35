/*
 * A key function that ignores its item and always returns null.
 */
package com.alratia.zhuyan

internal object NoItemKey : (Any) -> Any? {
    override fun invoke(it: Any): Any? { return null }
}
