/*
 * Tests whiteboard mode through the AppTest helpers. Tests that need whiteboard mode store
 * KEY_START_WHITEBOARD before start(). Each test then types into or replaces the field's text and
 * presses toolbar entries. It checks the field text, focus, the spoken list and the learned
 * phrases.
 */
package com.alratia.zhuyan

import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class WhiteboardTest : AppTest() {
    /**
     * Advancing the main clock by 1000 ms counts as a pause. In the undo test, text typed before
     * this pause survives an undo, while text typed without one does not.
     */
    private fun typeAndPause(text: String) {
        field().performTextInput(text)
        rule.mainClock.advanceTimeBy(1000)
    }

    @Test
    fun modeSwitchAndSavedDefault() {
        start()
        click("白板")
        field().assertIsFocused()
        node("回复内容...").assertDoesNotExist()
        click("气泡")
        node("回复内容...").assertExists()
        // commit writes at once, so restart() sees the stored default.
        prefs.edit().putBoolean(KEY_START_WHITEBOARD, true).commit()
        restart()
        node("回复内容...").assertDoesNotExist()
        field().assertIsFocused()
    }

    @Test
    fun undoGoesBackToTheLastPause() {
        prefs.edit().putBoolean(KEY_START_WHITEBOARD, true).commit()
        start()
        typeAndPause("我想喝水")
        field().performTextInput("，要温的")
        // The first undo drops only "，要温的". The second undo still leaves 我想喝水, so undo goes no
        // further back than the pause.
        tool("撤销")
        field().assertTextEquals("我想喝水")
        tool("撤销")
        field().assertTextEquals("我想喝水")
        // Clearing brings back the placeholder hint. Undo restores the text whether clearing came
        // from the toolbar or from the icon.
        tool("清空")
        rule.onNodeWithText("点此框", substring = true).assertExists()
        tool("撤销")
        field().assertTextEquals("我想喝水")
        clickIcon("清空")
        tool("撤销")
        field().assertTextEquals("我想喝水")
    }

    @Test
    fun readButtons() {
        prefs.edit().putBoolean(KEY_START_WHITEBOARD, true).commit()
        start()
        clickIcon("直接读白板")
        // Reading an empty board speaks nothing.
        assertEquals(emptyList<String>(), spoken)
        field().performTextReplacement("你好，请坐。谢谢")
        clickIcon("直接读白板")
        clickIcon("标点读白板")
        // Direct reading speaks the whole text. Punctuation reading splits it at ， and 。 into
        // three parts. After both reads the learned list holds the whole text once.
        assertEquals(listOf("你好，请坐。谢谢", "你好", "请坐", "谢谢"), spoken)
        assertEquals(listOf("你好，请坐。谢谢"), loadLearned(prefs))
    }

    @Test
    fun toolbarPlaysAndStops() {
        prefs.edit().putBoolean(KEY_START_WHITEBOARD, true).commit()
        start()
        field().performTextReplacement("你好（开门）")
        tool("循环3遍")
        // 循环3遍 speaks the full text once, then the part in parentheses three times, which gives
        // four entries.
        assertEquals(listOf("你好（开门）", "开门", "开门", "开门"), spoken)
        tool("循环")
        tool("循环")
        pause(3 * LOOP_PAUSE_MS)
        // The two taps on 循环 start and then stop the loop, so only one more utterance is added,
        // for five in total.
        assertEquals(5, spoken.size)
    }

    @Test
    fun phraseRowInsertsAndSpeaks() {
        prefs.edit().putBoolean(KEY_START_WHITEBOARD, true).commit()
        start()
        typeAndPause("请给我")
        tool("快捷回复")
        click("我想去洗手间")
        // Picking a phrase closes the list, appends the phrase to the typed text, keeps focus in
        // the field and speaks it once. Undo then removes only the inserted phrase.
        node("请稍等一下").assertDoesNotExist()
        field().assertTextEquals("请给我我想去洗手间")
        field().assertIsFocused()
        assertEquals(listOf("我想去洗手间"), spoken)
        tool("撤销")
        field().assertTextEquals("请给我")
    }
}
