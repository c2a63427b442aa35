/*
 * Draws one phrase category as a padded, rounded card in a lazy list. The card body goes to
 * PhraseCardContent along with the shared category state, preferences and activity.
 */
package com.alratia.zhuyan

import android.content.SharedPreferences

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Item content of the phrase category list: one card per category.
 */
internal class PhraseItemContent(private val items: List<*>, private val prefs: SharedPreferences, private val activity: MainActivity, private val catsState: MutableState<List<PhraseCategory>>) {
    /**
     * Renders the category card at the given index.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast expects every entry in items to be a PhraseCategory; any other type throws
        // ClassCastException.
        val cat = items[index] as PhraseCategory
        // remember keeps these per-card states across recompositions, and each card starts
        // collapsed with an empty draft phrase.
        val isExpanded = remember { mutableStateOf(false) }
        val newPhrase = remember { mutableStateOf("") }
        // The surfaceContainerHigh colour and 2dp shadow set each card apart from the list behind
        // it.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            shadowElevation = 2.dp,
        ) {
            PhraseCardContent(isExpanded, cat, prefs, activity, catsState, newPhrase)
        }
    }
}
