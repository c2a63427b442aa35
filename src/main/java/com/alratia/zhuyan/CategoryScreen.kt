/*
 * Shows the phrase categories held in catsState as a list, and edits that list. The top bar can
 * export the whole list as JSON through the system share sheet. It can also open a dialog that
 * replaces the list with pasted JSON, or one that appends a new empty category. Every edit first
 * sets catsState, which recomposes the list, and then writes the same list to the preferences with
 * saveCats. The showAdd and showImport flags drive the two dialogs, and both the back arrow and
 * the system back return to the settings screen.
 */
package com.alratia.zhuyan

import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.gson.Gson

/**
 * The phrase category manager: a card per category, add, export (share sheet) and import (pasted JSON).
 */
@Composable
internal fun CategoryScreen(activity: MainActivity, catsState: MutableState<List<PhraseCategory>>, screen: MutableState<Int>) {
    // The preferences that saveCats writes each edited list to.
    val prefs = activity.prefs
    // Whether the add-category dialog shows; its confirm, dismiss and outside tap all set it back
    // to false.
    val showAdd = remember { mutableStateOf(false) }
    // Whether the import dialog shows. Unlike the add dialog, a failed import keeps it open.
    val showImport = remember { mutableStateOf(false) }
    // Settings is the screen this manager is opened from, so both back paths lead there rather
    // than home.
    val back = { screen.value = SCREEN_SETTINGS }
    // Without this, the system back would run the activity's default back handling instead of
    // returning to settings.
    BackHandler(onBack = back)
    // The export button serialises the current list with Gson and offers it as plain text in a
    // chooser. Nothing is written to storage on export.
    Scaffold(topBar = {
        TopAppBar(
            title = ComposableSingletons.manageCategoriesTitle,
            navigationIcon = { IconButton(onClick = back, content = ComposableSingletons.backIcon) },
            actions = {
                TextButton(onClick = {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, Gson().toJson(getCats(catsState)))
                    activity.startActivity(Intent.createChooser(send, null))
                }, content = ComposableSingletons.exportButtonContent)
                TextButton(onClick = { showImport.value = true }, content = ComposableSingletons.importButtonContent)
                IconButton(onClick = { showAdd.value = true }, content = ComposableSingletons.addCategoryIcon)
            },
        )
    }) { padding ->
        val cats = getCats(catsState)
        // The scaffold's padding keeps the first card clear of the top bar.
        LazyColumn(Modifier.padding(padding)) {
            // Each card's key is its category id, so a card keeps its remembered state (such as
            // being expanded) when categories are added or the list is replaced.
            items(cats.size, IndexedItemKey({ _, c -> (c as PhraseCategory).id }, cats), ItemTypeAt(NoContentType, cats)) {
                // The card content is built for the whole list and then invoked with this item
                // scope and the card's index.
                PhraseItemContent(cats, prefs, activity, catsState)(this, it)
            }
        }
    }

    // The dialog's content is composed only while the flag is true.
    if (showAdd.value) {
        // This is remembered inside the conditional, so it is forgotten when the dialog closes,
        // and each opening starts with an empty name.
        val name = remember { mutableStateOf("") }
        // A blank name only closes the dialog; a name with text is trimmed before it is stored, so
        // "  Work " becomes "Work".
        AlertDialog(
            onDismissRequest = { showAdd.value = false },
            confirmButton = {
                TextButton(onClick = {
                    if (name.value.isNotBlank()) {
                        // A new list is built rather than changing the old one in place, and the
                        // new category goes last.
                        val list = getCats(catsState) + PhraseCategory(name = name.value.trim(), phrases = mutableListOf())
                        // The UI is updated before the list is persisted; both use the same list
                        // instance.
                        setCats(catsState, list)
                        // Saved at once, so the category survives a restart even if no other edit
                        // follows.
                        saveCats(prefs, activity, list)
                    }
                    showAdd.value = false
                }, content = ComposableSingletons.addCategoryConfirm)
            },
            dismissButton = { TextButton(onClick = { showAdd.value = false }, content = ComposableSingletons.addCategoryDismiss) },
            title = ComposableSingletons.addCategoryDialogTitle,
            text = { OutlinedTextField(name.value, { name.value = it }, label = ComposableSingletons.categoryNameLabel, singleLine = true) },
        )
    }

    // The dialog's content is composed only while the flag is true.
    if (showImport.value) {
        // Like the name field, this is forgotten on close, so a reopened import dialog is empty.
        val json = remember { mutableStateOf("") }
        // The text field is capped at 240 dp tall, so long pasted JSON scrolls inside the field
        // instead of growing the dialog.
        AlertDialog(
            onDismissRequest = { showImport.value = false },
            confirmButton = {
                TextButton(onClick = {
                    // Text that is not a list of categories changes nothing.
                    val list = try {
                        // The pasted text is always a non-null string here, so parseCats parses it
                        // and never falls back to its default categories.
                        parseCats(json.value)
                    } catch (e: RuntimeException) {
                        // Gson's syntax errors are RuntimeExceptions, so malformed JSON lands
                        // here.
                        Toast.makeText(activity, "导入失败：不是常用语分类数据", Toast.LENGTH_SHORT).show()
                        // Returns from the click only: the old list stays and is not saved, and
                        // the dialog stays open with the pasted text so it can be corrected.
                        return@TextButton
                    }
                    setCats(catsState, list)
                    saveCats(prefs, activity, list)
                    showImport.value = false
                }, content = ComposableSingletons.importConfirm)
            },
            dismissButton = { TextButton(onClick = { showImport.value = false }, content = ComposableSingletons.importDismiss) },
            title = ComposableSingletons.importDialogTitle,
            text = { OutlinedTextField(json.value, { json.value = it }, Modifier.fillMaxWidth().heightIn(max = 240.dp)) },
        )
    }
}
