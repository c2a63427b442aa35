package com.alratia.zhuyan

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

internal class RemovePhrase(private val cat: PhraseCategory, private val phrase: String, private val catsState: MutableState<List<PhraseCategory>>, private val prefs: SharedPreferences, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // Removes only the first matching phrase when duplicates exist.
        cat.phrases.remove(phrase)
        // The phrase list changed in place; catsState takes no value as equal, so this tells the cards.
        setCats(catsState, getCats(catsState))
        // Saves the whole category list taken from state, not just this category.
        saveCats(prefs, activity, getCats(catsState))
    }
}
