/*
 * Lists every tool that the toolbars and the toolbar settings can show. Each has a stored id, a
 * label and an icon. Active tools are saved as lists of these ids, so an entry may be renamed in
 * code but its id may not.
 */
package com.alratia.zhuyan

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Filter2
import androidx.compose.material.icons.filled.Filter3
import androidx.compose.material.icons.filled.Looks3
import androidx.compose.material.icons.filled.LooksTwo
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The tools of both toolbars. The id is what the saved tool list holds, so it must never change.
 */
enum class ToolbarTool(val id: String, val label: String, val icon: ImageVector) {
    /**
     * Together with UNDO, COPY, PASTE and QUICK_REPLY, this has its own branch in
     * ToolClickHandler.
     */
    CLEAR("clear", "清空", Icons.Default.Delete),
    /**
     * Restores the last snapshot that differs from the board.
     */
    UNDO("undo", "撤销", Icons.AutoMirrored.Filled.Undo),
    /**
     * Copies the trimmed board.
     */
    COPY("copy", "复制", Icons.Default.ContentCopy),
    /**
     * Appends the clipboard text.
     */
    PASTE("paste", "粘贴", Icons.Default.ContentPaste),
    /**
     * Opens the phrase sheet.
     */
    QUICK_REPLY("quick_reply", "快捷回复", Icons.Default.AddCircle),
    /**
     * This and every tool after it share ToolClickHandler's play branch.
     */
    PLAY("play", "播放", Icons.Default.PlayArrow),
    /**
     * Speaks the board once, then queues one more speak.
     */
    PLAY_2X("play_2x", "播放2遍", Icons.Default.LooksTwo),
    /**
     * Speaks the board once, then queues one more speak.
     */
    PLAY_3X("play_3x", "播放3遍", Icons.Default.Looks3),
    /**
     * The only tool that turns loop mode and smart loop mode on.
     */
    LOOP("loop", "循环", Icons.Default.Repeat),
    /**
     * Its queued speak uses extractCoreText.
     */
    LOOP_2X("loop_2x", "循环2遍", Icons.Default.Filter2),
    /**
     * Its queued speak uses extractCoreText.
     */
    LOOP_3X("loop_3x", "循环3遍", Icons.Default.Filter3),
}
