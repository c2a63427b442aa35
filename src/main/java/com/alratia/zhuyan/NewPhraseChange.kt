/*
 * Callback that writes each changed input text into the new-phrase state.
 */
package com.alratia.zhuyan

import androidx.compose.runtime.MutableState

internal class NewPhraseChange(private val newPhrase: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        setNewPhrase(newPhrase, it)
    }
}
