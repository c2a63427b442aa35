/*
 * Builds the content of one row in the whiteboard's phrase sheet. Tapping the row puts the phrase
 * in place of the whiteboard's selection through changeWhiteboard, so the change can be undone.
 * The tap then speaks only the phrase, closes the sheet and asks for focus for the whiteboard
 * again.
 */
package com.alratia.zhuyan

import android.speech.tts.TextToSpeech
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A phrase row of the whiteboard's sheet: a tap inserts the phrase at the whiteboard's cursor (an
 * undoable change of the app's), speaks it, closes the sheet and gives the whiteboard its focus back.
 */
internal fun PhraseSpeakRowContent(
    txt: String,
    onSpeak: (String, TextToSpeech?) -> Unit,
    focusRequester: FocusRequester,
    text: MutableState<TextFieldValue>,
    undoStack: SnapshotStateList<TextFieldValue>,
    isSystemAction: MutableState<Boolean>,
    lastCommittedText: MutableState<String>,
    showQuickReplySheet: MutableState<Boolean>,
): @Composable () -> Unit = {
    Text(
        text = txt,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The value is read at tap time, not when the row was built, so edits made while
                // the sheet was open are kept.
                val old = getTextValue(text)
                // min and max order the selection's ends, so a selection dragged backwards works
                // too. For example, "abcd" with the selection from 1 to 3 and the phrase "xy"
                // gives "axyd"; with a bare cursor at 2 it gives "abxycd".
                val inserted = old.text.replaceRange(old.selection.min, old.selection.max, txt)
                // The cursor is placed right after the inserted phrase: at 3 for "axyd" above, and
                // at 4 for "abxycd". changeWhiteboard first snapshots the old value for undo.
                changeWhiteboard(text, undoStack, isSystemAction, TextFieldValue(inserted, TextRange(old.selection.min + txt.length)))
                // The trimmed board is recorded as already committed, so learnBoard skips this
                // exact text if the board is then spoken unchanged.
                lastCommittedText.value = inserted.trim()
                // Only the phrase is spoken, not the whole board; the TextToSpeech argument is
                // passed as null.
                onSpeak(txt, null)
                // The sheet is closed before focus is requested, so the whiteboard is not left
                // behind the sheet when focus comes back.
                showQuickReplySheet.value = false
                // Gives the whiteboard focus back after the sheet took it.
                requestWhiteboardFocus(focusRequester)
            }
            .padding(vertical = 16.dp, horizontal = 24.dp),
        fontSize = 18.sp,
    )
}
