/*
 * Content-type function that returns null for any input at all.
 */
package com.alratia.zhuyan

object NullContentTypeLambda : (Any?) -> Nothing? { override fun invoke(p1: Any?) = null }
