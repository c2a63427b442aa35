/*
 * Covers the first-run privacy dialog and two activity methods called directly: extractCoreText
 * and speak. With agreed = false, start() does not seed the agreement flag, so whether the dialog
 * shows depends only on what the app itself stored.
 */
package com.alratia.zhuyan

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MainActivityTest : AppTest() {
    @Test
    fun privacyDialogShowsUntilAgreed() {
        start(agreed = false)
        click("查看《隐私政策》与《用户协议》")
        assertEquals("https://docs.example/privacy-policy", shadowOf(activity).nextStartedActivity.dataString)
        click("同意")
        node("回复内容...").assertExists()
        // Agreeing is stored, so a restart without the seeded flag shows no dialog.
        restart(agreed = false)
        node("用户隐私与协议提示").assertDoesNotExist()
        node("回复内容...").assertExists()
    }

    @Test
    fun disagreeingClosesTheApp() {
        start(agreed = false)
        click("拒绝")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun coreTextKeepsBracketsElseDropsPleasantries() {
        start()
        // Text inside full-width brackets is taken on its own. Without brackets, pleasantry
        // clauses are dropped and the rest is rejoined with commas. Text that is only a pleasantry
        // is kept whole.
        assertEquals("我想喝水", activity.extractCoreText("你好，麻烦您（我想喝水），谢谢"))
        assertEquals("我想喝水，快点", activity.extractCoreText("你好，我想喝水，谢谢你，快点"))
        assertEquals("我想喝水", activity.extractCoreText("我想喝水"))
        assertEquals("谢谢", activity.extractCoreText("谢谢"))
    }

    @Test
    fun repeatsFollowEachOtherThenNothingPlays() {
        start()
        // With arguments 3 and 2, speak yields three utterances in a row, and afterwards no item
        // is marked playing.
        activity.speak("你好", 3, 2)
        rule.waitForIdle()
        assertEquals(listOf("你好", "你好", "你好"), spoken)
        assertEquals(-1, activity.listPlayingIndex.intValue)
    }
}
