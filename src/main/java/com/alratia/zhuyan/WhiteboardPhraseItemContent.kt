/*
 * Renders one phrase row in a lazy list. The phrase at the given index goes into a full-width
 * transparent surface whose content PhraseSpeakRowContent builds, and a thin inset divider follows
 * it. The row passes on the same speech callback, text field value, undo stack and flag states it
 * was given, so anything its content changes lands in state shared with the rest of the screen.
 */
package com.alratia.zhuyan

import android.speech.tts.TextToSpeech
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Content renderer for one phrase list row.
 */
class WhiteboardPhraseItemContent(
    private val items: List<String>,
    private val onSpeak: (String, TextToSpeech?) -> Unit,
    private val focusRequester: FocusRequester,
    private val text: MutableState<TextFieldValue>,
    private val undoStack: SnapshotStateList<TextFieldValue>,
    private val isSystemAction: MutableState<Boolean>,
    private val lastCommittedText: MutableState<String>,
    private val showQuickReplySheet: MutableState<Boolean>,
) {
    /**
     * Emits the surface and divider as two siblings for each index, and index must be valid for
     * items.
     */
    @Composable
    fun Item(scope: LazyItemScope, index: Int) {
        val txt = items[index]
        // The transparent color lets whatever is behind the list show through the row instead of
        // the surface's default fill.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.Transparent,
            content = PhraseSpeakRowContent(
                txt, onSpeak, focusRequester, text, undoStack, isSystemAction,
                lastCommittedText, showQuickReplySheet
            ),
        )
        // Inset 16 dp on each side and 0.5 dp thick, and the theme's outline variant keeps the
        // divider in step with the current color scheme.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}
