/*
 * Exercises the chat screen: sending from the user's field and from the other party's field, the
 * input toolbar, bubble gestures and the quick-reply sheet. What text-to-speech said is read from
 * the shadowed engine's spoken list. The chat is kept in prefs, so restart() shows whether
 * messages survive. Loop tests move the main looper's clock on by LOOP_PAUSE_MS through pause(),
 * because rounds of a loop are spaced by that pause.
 */
package com.alratia.zhuyan

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class ChatTest : AppTest() {
    @Test
    fun sentWordsAreSpokenAndKept() {
        start()
        send("你好")
        send("谢谢")
        // A blank message is neither spoken nor added, so the spoken list stays at two entries.
        send("  ")
        assertEquals(listOf("你好", "谢谢"), spoken)
        field(1).performTextReplacement("")
        // Emptying the field brings back its placeholder, which is how an empty input is
        // recognised here and below.
        node("回复内容...").assertExists()
        field(0).performTextReplacement("请问喝什么")
        // Words entered for the other party are shown and kept, but not spoken.
        clickIcon("发送对方的话")
        assertEquals(listOf("你好", "谢谢"), spoken)
        restart()
        // All three messages, from both sides, come back from prefs after a restart.
        listOf("你好", "谢谢", "请问喝什么").forEach { node(it).assertExists() }
    }

    @Test
    fun clearEmptiesTheChat() {
        start()
        send("你好")
        clickIcon("清空")
        node("你好").assertDoesNotExist()
        // Clearing removes the saved chat key as well as the bubbles.
        assertNull(prefs.getString(KEY_CHAT, null))
    }

    @Test
    fun toolbarEditsTheInput() {
        start()
        field(1).performTextReplacement("复制我")
        tool("复制")
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
        tool("粘贴")
        // The pasted clipboard text ends up after the existing text.
        field(1).assertTextEquals("复制我复制我")
        // One undo leaves the field empty, as the placeholder shows.
        tool("撤销")
        node("回复内容...").assertExists()
        field(1).performTextReplacement("好的")
        tool("清空")
        node("回复内容...").assertExists()
        // Clearing the input leaves the clipboard still holding the copied text.
        assertEquals("复制我", (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun toolbarPlaysAndLoops() {
        start()
        field(1).performTextReplacement("你好，我想喝水")
        tool("播放3遍")
        assertEquals(3, spoken.size)
        tool("循环2遍")
        // The two-round loop says the full text once and then the part after the greeting on each
        // repeat; bubbles counts every node showing the text, the input field included.
        assertEquals(listOf("你好，我想喝水", "我想喝水", "我想喝水"), spoken.drop(3))
        assertEquals(3, bubbles("你好，我想喝水"))
        // The open-ended loop has spoken twice after one pause. The second tap stops it, and three
        // more pauses add nothing, so the count is 3 + 3 + 2 = 8 and no item is marked playing.
        tool("循环")
        pause(LOOP_PAUSE_MS)
        assertEquals(listOf("你好，我想喝水", "你好，我想喝水"), spoken.drop(6))
        tool("循环")
        pause(3 * LOOP_PAUSE_MS)
        assertEquals(8, spoken.size)
        assertEquals(-1, activity.listPlayingIndex.intValue)
    }
}

// Each of these runs first in a JVM of its own: after some other tests, Compose under Robolectric
// never gets idle in their gestures.
@RunWith(AndroidJUnit4::class)
class BubbleGestureTest : AppTest() {
    @Test
    fun bubbleGestures() {
        start()
        send("我想喝水")
        // A single tap speaks the bubble again, so the word appears twice in the list.
        tap("我想喝水")
        assertEquals(listOf("我想喝水", "我想喝水"), spoken)
        // Marking item 0 as playing and then tapping stops playback, so the index goes back to -1.
        activity.listPlayingIndex.intValue = 0
        tap("我想喝水")
        assertEquals(-1, activity.listPlayingIndex.intValue)
        // A double tap shows the text in a second view with a close icon, so two nodes show it
        // until that view is closed.
        node("我想喝水").performTouchInput { doubleClick() }
        assertEquals(2, bubbles("我想喝水"))
        clickIcon("关闭")
        assertEquals(1, bubbles("我想喝水"))
        node("我想喝水").performTouchInput { doubleClick() }
        // A left swipe across the whole root also dismisses that view.
        rule.onRoot().performTouchInput { swipeLeft(right - 10f, left + 10f, 40) }
        assertEquals(1, bubbles("我想喝水"))
        // A long press copies the bubble's text into the user's field.
        node("我想喝水").performTouchInput { longClick() }
        field(1).assertTextEquals("我想喝水")
    }
}

@RunWith(AndroidJUnit4::class)
class QuickReplyTest : AppTest() {
    @Test
    fun quickReplies() {
        start()
        clickIcon("快捷")
        // Tapping a quick reply speaks it at once.
        click("我想喝水")
        assertEquals(listOf("我想喝水"), spoken)
        // A long press on the first 谢谢 node puts it in the field and closes the sheet, so the
        // sheet's other phrases are gone.
        rule.onAllNodesWithText("谢谢")[0].performTouchInput { longClick() }
        node("请稍等一下").assertDoesNotExist()
        field(1).assertTextEquals("谢谢")
    }
}
