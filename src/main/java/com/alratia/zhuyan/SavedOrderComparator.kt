package com.alratia.zhuyan

import kotlin.comparisons.compareValues

// Orders tools by their position in the saved list; tools not saved go last.
internal class SavedOrderComparator(private val savedList: List<String>) : Comparator<ToolbarTool> {
    override fun compare(a: ToolbarTool, b: ToolbarTool): Int {
        // Tools missing from the saved list get 999 and sort after saved ones; a saved index of
        // 999 or more would tie with them.
        val idxA = if (savedList.contains(a.id)) savedList.indexOf(a.id) else 999
        val idxB = if (savedList.contains(b.id)) savedList.indexOf(b.id) else 999
        return compareValues(idxA, idxB)
    }
}
