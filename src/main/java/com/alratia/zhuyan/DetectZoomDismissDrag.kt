/*
 * Dismisses the zoomed message on a quick horizontal drag, consuming every horizontal drag event.
 */
package com.alratia.zhuyan

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

suspend fun PointerInputScope.detectZoomDismissDrag(
	zoomedMessage: MutableState<String?>,
) {
	detectHorizontalDragGestures { change, dragAmount ->
		change.consume()
		// dragAmount is the change since the previous event, so this checks movement within one
		// event, not total swipe distance.
		if (abs(dragAmount) > 50) { // 拖动超过50像素
			setZoomedMessage(zoomedMessage, null)
		}
	}
}
