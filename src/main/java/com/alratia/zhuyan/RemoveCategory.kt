/*
 * Deletes one category by publishing a copy of the list without it to the state, then persisting
 * that list.
 */
package com.alratia.zhuyan

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import kotlin.collections.toMutableList

internal class RemoveCategory(private val cat: PhraseCategory, private val catsState: MutableState<List<PhraseCategory>>, private val prefs: SharedPreferences, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // Copying gives the state a new list object rather than changing the one already shown.
        val list = getCats(catsState).toMutableList()
        list.remove(cat)
        setCats(catsState, list)
        saveCats(prefs, activity, list)
    }
}
