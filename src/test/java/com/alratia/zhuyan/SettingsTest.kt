/*
 * Walks the settings sheet: default mode, toolbar choices, voice engine and rate, learned
 * suggestions, smart loop and the about links. Each test checks both the screen and the prefs keys
 * the setting writes. toggle() finds a switch by position, matching the label's vertical centre
 * against each toggleable node. suggested() compares node counts before and after opening the
 * quick sheet, then restarts to close it, so each call leaves a fresh activity showing chat.
 */
package com.alratia.zhuyan

import android.content.Intent
import android.content.pm.ServiceInfo
import android.content.pm.ResolveInfo
import android.speech.tts.TextToSpeech
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SettingsTest : AppTest() {
    private fun settings() = clickIcon("设置")

    // The switch beside label (on screen: a dialog's switches are tried first)
    private fun toggle(label: String) {
        val text = node(label).fetchSemanticsNode()
        // Vertical centre of the label; for example, a label at y 400 with height 40 gives 420,
        // which a switch spanning 410..450 matches.
        val y = text.positionOnScreen.y + text.size.height / 2
        val switches = rule.onAllNodes(isToggleable())
        // indexOfLast takes the last match in tree order, which is a dialog's switch when one
        // overlaps the sheet behind it; with no match the index is -1 and the lookup fails the
        // test.
        switches[switches.fetchSemanticsNodes().indexOfLast { y in it.positionOnScreen.y..it.positionOnScreen.y + it.size.height }].performClick()
    }

    // An item of the settings list, scrolled to first
    private fun item(label: String) {
        node(label).performScrollTo()
        click(label)
    }

    /**
     * Two open sheets can each show 完成; the last one in the tree is closed first.
     */
    private fun done() = rule.onAllNodesWithText("完成").onLast().performClick()

    // Whether the quick-reply sheet suggests text, beside its bubbles
    private fun suggested(text: String): Boolean {
        // Bubbles already showing the text are counted first, so only an extra node in the sheet
        // counts as a suggestion.
        val bubbles = rule.onAllNodesWithText(text).fetchSemanticsNodes().size
        clickIcon("快捷")
        val shown = rule.onAllNodesWithText(text).fetchSemanticsNodes().size > bubbles
        restart()
        return shown
    }

    @Test
    fun defaultModeSurvivesARestart() {
        start()
        settings()
        click("App 默认进入")
        click("白板界面")
        node("白板界面").assertExists()
        restart()
        // With the whiteboard as default, a restart opens it, and the chat input's placeholder is
        // absent.
        node("回复内容...").assertDoesNotExist()
    }

    @Test
    fun toolbarSettingsApplyToBothToolbars() {
        start()
        settings()
        click("工具箱设置")
        toggle("复制")
        done()
        done()
        // Turning copy off hides it in the chat toolbar and, after switching to the whiteboard,
        // there too.
        node("复制").assertDoesNotExist()
        click("白板")
        node("复制").assertDoesNotExist()
        settings()
        click("工具箱设置")
        // Copy comes back at the end of the stored list; the whiteboard toolbar is then switched
        // off and tools are set to icons only.
        toggle("复制")
        toggle("白板界面显示工具栏")
        click("仅图标")
        assertEquals("copy", loadActiveTools(prefs).last())
        done()
        done()
        // Still on the whiteboard there is no toolbar, while back in chat undo shows as an icon
        // with no text label.
        rule.onNodeWithContentDescription("撤销").assertDoesNotExist()
        click("气泡")
        rule.onNodeWithContentDescription("撤销").assertExists()
        node("撤销").assertDoesNotExist()
    }

    @Test
    fun voiceEngineAndRate() {
        // A service is registered for the TTS service intent so the engine picker has an entry to
        // choose.
        val engine = ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = "com.example.tts"; name = "Engine"; nonLocalizedLabel = "示例引擎" }
        }
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), engine)
        start()
        val before = activity.tts
        settings()
        click("选择语音引擎")
        click("示例引擎")
        assertEquals("com.example.tts", prefs.getString(KEY_TTS_ENGINE, null))
        // Choosing an engine stores its package and builds a new TextToSpeech instance.
        assertNotSame(before, activity.tts)
        // The rate slider is set through its SetProgress action, and the value is saved unchanged
        // as the float rate.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(1.5f) }
        assertEquals(1.5f, prefs.getFloat(KEY_SPEECH_RATE, 0f))
    }

    @Test
    fun suggestionsComeFromRepeatsUntilClearedOrOff() {
        start()
        send("我们走吧")
        // One send gives no suggestion; a second identical send makes it appear.
        assertEquals(false, suggested("我们走吧"))
        send("我们走吧")
        assertEquals(true, suggested("我们走吧"))
        settings()
        item("清除已学习的词库")
        click("确定清除")
        click("完成")
        // After the learned data is cleared, the phrase sent twice is no longer suggested.
        assertEquals(false, suggested("我们走吧"))
        settings()
        toggle("智能推荐")
        click("完成")
        send("好的")
        send("好的")
        // With smart suggestions off, repeated sends no longer produce a suggestion.
        assertEquals(false, suggested("好的"))
    }

    @Test
    fun smartLoopRepeatsTheCore() {
        start()
        settings()
        toggle("智能循环")
        click("完成")
        field(1).performTextReplacement("你好（开门）")
        tool("循环")
        pause(LOOP_PAUSE_MS)
        // With smart loop on, the first round says the full text and the next says only the
        // bracketed part.
        assertEquals(listOf("你好（开门）", "开门"), spoken)
    }

    @Test
    fun aboutFeedbackAndPrivacy() {
        start()
        settings()
        node("助言 1.0").assertExists()
        item("意见反馈与客服")
        // Each about item starts an activity, and the test checks that activity's data string.
        assertEquals("mailto:contact@mail.example", shadowOf(activity).nextStartedActivity.dataString)
        item("隐私政策")
        assertEquals("https://docs.example/privacy-policy", shadowOf(activity).nextStartedActivity.dataString)
    }
}
