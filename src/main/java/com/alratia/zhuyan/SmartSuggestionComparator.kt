/*
 * Orders map entries by Int value, descending, because b's value is compared first.
 */
package com.alratia.zhuyan

class SmartSuggestionComparator<T> : Comparator<Any> {

    override fun compare(
        a: Any,
        b: Any,
    ): Int {
        return compareValues(
            (b as Map.Entry<*, Int>).value,
            (a as Map.Entry<*, Int>).value,
        )
    }
}
