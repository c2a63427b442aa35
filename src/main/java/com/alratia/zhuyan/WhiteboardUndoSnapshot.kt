/*
 * Records whiteboard undo snapshots once typing pauses, and skips one change that is flagged as a
 * system action.
 */
package com.alratia.zhuyan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue

import kotlinx.coroutines.delay

internal suspend fun whiteboardUndoSnapshot(isSystemAction: MutableState<Boolean>, text: MutableState<TextFieldValue>, undoStack: SnapshotStateList<TextFieldValue>) {
    // A flagged change only clears the flag, so it adds no snapshot.
    if (getSystemAction(isSystemAction)) {
        setSystemAction(isSystemAction, false)
    } else {
        // Wait for typing to pause before recording an undo snapshot.
        delay(800)
        // Empty text is never snapshotted.
        if (getTextValue(text).text.isNotEmpty()) {
            takeSnapshot(undoStack, isSystemAction, getTextValue(text))
        }
    }
}
