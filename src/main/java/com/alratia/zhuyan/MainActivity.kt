/*
 * Runs the app's activity: it opens the "zhuyan" preferences, builds a TextToSpeech engine, and
 * shows a privacy dialog until the user agrees, then ZhuYanHome with the activity itself. speak()
 * records each utterance's text, message index and repeats left under a fresh id. The engine's
 * progress listener hands each finished id to next() on the UI thread, which queues a repeat,
 * schedules a loop round or clears listPlayingIndex. The overridden stop() drops that bookkeeping,
 * cancels pending rounds and resets the state the UI observes. prefs must be set before setEngine,
 * which reads the speech rate from it.
 */
package com.alratia.zhuyan

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

// --- iOS 经典配色 ---
val IOSBlue = Color(0xFF007AFF)
val IOSGreen = Color(0xFF34C759)
val IOSRed = Color(0xFFFF3B30)
val IOSOrange = Color(0xFFFF9500)
val IOSPurple = Color(0xFFAF52DE)

val HighlightColor = Color(0xFF32ADE6)
val LightGrayBg = Color(0xFFF2F2F7)
val DarkGrayBg = Color(0xFF1C1C1E)
val DarkInputBg = Color(0xFF2C2C2E)

// 默认可选的工具栏列表
val DEFAULT_TOOLS = ToolbarTool.values().map { it.id }

// SharedPreferences keys
internal const val KEY_PRIVACY_AGREED = "privacy_agreed"
internal const val KEY_TTS_ENGINE = "tts_engine"
internal const val KEY_SPEECH_RATE = "speech_rate"
internal const val KEY_SMART_LOOP = "smart_loop"
internal const val KEY_SMART_SUGGEST = "smart_suggest"
internal const val KEY_LEARNED = "learned_phrases"
internal const val KEY_CHAT = "chat_history"
internal const val KEY_CATS = "phrase_categories"
internal const val KEY_TOOLS = "active_tools"
internal const val KEY_TOOLBAR_STYLE = "toolbar_style"
internal const val KEY_CHAT_TOOLBAR = "show_chat_toolbar"
internal const val KEY_WHITEBOARD_TOOLBAR = "show_whiteboard_toolbar"
internal const val KEY_START_WHITEBOARD = "start_whiteboard"

// listPlayingIndex while the whiteboard speaks: playing, but no chat bubble
internal const val WHITEBOARD_INDEX = -2

// Pause between two rounds of a loop
internal const val LOOP_PAUSE_MS = 1000L

class MainActivity : ComponentActivity() {
    /**
     * Null until onCreate's first setEngine; each setEngine shuts the old engine down and swaps in
     * a new one.
     */
    var tts: TextToSpeech? = null
    /**
     * Assigned first thing in onCreate, before setEngine reads the speech rate from it.
     */
    lateinit var prefs: SharedPreferences

    // Index of the message being spoken, -1 when none
    val listPlayingIndex = mutableIntStateOf(-1)
    /**
     * Read by next() when the last queued utterance finishes; stop() resets both flags to false.
     */
    val isLoopMode = mutableStateOf(false)
    val isSmartLoopMode = mutableStateOf(false)

    // What each queued utterance still has to do when it is done: its text, message index and repeats left
    private class Utterance(val text: String, val index: Int, val repeat: Int)
    /**
     * Keyed by utterance id; next() removes each entry as it finishes, so an empty map means
     * nothing of ours is still queued.
     */
    private val utterances = HashMap<String, Utterance>()
    /**
     * Only ever incremented, so ids ("u0", "u1", …) never repeat while the activity lives.
     */
    private var utteranceCount = 0
    /**
     * Bound to the main looper so delayed loop rounds run on the UI thread, and
     * removeCallbacksAndMessages(null) can cancel them.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = getSharedPreferences("zhuyan", MODE_PRIVATE)
        // A null string from prefs means no saved engine, so the system default is used.
        setEngine(prefs.getString(KEY_TTS_ENGINE, null))
        setContent {
            MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
                // Seeded from prefs once; onAgree writes both the pref and this state, so the home
                // screen appears without a restart.
                var agreed by remember { mutableStateOf(prefs.getBoolean(KEY_PRIVACY_AGREED, false)) }
                if (agreed) {
                    ZhuYanHome(this)
                } else {
                    PrivacyDialog(onAgree = {
                        prefs.edit().putBoolean(KEY_PRIVACY_AGREED, true).apply()
                        agreed = true
                    }, onDisagree = { finish() })
                }
            }
        }
    }

    override fun onDestroy() {
        tts?.shutdown()
        super.onDestroy()
    }

    /**
     * Makes a new TextToSpeech with the given engine (null: the system's default) and the saved
     * speech rate. stop() also ends repeats and loops, even in the pause between two rounds.
     */
    fun setEngine(engine: String?) {
        // Shut down before replacing, so only one engine stays bound.
        tts?.shutdown()
        // Overriding stop() means any caller that stops speech also ends repeats and loops, not
        // just the current utterance.
        tts = object : TextToSpeech(this, {}, engine) {
            override fun stop(): Int {
                // Cancels a loop round posted by next() that is still waiting out its pause.
                handler.removeCallbacksAndMessages(null)
                utterances.clear()
                isLoopMode.value = false
                isSmartLoopMode.value = false
                listPlayingIndex.intValue = -1
                return super.stop()
            }
        }.apply {
            setSpeechRate(prefs.getFloat(KEY_SPEECH_RATE, 1f))
            setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                // The listener is called off the UI thread, so state writes are posted to it; ids
                // already dropped by a flush or stop() are ignored.
                override fun onStart(id: String) = runOnUiThread {
                    utterances[id]?.let { listPlayingIndex.intValue = it.index }
                }

                override fun onDone(id: String) = runOnUiThread { next(id) }

                @Deprecated("Deprecated in Java")
                override fun onError(id: String) = onDone(id)
            })
        }
    }

    /**
     * Speaks text for the message at index, then repeat more times. With TextToSpeech.QUEUE_ADD it
     * follows what is already queued.
     */
    fun speak(text: String, index: Int, repeat: Int = 0, queueMode: Int = TextToSpeech.QUEUE_FLUSH) {
        // Dropping the old entries makes their late onDone calls no-ops, since next() returns on
        // an unknown id.
        if (queueMode == TextToSpeech.QUEUE_FLUSH) {
            handler.removeCallbacksAndMessages(null)
            utterances.clear()
        }
        val id = "u${utteranceCount++}"
        utterances[id] = Utterance(text, index, repeat)
        tts?.speak(text, queueMode, null, id)
    }

    // Repeats, then loops (the core text in a smart loop), go on from the utterance that is done.
    private fun next(id: String) {
        // Unknown ids, cleared by a flush or by stop(), end here with no further speech.
        val u = utterances.remove(id) ?: return
        // speak(t, 3, 2) speaks t three times: each onDone queues the same text with repeat one
        // lower (2, 1, 0).
        if (u.repeat > 0) {
            speak(u.text, u.index, u.repeat - 1, TextToSpeech.QUEUE_ADD)
        } else if (utterances.isEmpty() && isLoopMode.value) {
            // The smart loop needs both the runtime flag and the saved KEY_SMART_LOOP setting.
            val text = if (isSmartLoopMode.value && prefs.getBoolean(KEY_SMART_LOOP, false)) extractCoreText(u.text) else u.text
            // The round waits LOOP_PAUSE_MS; a flushing speak() or stop() removes it before it
            // fires.
            handler.postDelayed({ speak(text, u.index, 0, TextToSpeech.QUEUE_ADD) }, LOOP_PAUSE_MS)
        } else if (utterances.isEmpty()) {
            listPlayingIndex.intValue = -1
        }
    }

    /**
     * The core of a text for the smart loop: what stands in brackets, else the text without
     * pleasantries; the text itself when nothing is left.
     */
    fun extractCoreText(text: String): String {
        // Any listed opening bracket pairs with any listed closing one, shortest match; "【米饭】和「汤」"
        // gives "米饭，汤".
        val bracketed = Regex("[（(【\\[「](.+?)[）)】\\]」]").findAll(text).joinToString("，") { it.groupValues[1].trim() }
        if (bracketed.isNotBlank()) return bracketed
        // Strips pleasantries in list order, collapses punctuation runs to their first character,
        // then trims punctuation and spaces: "您好，请问厕所在哪？" becomes "厕所在哪".
        val core = PLEASANTRIES.fold(text) { t, p -> t.replace(p, "") }
            .replace(Regex("([，,。.！!？?、\\s])[，,。.！!？?、\\s]+"), "$1")
            .trim { it in "，,。.！!？?、 " }
        // "谢谢！" strips to empty, so the whole text "谢谢！" is kept.
        return core.ifBlank { text }
    }

    /**
     * A toolbar button in the display style: 0 icon and text, 1 icon only, 2 text only.
     */
    @Composable
    fun ToolButton(tool: ToolbarTool, style: Int, onClick: () -> Unit) {
        TextButton(onClick = onClick, contentPadding = PaddingValues(horizontal = 8.dp)) {
            // Any style other than 1 or 2 shows both, like 0; the icon gets a description only
            // when no label is shown.
            if (style != 2) Icon(tool.icon, contentDescription = if (style == 1) tool.label else null, tint = IOSBlue)
            if (style != 1) Text(tool.label, color = IOSBlue)
        }
    }

    private companion object {
        // Longest first, so that 谢谢您 goes whole rather than leaving 您
        val PLEASANTRIES = listOf("麻烦您", "麻烦你", "谢谢您", "谢谢你", "不好意思", "打扰一下", "打扰了", "您好", "你好", "请问", "麻烦", "谢谢", "劳驾")
    }
}

// --- 隐私合规弹窗组件 ---
@Composable
fun PrivacyDialog(onAgree: () -> Unit, onDisagree: () -> Unit) {
    val uriHandler = LocalUriHandler.current
    // An empty onDismissRequest keeps the dialog open on outside taps and back presses, so the
    // user must pick a button.
    AlertDialog(
        onDismissRequest = { /* 点击外部不消失 */ },
        confirmButton = {
            Button(onClick = onAgree, colors = ButtonDefaults.buttonColors(containerColor = IOSBlue)) {
                Text("同意")
            }
        },
        dismissButton = {
            TextButton(onClick = onDisagree) {
                Text("拒绝")
            }
        },
        title = { Text("用户隐私与协议提示", fontWeight = FontWeight.Bold) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // The notice can be longer than the dialog; the enclosing Column scrolls it.
                Text("欢迎使用\u201C助言\u201D！我们非常重视您的隐私保护和个人信息安全。在您使用本应用前，请仔细阅读以下内容：\n\n" +
                        "1. 本应用的核心功能为文字转语音播报。为了给您提供\u201C切换语音引擎\u201D的服务，我们需要在本地读取您的【软件安装列表】以检索可用的语音库。同时，底层框架可能会读取【MAC地址】等基础设备信息以保障运行安全。\n" +
                        "2. 为了方便您快速输入，当您主动使用白板粘贴或常用语导出等功能时，我们会访问您的【剪贴板】。\n" +
                        "3. 我们承诺，您的聊天记录、常用语以及上述提及的任何设备、软件与剪贴板数据，均严格保存在您的设备本地。本应用没有任何云端服务器，绝不会将您的个人信息上传或分享给第三方。\n\n" +
                        "请您点击下方按钮阅读完整的《隐私政策》和《用户协议》了解详细信息。如果您同意，请点击\u201C同意\u201D开始使用。",
                    fontSize = 14.sp,
                    lineHeight = 20.sp)
                Spacer(modifier = Modifier.height(16.dp))
                // Opens the policy page through Compose's platform URI handler, outside the app.
                OutlinedButton(
                    onClick = { uriHandler.openUri("https://docs.example/privacy-policy") },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("查看《隐私政策》与《用户协议》")
                }
            }
        }
    )
}
