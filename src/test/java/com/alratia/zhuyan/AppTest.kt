package com.alratia.zhuyan

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Starts MainActivity as the app does and drives it through its screen, a tall one: under
 * Robolectric, a touch that misses the window can leave Compose never idle.
 */
@Config(qualifiers = "h1200dp")
abstract class AppTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This must be the file the app uses, because the tests read its saved keys back.
     */
    val prefs = context.getSharedPreferences("zhuyan", Context.MODE_PRIVATE)!!
    lateinit var activity: MainActivity
    private lateinit var scenario: ActivityScenario<MainActivity>

    fun start(agreed: Boolean = true) {
        // commit rather than apply, so the flag is on disk before the activity reads it.
        if (agreed) prefs.edit().putBoolean(KEY_PRIVACY_AGREED, true).commit()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
        rule.waitForIdle()
    }

    fun restart(agreed: Boolean = true) {
        // The relaunch keeps preferences, so a test can check what was saved.
        scenario.close()
        start(agreed)
    }

    /**
     * The list builds up over the whole run. Tests compare it whole or drop what came before.
     */
    val spoken: List<String> get() = shadowOf(activity.tts).spokenTextList

    fun node(text: String) = rule.onNodeWithText(text)

    // How many nodes show text: bubbles, and what else shows it
    fun bubbles(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    fun click(text: String) = node(text).performClick()

    // A tap on a chat bubble, past the wait that tells it from a double tap
    fun tap(text: String) {
        click(text)
        rule.mainClock.advanceTimeBy(500)
    }

    fun clickIcon(description: String) = rule.onNodeWithContentDescription(description).performClick()

    // The input's text fields, in order: in chat the other party's and the user's, on the whiteboard the board
    fun field(index: Int = 0) = rule.onAllNodes(hasSetTextAction())[index]

    fun send(text: String) {
        field(1).performTextReplacement(text)
        clickIcon("发送")
    }

    // A tool of the toolbar on screen, scrolled to first
    fun tool(label: String) {
        // The toolbar is the one horizontally scrolling node. A tool past its edge has to be
        // scrolled into view before it can be clicked.
        rule.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
            .performScrollToNode(hasText(label))
        click(label)
        rule.waitForIdle()
    }

    // Lets the main looper's clock run, for the pause between two rounds of a loop
    fun pause(millis: Long) {
        // Moves the looper clock forward so that delayed posts, such as the next loop round, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        rule.waitForIdle()
    }
}
