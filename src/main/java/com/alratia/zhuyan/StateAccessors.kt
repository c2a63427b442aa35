package com.alratia.zhuyan

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import com.google.gson.Gson

// Accessors of the screens' states, shared by their handlers.

internal fun getNewPhrase(newPhrase: MutableState<String>): String = newPhrase.value

internal fun setNewPhrase(newPhrase: MutableState<String>, value: String) {
    newPhrase.value = value
}

internal fun getCats(catsState: MutableState<List<PhraseCategory>>): List<PhraseCategory> = catsState.value

internal fun setCats(catsState: MutableState<List<PhraseCategory>>, value: List<PhraseCategory>) {
    catsState.value = value
}

internal fun getExpanded(state: MutableState<Boolean>): Boolean = state.value

internal fun setExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getSystemAction(isSystemAction: MutableState<Boolean>): Boolean = isSystemAction.value

internal fun setSystemAction(isSystemAction: MutableState<Boolean>, value: Boolean) {
    isSystemAction.value = value
}

internal fun getTextValue(text: MutableState<TextFieldValue>): TextFieldValue = text.value

internal fun setZoomedMessage(zoomedMessage: MutableState<String?>, value: String?) {
    zoomedMessage.value = value
}

/**
 * Records an undo snapshot of the whiteboard, unless the last one holds the same text.
 */
internal fun takeSnapshot(undoStack: SnapshotStateList<TextFieldValue>, isSystemAction: MutableState<Boolean>, value: TextFieldValue) {
    // Only the text is compared, so moving the cursor adds no snapshot. A stored snapshot keeps
    // its selection.
    if (undoStack.lastOrNull()?.text != value.text) undoStack.add(value)
}

/**
 * A change of the whiteboard that the app makes: undoable, and marked as the app's own so that it
 * takes no snapshot of its own.
 */
internal fun changeWhiteboard(text: MutableState<TextFieldValue>, undoStack: SnapshotStateList<TextFieldValue>, isSystemAction: MutableState<Boolean>, value: TextFieldValue) {
    // The board is recorded as it was before the change, which is what undo returns to.
    takeSnapshot(undoStack, isSystemAction, getTextValue(text))
    // A change that keeps the text, such as a cursor move, does not set the flag.
    if (value.text != getTextValue(text).text) setSystemAction(isSystemAction, true)
    text.value = value
}

internal fun saveCats(prefs: SharedPreferences, activity: MainActivity, cats: List<PhraseCategory>) {
    // The whole list is rewritten as JSON on every change; apply() writes it to disk
    // asynchronously.
    prefs.edit().putString(KEY_CATS, Gson().toJson(cats)).apply()
}

/**
 * The saved categories, or a small default set on the first start. Throws on JSON that is not a
 * list of categories (each needs its id, name and phrases).
 */
internal fun parseCats(json: String?): List<PhraseCategory> =
    json?.let { Gson().fromJson(it, Array<PhraseCategory>::class.java).map { c -> PhraseCategory(c.id, c.name, c.phrases.toMutableList()) } }
        ?: listOf(
            PhraseCategory(name = "日常", phrases = mutableListOf("你好", "谢谢", "请稍等一下")),
            PhraseCategory(name = "需求", phrases = mutableListOf("我想喝水", "我想去洗手间", "我需要帮助")),
        )

/**
 * DEFAULT_TOOLS is used only while nothing has been saved. A saved empty list stays empty.
 */
internal fun loadActiveTools(prefs: SharedPreferences): List<String> =
    prefs.getString(KEY_TOOLS, null)?.let { Gson().fromJson<List<String>>(it, ActiveToolsIdsTypeToken().type) } ?: DEFAULT_TOOLS

/**
 * One entry per use, in order of use; repeated entries are how uses are counted.
 */
internal fun loadLearned(prefs: SharedPreferences): List<String> =
    Gson().fromJson(prefs.getString(KEY_LEARNED, null) ?: "[]", StringListType().type)

/**
 * Phrases used more than once, most used first.
 */
internal fun suggestionsOf(learned: List<String>): List<PhraseSuggestion> =
    learned.groupingBy { it }.eachCount().entries.filter { it.value > 1 }
        .sortedWith(SmartSuggestionComparator<Any>()).map { PhraseSuggestion(it.key, it.value) }

/**
 * Records a phrase the user sent or spoke, while smart suggestions are on. Phrases of the
 * categories are one tap away already and are not learned.
 */
internal fun learnPhrase(prefs: SharedPreferences, cats: List<PhraseCategory>, smartSuggestions: MutableState<List<PhraseSuggestion>>, text: String) {
    // The check is an exact match against category phrases; a phrase with extra spaces is still
    // learned.
    if (!prefs.getBoolean(KEY_SMART_SUGGEST, true) || cats.any { text in it.phrases }) return
    // Each use appends another entry, even for text already learned.
    val learned: List<String> = Gson().fromJson<List<String>>(prefs.getString(KEY_LEARNED, null) ?: "[]", MessageListTypeToken().type) + text
    prefs.edit().putString(KEY_LEARNED, Gson().toJson(learned)).apply()
    smartSuggestions.value = suggestionsOf(learned)
}

/**
 * Learns the whiteboard's text when it is spoken; the same board spoken again is learned once.
 */
internal fun learnBoard(prefs: SharedPreferences, cats: List<PhraseCategory>, smartSuggestions: MutableState<List<PhraseSuggestion>>, lastCommittedText: MutableState<String>, board: String) {
    // Speaking "你好" twice in a row learns it once; an edit in between makes it learned again.
    if (board == lastCommittedText.value) return
    lastCommittedText.value = board
    learnPhrase(prefs, cats, smartSuggestions, board)
}
