/*
 * Lets a pointer-input modifier drop the current focus whenever it detects a tap.
 */
package com.alratia.zhuyan

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Clears focus on any tap.
 */
internal suspend fun PointerInputScope.clearFocusOnTap(focusManager: FocusManager) {
    // Suspends until the pointer-input scope is cancelled, handling every tap in between.
    detectTapGestures(onTap = { focusManager.clearFocus() })
}
