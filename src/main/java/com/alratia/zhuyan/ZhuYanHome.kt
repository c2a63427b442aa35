/*
 * Holds the state that must outlast switching between the home screen, settings and the category
 * manager, and shows one of these screens by an integer. HomeScreen draws either the chat or the
 * whiteboard from this state. Chat messages go through addMessage, which saves, speaks and learns
 * the user's own words. Whiteboard edits made by the app go through changeWhiteboard, and a
 * LaunchedEffect feeds the undo stack. The quick reply sheet lists the learned suggestions and the
 * category phrases for both modes.
 */
package com.alratia.zhuyan

import android.speech.tts.TextToSpeech
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson

/**
 * Values of the screen state; any value not listed falls to the home screen.
 */
internal const val SCREEN_HOME = 0
/**
 * The settings screen.
 */
internal const val SCREEN_SETTINGS = 1
/**
 * The category manager, reached from settings.
 */
internal const val SCREEN_CATEGORIES = 2

// The two modes of the home screen, as the mode switch and the settings name them
internal val MODE_NAMES = listOf("气泡界面", "白板界面")

/**
 * The app after the privacy dialog: the home screen in its chat or whiteboard mode, settings and
 * the category manager. What the user has typed, said or undone lives here, so it outlasts a visit
 * to settings; what settings change is read again when the home screen shows.
 */
@Composable
fun ZhuYanHome(activity: MainActivity) {
    // These preferences are shared by every screen.
    val prefs = activity.prefs
    // Always starts at home, whatever screen was open when the app last closed.
    val screen = remember { mutableIntStateOf(SCREEN_HOME) }
    // Read only once, so changing the start page in settings does not switch the current mode.
    val isWhiteboard = remember { mutableStateOf(prefs.getBoolean(KEY_START_WHITEBOARD, false)) }
    // The saved chat, or an empty list when nothing has been saved.
    val messages = remember { mutableStateOf<List<ChatMessage>>(Gson().fromJson(prefs.getString(KEY_CHAT, null) ?: "[]", ChatMessageListType().type)) }
    // The user's own words in chat.
    val inputText = remember { mutableStateOf(TextFieldValue("")) }
    // The other party's words in chat.
    val otherText = remember { mutableStateOf("") }
    // The whiteboard's text and selection. It lives here, so it is kept while settings is open.
    val text = remember { mutableStateOf(TextFieldValue("")) }
    // Undo snapshots of the whiteboard.
    val undoStack = remember { mutableStateListOf<TextFieldValue>() }
    // Marks a whiteboard change as one the app made.
    val isSystemAction = remember { mutableStateOf(false) }
    // The last board that learnBoard recorded.
    val lastCommittedText = remember { mutableStateOf("") }
    // Phrases change in place (AddPhrase, RemovePhrase): setting the same list must still count.
    val catsState = remember { mutableStateOf(parseCats(prefs.getString(KEY_CATS, null)), neverEqualPolicy()) }
    // Only one screen is composed at a time. HomeScreen leaves the composition while another
    // screen shows, so its remembered values reset on return.
    when (screen.intValue) {
        // Settings changes the screen state itself.
        SCREEN_SETTINGS -> SettingsScreen(activity, screen)
        // The category manager shares catsState with home, so edits show in the sheet at once.
        SCREEN_CATEGORIES -> CategoryScreen(activity, catsState, screen)
        else -> HomeScreen(activity, screen, isWhiteboard, messages, inputText, otherText, text, undoStack, isSystemAction, lastCommittedText, catsState)
    }
}

/**
 * The home screen in either mode. Its remembered preference reads are taken again each time it is
 * entered, which is how changes made in settings reach it.
 */
@Composable
private fun HomeScreen(
    activity: MainActivity,
    screen: MutableState<Int>,
    isWhiteboard: MutableState<Boolean>,
    messages: MutableState<List<ChatMessage>>,
    inputText: MutableState<TextFieldValue>,
    otherText: MutableState<String>,
    text: MutableState<TextFieldValue>,
    undoStack: SnapshotStateList<TextFieldValue>,
    isSystemAction: MutableState<Boolean>,
    lastCommittedText: MutableState<String>,
    catsState: MutableState<List<PhraseCategory>>,
) {
    // The home screen's preferences, read again on each entry.
    val prefs = activity.prefs
    // Picks the dark or light backgrounds.
    val isDark = isSystemInDarkTheme()
    // Used to clear focus in both modes.
    val focusManager = LocalFocusManager.current
    // Passed to the toolbars for copy and paste.
    val clipboardManager = LocalClipboardManager.current
    // Passed to the chat's phrase rows.
    val haptic = LocalHapticFeedback.current
    // Connects the whiteboard field to the code that gives it focus.
    val focusRequester = remember { FocusRequester() }
    // Used to scroll the chat to its newest message.
    val listState = rememberLazyListState()
    // The text of the enlarged message, or null when none is enlarged.
    val zoomedMessage = remember { mutableStateOf<String?>(null) }
    // Opened from the toolbars and the input bar; the sheet at the end of this function draws it.
    val showQuickReplySheet = remember { mutableStateOf(false) }
    // Read once per visit, so it changes only on the next return from settings.
    val smartSuggest = remember { prefs.getBoolean(KEY_SMART_SUGGEST, true) }
    // Kept in state so that learnPhrase can update it as soon as the user speaks.
    val smartSuggestions = remember { mutableStateOf(suggestionsOf(loadLearned(prefs))) }
    // The saved ids in order, or DEFAULT_TOOLS.
    val activeTools = remember { loadActiveTools(prefs) }
    // Keeps only the active tools, in the saved order.
    val tools = ToolbarTool.values().filter { it.id in activeTools }.sortedWith(SavedOrderComparator(activeTools))
    // The saved index into the toolbar style list.
    val toolbarDisplayStyle = remember { mutableIntStateOf(prefs.getInt(KEY_TOOLBAR_STYLE, 0)) }
    // Keyed on the mode, so switching modes re-reads that mode's toolbar preference.
    val showToolbar = remember(isWhiteboard.value) { prefs.getBoolean(if (isWhiteboard.value) KEY_WHITEBOARD_TOOLBAR else KEY_CHAT_TOOLBAR, true) }
    // The sheets list the learned suggestions, then the categories' phrases, each once.
    val suggestions = if (smartSuggest) smartSuggestions.value.map { it.text } else emptyList()
    // distinct keeps the first occurrence of each phrase, so a learned phrase stays first. For
    // example, ["hi"] and ["hi", "bye"] give ["hi", "bye"]. It also keeps the whiteboard sheet's
    // phrase keys unique.
    val phrases = (suggestions + catsState.value.flatMap { it.phrases }).distinct()

    // Adds a bubble; own words are spoken times times and learned.
    val addMessage: (String, Boolean, Int) -> Unit = { t, isMe, times ->
        messages.value = messages.value + ChatMessage(text = t, isMe = isMe)
        prefs.edit().putString(KEY_CHAT, Gson().toJson(messages.value)).apply()
        if (isMe) {
            // The new message's index is the last position in the list. The third argument is one
            // less than times, as the send button's 1 becomes 0.
            activity.speak(t, messages.value.size - 1, times - 1)
            learnPhrase(prefs, catsState.value, smartSuggestions, t)
        }
    }
    // The TextToSpeech argument is ignored, and every call speaks under WHITEBOARD_INDEX.
    val onSpeak: (String, TextToSpeech?) -> Unit = { t, _ -> activity.speak(t, WHITEBOARD_INDEX) }

    // The box lets the zoom overlay cover the scaffold, including its bars.
    Box {
        // The scaffold holds both modes' bars and content.
        Scaffold(
            containerColor = if (isDark) DarkGrayBg else LightGrayBg,
            topBar = {
                TopAppBar(
                    title = {
                        Row {
                            // One button per mode; the text of the current one is highlighted.
                            MODE_NAMES.forEachIndexed { i, name ->
                                TextButton(onClick = { isWhiteboard.value = i == 1 }) {
                                    // Only the first two characters of each mode name are shown.
                                    Text(name.take(2), color = if (isWhiteboard.value == (i == 1)) HighlightColor else Color.Gray, fontSize = 18.sp)
                                }
                            }
                        }
                    },
                    actions = {
                        if (isWhiteboard.value) {
                            // Reads the whole trimmed board; an empty board does nothing.
                            IconButton(onClick = {
                                val t = getTextValue(text).text.trim()
                                if (t.isNotEmpty()) {
                                    // Speaks the board before it is learned.
                                    onSpeak(t, activity.tts)
                                    // Skips the learning when the board equals lastCommittedText.
                                    learnBoard(prefs, catsState.value, smartSuggestions, lastCommittedText, t)
                                }
                            }, content = ComposableSingletons.readBoardWholeIcon)
                            // Piece by piece, split at the punctuation marks, each queued after the one before.
                            IconButton(onClick = {
                                val board = getTextValue(text).text
                                if (board.isNotBlank()) learnBoard(prefs, catsState.value, smartSuggestions, lastCommittedText, board.trim())
                                board.split(Regex("[，,。.！!？?；;：:、\\s]+")).filter { it.isNotBlank() }
                                    .forEachIndexed { i, piece -> activity.speak(piece, WHITEBOARD_INDEX, 0, if (i == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD) }
                            }, content = ComposableSingletons.readBoardByPunctuationIcon)
                            // Leaving for settings keeps the board, because its state lives in
                            // ZhuYanHome.
                            IconButton(onClick = { screen.value = SCREEN_SETTINGS }, content = ComposableSingletons.whiteboardSettingsIcon)
                            // Clearing goes through changeWhiteboard, so the cleared board can be
                            // undone.
                            IconButton(onClick = { changeWhiteboard(text, undoStack, isSystemAction, TextFieldValue("")) }, content = ComposableSingletons.whiteboardClearIcon)
                        } else {
                            // The chat is emptied, its saved copy removed and speech stopped;
                            // unlike the whiteboard's clear, this cannot be undone.
                            IconButton(onClick = {
                                messages.value = emptyList()
                                prefs.edit().remove(KEY_CHAT).apply()
                                activity.tts?.stop()
                            }, content = ComposableSingletons.chatClearIcon)
                            // Opens the settings screen.
                            IconButton(onClick = { screen.value = SCREEN_SETTINGS }, content = ComposableSingletons.chatSettingsIcon)
                        }
                    },
                )
            },
            bottomBar = { if (!isWhiteboard.value) ChatInputBar(isDark, inputText, otherText, showQuickReplySheet, addMessage) },
        ) { padding ->
            Column(Modifier.padding(padding).fillMaxSize()) {
                // The toolbar shows only when the current mode's preference allows it.
                if (showToolbar) {
                    // The toolbar scrolls sideways when its tools are wider than the screen.
                    LazyRow(Modifier.fillMaxWidth()) {
                        // Each item's key is its tool's id.
                        items(tools.size, ToolbarItemKey({ (it as ToolbarTool).id }, tools), ToolbarItemContentType(NoContentType, tools)) {
                            // Both modes share one list of tools but get different handlers.
                            if (isWhiteboard.value) {
                                // Receives every whiteboard state that the tools change.
                                ToolbarItemContent(
                                    tools, activity, { activity.tts?.stop() }, clipboardManager, activity, onSpeak, focusManager, activity.isLoopMode,
                                    toolbarDisplayStyle, focusRequester, undoStack, text, isSystemAction, lastCommittedText, smartSuggestions, catsState, showQuickReplySheet,
                                ).Item(this, it)
                            } else {
                                // The chat's toolbar works on the input and the messages instead.
                                ChatToolbarItemContent(tools, activity, clipboardManager, activity, focusManager, addMessage, toolbarDisplayStyle, inputText, showQuickReplySheet, messages)(this, it)
                            }
                        }
                    }
                }
                // Both modes keep their state when the mode is switched.
                if (isWhiteboard.value) {
                    // Taps on the space around the field go to clearFocusOnTap.
                    Box(Modifier.fillMaxSize().pointerInput(Unit) { clearFocusOnTap(focusManager) }.padding(16.dp)) {
                        // User edits set the text directly, without changeWhiteboard, so they are
                        // not marked as the app's own.
                        TextField(
                            value = text.value,
                            onValueChange = { text.value = it },
                            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                            textStyle = TextStyle(fontSize = 40.sp, lineHeight = 52.sp, fontWeight = FontWeight.Bold),
                            placeholder = ComposableSingletons.voiceInputHint,
                        )
                    }
                    // Restarts whenever the board's text changes, not on selection changes alone.
                    LaunchedEffect(text.value.text) { whiteboardUndoSnapshot(isSystemAction, text, undoStack) }
                    // Runs once each time whiteboard mode is entered and asks for focus for the
                    // field.
                    DisposableEffect(Unit) {
                        // Asks for focus for the whiteboard field.
                        requestWhiteboardFocus(focusRequester)
                        // Its result is the effect's dispose value.
                        ZhuYanHomeDisposable()
                    }
                } else {
                    // Restarts when the number of messages changes.
                    LaunchedEffect(messages.value.size) { scrollToLatestMessage(listState, messages) }
                    // Holds the list and the empty-chat hint.
                    Box(Modifier.fillMaxSize()) {
                        // The hint is drawn on top of the empty list.
                        if (messages.value.isEmpty()) {
                            // The hint is centred in the space the list would fill.
                            Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                                // Opens the phrase sheet from the empty chat.
                                IconButton(onClick = { showQuickReplySheet.value = true }, content = ComposableSingletons.emptyChatQuickReplyIcon)
                                // The text of the hint.
                                ComposableSingletons.emptyChatHint()
                            }
                        }
                        // The messages, spaced 8 dp apart.
                        LazyColumn(
                            Modifier.fillMaxSize(),
                            state = listState,
                            contentPadding = PaddingValues(12.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // One read of the list serves the count and the builders.
                            val items = messages.value
                            // Each message's key is its id.
                            items(items.size, IndexedItemKey({ _, m -> (m as ChatMessage).id }, items), IndexedItemContentType(items)) {
                                // Receives zoomedMessage, through which a message can be enlarged.
                                MessageItemContent(items, activity, isDark, focusManager, zoomedMessage, inputText)(this, it)
                            }
                        }
                    }
                }
            }
        }
        // Drawn over the whole screen while a message is enlarged.
        zoomedMessage.value?.let { zoomed ->
            Surface(Modifier.fillMaxSize().pointerInput(Unit) { detectZoomDismissDrag(zoomedMessage) }) {
                // Holds the enlarged text and the close button.
                Box {
                    // The enlarged message is centred in large bold text.
                    Text(zoomed, Modifier.align(Alignment.Center).padding(24.dp), fontSize = 56.sp, lineHeight = 68.sp, fontWeight = FontWeight.Bold)
                    // Closes the overlay by setting the message to null.
                    IconButton(onClick = { setZoomedMessage(zoomedMessage, null) }, Modifier.align(Alignment.TopEnd).padding(16.dp), content = ComposableSingletons.closeZoomIcon)
                }
            }
        }
    }

    // One sheet serves both modes; only its rows and its handle differ.
    if (showQuickReplySheet.value) {
        // Dismissing it only resets the flag.
        ModalBottomSheet(
            onDismissRequest = { showQuickReplySheet.value = false },
            dragHandle = if (isWhiteboard.value) ComposableSingletons.whiteboardSheetDragHandle else ComposableSingletons.chatSheetDragHandle,
        ) {
            // The rows of the sheet.
            LazyColumn {
                // This shows only when suggestions are on but none has been used twice yet.
                if (smartSuggest && suggestions.isEmpty()) {
                    item(content = if (isWhiteboard.value) ComposableSingletons.whiteboardNoSuggestionsItem else ComposableSingletons.chatNoSuggestionsItem)
                }
                // The rows depend on the mode.
                if (isWhiteboard.value) {
                    // Each phrase is its own key, which relies on the distinct above.
                    items(phrases.size, PhraseItemKey({ it as String }, phrases), PhraseItemContentType(NullContentTypeLambda, phrases)) {
                        // A row inserts its phrase into the board.
                        WhiteboardPhraseItemContent(phrases, onSpeak, focusRequester, text, undoStack, isSystemAction, lastCommittedText, showQuickReplySheet).Item(this, it)
                    }
                } else {
                    // The chat's rows have no keys.
                    items(phrases.size, contentType = ZhuYanHomeItemContentType(NoContentType, phrases)) {
                        // Gets addMessage and inputText for the chat's phrase rows.
                        ZhuYanHomeItem(phrases, haptic, addMessage, inputText, showQuickReplySheet)(this, it)
                    }
                }
            }
        }
    }
}

/**
 * The chat's two input rows: the other party's words, which the input method's voice key types
 * (grey bubbles, not spoken), and the user's own words (blue bubbles, spoken).
 */
@Composable
private fun ChatInputBar(
    isDark: Boolean,
    inputText: MutableState<TextFieldValue>,
    otherText: MutableState<String>,
    showQuickReplySheet: MutableState<Boolean>,
    addMessage: (String, Boolean, Int) -> Unit,
) {
    // The white background is used only in the light theme.
    Column(Modifier.background(if (isDark) DarkInputBg else Color.White).padding(8.dp)) {
        // The row for the other party's words.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The other party's field.
            TextField(otherText.value, { otherText.value = it }, Modifier.weight(1f), placeholder = ComposableSingletons.voiceInputHint)
            // Blank text sends nothing. Otherwise the trimmed text is added as a message that is
            // not the user's own, so it is neither spoken nor learned, and the field is then
            // emptied.
            Box(Modifier.padding(start = 8.dp).clip(CircleShape).background(Color.Gray).semantics { contentDescription = "发送对方的话" }.clickable {
                // Blank text sends nothing.
                if (otherText.value.isNotBlank()) {
                    // Not the user's own, so the 0 is not used.
                    addMessage(otherText.value.trim(), false, 0)
                    otherText.value = ""
                }
            }, content = { ComposableSingletons.sendOtherArrowIcon() })
        }
        // The row for the user's own words.
        Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Opens the same sheet as the toolbar does.
            IconButton(onClick = { showQuickReplySheet.value = true }, content = ComposableSingletons.quickReplyButtonIcon)
            // The user's own field.
            TextField(inputText.value, { inputText.value = it }, Modifier.weight(1f), placeholder = ComposableSingletons.replyPlaceholder)
            // Sends the trimmed text, and only when it is not empty.
            Box(Modifier.padding(start = 8.dp).clip(CircleShape).background(IOSBlue).semantics { contentDescription = "发送" }.clickable {
                val t = inputText.value.text.trim()
                if (t.isNotEmpty()) {
                    // With 1, addMessage speaks the message once and learns it.
                    addMessage(t, true, 1)
                    inputText.value = TextFieldValue("")
                }
            }, content = { ComposableSingletons.sendArrowIcon() })
        }
    }
}
