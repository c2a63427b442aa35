package com.alratia.zhuyan

/**
 * Default content type provider that gives every item the same content type.
 *
 * @param item An optional item for which content type may be derived.
 * @return Always null so the lazy list treats items as the same content type.
 */
object NoContentType : (Any?) -> Any? {
    /**
     * Null for every item lets any composition be reused for any other item.
     */
    override fun invoke(item: Any?) = null
}
