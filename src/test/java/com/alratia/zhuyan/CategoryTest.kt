/*
 * Drives the phrase-category manager, reached from settings, and checks each edit twice: once on
 * screen and once in the category JSON stored under KEY_CATS, read back through parseCats. Every
 * test opens the manager through manager(). The add dialogs are reached through their single text
 * field, found by its set-text action, so the helpers assume only one editable field is on screen
 * at a time. The expected lists show the starting data: two categories, and the first holds three
 * phrases.
 */
package com.alratia.zhuyan

import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class CategoryTest : AppTest() {
    /**
     * Read fresh from prefs on each access, so each assert sees what the last action committed.
     */
    private val names get() = parseCats(prefs.getString(KEY_CATS, null)).map { it.name }

    private fun manager() {
        start()
        clickIcon("设置")
        click("管理常用语分类")
    }

    /**
     * The confirm click happens even for a blank name; the test below checks that such a name adds
     * nothing.
     */
    private fun addCategory(name: String) {
        clickIcon("新增")
        rule.onNode(hasSetTextAction()).performTextInput(name)
        click("确定")
    }

    @Test
    fun addCategory() {
        manager()
        addCategory("医院")
        // A blank name must be dropped, so the list below has three names, not four.
        addCategory("  ")
        node("医院").assertExists()
        assertEquals(listOf("日常", "需求", "医院"), names)
        restart()
        clickIcon("快捷")
        rule.onAllNodesWithText("请稍等一下").fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun addAndRemovePhrases() {
        manager()
        click("日常")
        rule.onNode(hasSetTextAction()).performTextInput("我要挂号")
        // The new phrase goes to the front of the first category, as the expected order below
        // shows.
        click("添加")
        // A blank phrase is not added, and the text field must still be on screen after the second
        // click.
        rule.onNode(hasSetTextAction()).performTextInput("  ")
        click("添加")
        rule.onNode(hasSetTextAction()).assertExists()
        assertEquals(listOf("我要挂号", "你好", "谢谢", "请稍等一下"), parseCats(prefs.getString(KEY_CATS, null))[0].phrases)
        // Each phrase's delete icon carries the phrase in its content description, which is how
        // this one is picked out.
        clickIcon("删除 谢谢")
        node("谢谢").assertDoesNotExist()
        assertEquals(listOf("我要挂号", "你好", "请稍等一下"), parseCats(prefs.getString(KEY_CATS, null))[0].phrases)
    }

    @Test
    fun deleteCategory() {
        manager()
        // Every category has a delete icon with the same description, so the one whose parent also
        // shows the category name is chosen.
        rule.onNode(hasContentDescription("删除") and hasParent(hasText("日常"))).performClick()
        node("日常").assertDoesNotExist()
        assertEquals(listOf("需求"), names)
    }

    @Test
    fun exportImportsBack() {
        manager()
        click("导出")
        // Export starts a chooser: the started intent wraps the share intent in EXTRA_INTENT, and
        // the JSON is that inner intent's EXTRA_TEXT.
        val json = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        addCategory("医院")
        click("导入")
        // The JSON was taken before the new category existed, so importing it replaces the list
        // and the later addition disappears.
        rule.onNode(hasSetTextAction()).performTextReplacement(json)
        click("确定")
        node("医院").assertDoesNotExist()
        assertEquals(listOf("日常", "需求"), names)
    }

    @Test
    fun badImportChangesNothing() {
        manager()
        click("导入")
        // Malformed JSON shows a toast, and the dialog stays open, which lets the next attempt
        // reuse its field.
        rule.onNode(hasSetTextAction()).performTextReplacement("[{\"name\": 1}")
        click("确定")
        assertEquals("导入失败：不是常用语分类数据", ShadowToast.getTextOfLatestToast())
        // Well-formed, but the category has no phrases; after confirming, 取消 is still there, so
        // the dialog has not closed.
        rule.onNode(hasSetTextAction()).performTextReplacement("[{\"name\": \"无句子\"}]")
        click("确定")
        click("取消")
        node("日常").assertExists()
        // Neither attempt wrote anything, so KEY_CATS is still unset.
        assertEquals(null, prefs.getString(KEY_CATS, null))
    }
}
