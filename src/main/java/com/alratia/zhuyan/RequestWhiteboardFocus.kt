/*
 * Moves input focus to whatever component the given requester is attached to.
 */
package com.alratia.zhuyan

import androidx.compose.ui.focus.FocusRequester

internal fun requestWhiteboardFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
