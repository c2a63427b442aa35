package com.alratia.zhuyan

import android.content.SharedPreferences

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Item content of the phrase category list: one card per category.
 */
internal class PhraseItemContent(private val items: List<*>, private val prefs: SharedPreferences, private val activity: MainActivity, private val catsState: MutableState<List<PhraseCategory>>) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Renders the category card at the given index, skipping recomposition when its inputs are
     * unchanged.
     */
    override fun invoke(p1: LazyItemScope, index: Int, composer: Composer, p3: Int) {
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        var tmp3 = p3
        // Checks whether the scope changed only when the caller left its bits unset; 4 means
        // changed, 2 means unchanged.
        if (p3 and 0x0000000e == 0) {
            tmp3 = tmp3 or if (composer.changed(p1)) 0x00000004 else 0x00000002
        }
        // Same check for the index, in the next bit group: 0x20 means changed, 0x10 means
        // unchanged.
        if (p3 and 0x00000070 == 0) {
            tmp3 = tmp3 or if (composer.changed(index)) 0x00000020 else 0x00000010
        }
        // Recomposes unless the masked bits show every input unchanged and the composer allows
        // skipping.
        if (tmp3 and 0x000002db != 0x00000092 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    tmp3,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            // Assumes every item in the list is a PhraseCategory; any other element throws here.
            val cat = items[index] as PhraseCategory
            composer.startReplaceableGroup(306868600)
            sourceInformation(
                composer,
                "C*1410@80988L34,1411@81060L31,1412@81282L11,1412@81112L2698:MainActivity.kt#t22zen"
            )
            // Expanded flag and draft text are remembered per item slot, so they start collapsed
            // and empty for each card.
            val isExpanded = remember { mutableStateOf(false) }
            val newPhrase = remember { mutableStateOf("") }
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                shadowElevation = 2.dp,
                content = composableLambda(composer, -735042376, true, PhraseCardContent(isExpanded, cat, prefs, activity, catsState, newPhrase)),
            )
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed, so the previous output of this group is reused.
            composer.skipToGroupEnd()
        }
    }
}
