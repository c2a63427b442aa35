/*
 * Flips the shared boolean expanded state each time it is invoked.
 */
package com.alratia.zhuyan

import androidx.compose.runtime.MutableState

internal class ExpandToggle(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setExpanded(state, !getExpanded(state))
    }
}
