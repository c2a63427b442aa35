/*
 * Adds the typed phrase to the front of its category's list, persists all categories, then clears
 * the input field; blank or whitespace-only input changes nothing.
 */
package com.alratia.zhuyan

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

internal class AddPhrase(private val cat: PhraseCategory, private val newPhrase: MutableState<String>, private val catsState: MutableState<List<PhraseCategory>>, private val prefs: SharedPreferences, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        if (getNewPhrase(newPhrase).isNotBlank()) {
            // Inserting at index 0 puts the newest phrase first.
            cat.phrases.add(0, getNewPhrase(newPhrase))
            saveCats(prefs, activity, getCats(catsState))
            setNewPhrase(newPhrase, "")
        }
    }
}
