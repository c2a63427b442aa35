/*
 * Launches the app's launcher activity under Robolectric and records two screens, one before and
 * one after a tap on 同意. start() resolves the launch intent and opens MainActivity through
 * ActivityScenario. show() reads the Compose semantics trees through the rule and draws every
 * window view from windowRoots() into one bitmap. Every rule call sits inside the scenario's use
 * block, because the empty rule only sees Compose content while the activity is running.
 */
package com.alratia.zhuyan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, with Robolectric as the phone: not a test (surefire's default includes leave it
 * out), run by the README's start command. It launches the manifest's launcher activity, prints the
 * texts on screen and writes target/start-privacy.png; after "同意", target/start-home.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    /**
     * The rule launches nothing itself, so the scenario in start() supplies the activity, started
     * from the real launch intent.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The !! throws if the manifest declares no launcher activity for this package.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // use closes the scenario after both captures.
        ActivityScenario.launch<MainActivity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use {
            show("privacy")
            rule.onNodeWithText("同意").performClick()
            show("home")
        }
    }

    private fun show(name: String) {
        // Waiting for idle lets pending recomposition and layout finish, so the texts and pixels
        // show the settled screen, including the result of the click before the second capture.
        rule.waitForIdle()
        // There is one semantics root per window that hosts Compose, so texts in dialogs are
        // listed as well.
        val texts = rule.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { texts(it) }
        println("== $name: " + texts.joinToString(" | "))
        // Every window (the activity's, a dialog's, a sheet's) drawn where it stands on the screen
        val roots = windowRoots()
        // The canvas takes its size from the first root in the list, so anything drawn outside it
        // is cut off. A full-screen window under the configured w411dp-h891dp-xhdpi qualifiers
        // gives 822 by 1782 pixels.
        val screen = Bitmap.createBitmap(roots[0].width, roots[0].height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        for (root in roots) {
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            // save and restore keep each translate to its own root, so window offsets do not add
            // up.
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        // The path is relative to the working directory, and the write fails if target does not
        // exist. PNG is lossless, so the quality value of 100 has no effect.
        File("target/start-$name.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name: target/start-$name.png")
    }

    /**
     * Collects texts depth-first. For each node it takes Text entries, then EditableText if it is
     * not empty, then content descriptions, and then the same for its children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text?.ifEmpty { null }) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) +
            node.children.flatMap { texts(it) }

    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        // Reads the mViews list of the hidden WindowManagerGlobal by reflection, which holds the
        // root view of each window that is added. toList copies it so that windows opening later
        // do not change the loop.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }
}
