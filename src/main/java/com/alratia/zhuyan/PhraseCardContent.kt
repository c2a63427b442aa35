package com.alratia.zhuyan

import android.content.SharedPreferences
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The body of a category card: its name (a tap folds or expands it) and delete icon; expanded,
 * its phrases with their remove icons and the field that adds a phrase.
 */
@Composable
internal fun PhraseCardContent(
    isExpanded: MutableState<Boolean>,
    cat: PhraseCategory,
    prefs: SharedPreferences,
    activity: MainActivity,
    catsState: MutableState<List<PhraseCategory>>,
    newPhrase: MutableState<String>,
) {
    // The small end padding leaves room for the icon buttons at the right edge.
    Column(Modifier.padding(start = 16.dp, end = 4.dp, top = 4.dp, bottom = 4.dp)) {
        // The whole name row folds or expands the card; the delete icon inside it takes its own
        // clicks.
        Row(Modifier.fillMaxWidth().clickable(onClick = ExpandToggle(isExpanded)), verticalAlignment = Alignment.CenterVertically) {
            Text(cat.name, Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // Deletes the category with all its phrases.
            IconButton(onClick = RemoveCategory(cat, catsState, prefs, activity), content = ComposableSingletons.deleteCategoryIcon)
        }
        // A folded card composes only its name row; phrase rows and the add field exist only while
        // expanded.
        if (getExpanded(isExpanded)) {
            // Read through catsState: a phrase removed in place leaves cat the same instance, so only
            // this read brings the card to recompose.
            getCats(catsState).find { it.id == cat.id }?.phrases.orEmpty().forEach { phrase ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The phrase takes the remaining width, so its remove icon stays at the right
                    // end.
                    Text(phrase, Modifier.weight(1f), fontSize = 16.sp)
                    // The close icon has no description of its own, so the button carries it.
                    IconButton(
                        onClick = RemovePhrase(cat, phrase, catsState, prefs, activity),
                        modifier = Modifier.semantics { contentDescription = "删除 $phrase" },
                        content = ComposableSingletons.removePhraseIcon,
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // singleLine keeps a new phrase to one line.
                OutlinedTextField(
                    value = getNewPhrase(newPhrase),
                    onValueChange = NewPhraseChange(newPhrase),
                    modifier = Modifier.weight(1f),
                    placeholder = ComposableSingletons.newPhrasePlaceholder,
                    singleLine = true,
                )
                // AddPhrase gets the newPhrase holder, not its text, so it reads what is typed at
                // the moment of the tap.
                TextButton(onClick = AddPhrase(cat, newPhrase, catsState, prefs, activity), content = ComposableSingletons.addPhraseText)
            }
        }
    }
}
