/*
 * Builds the settings screen as a scrolling list of items, and each setting writes its preference
 * the moment it changes, so there is no save step. A single integer state, dialog, picks which one
 * of four dialogs shows over the list. Each dialog's cancel, dismiss or final choice sets it back
 * to NO_DIALOG through close. The toolbar dialog loads its own states from the preferences each
 * time it opens. Two actions leave the screen: back or done go to the home screen, and the
 * category item opens the category manager.
 */
package com.alratia.zhuyan

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import com.google.gson.Gson

/**
 * The values of the dialog state; only one dialog can show at a time, and this value shows none.
 */
private const val NO_DIALOG = 0
/**
 * The choice between opening in chat mode or whiteboard mode.
 */
private const val START_PAGE_DIALOG = 1
/**
 * Handled by ToolbarDialog, which has its own state.
 */
private const val TOOLBAR_DIALOG = 2
/**
 * Lists the engines of the current TextToSpeech.
 */
private const val ENGINE_DIALOG = 3
/**
 * The confirmation before the learned phrases are deleted.
 */
private const val CLEAR_LEARNED_DIALOG = 4

// The toolbar display styles of MainActivity.ToolButton, by number
private val TOOLBAR_STYLES = listOf("图标+文字", "仅图标", "仅文字")

/**
 * The settings screen. Each setting is saved at once; the home screen reads them when it shows.
 */
@Composable
internal fun SettingsScreen(activity: MainActivity, screen: MutableState<Int>) {
    // Read and written directly; the home screen reads the same keys again when it shows next.
    val prefs = activity.prefs
    // Opens the feedback and privacy items.
    val uriHandler = LocalUriHandler.current
    // Starts with no dialog open. It is remembered in this screen, so it resets whenever settings
    // is entered again.
    val dialog = remember { mutableIntStateOf(NO_DIALOG) }
    // The default of false matches ZhuYanHome's read of the same key, so a fresh install opens in
    // chat mode.
    val startWhiteboard = remember { mutableStateOf(prefs.getBoolean(KEY_START_WHITEBOARD, false)) }
    // 1f is the rate shown when none has been saved.
    val speechRate = remember { mutableFloatStateOf(prefs.getFloat(KEY_SPEECH_RATE, 1f)) }
    // Mirrors a saved switch; SavedSwitch keeps this state and the preference in step.
    val smartLoop = remember { mutableStateOf(prefs.getBoolean(KEY_SMART_LOOP, false)) }
    // The default of true must match the defaults that learnPhrase and HomeScreen use for the same
    // key, or the switch would show a different state from the one in effect.
    val smartSuggest = remember { mutableStateOf(prefs.getBoolean(KEY_SMART_SUGGEST, true)) }
    // Leaving settings always returns home, even when it was opened from the whiteboard; the mode
    // itself lives in ZhuYanHome.
    val back = { screen.value = SCREEN_HOME }
    // Shared by every dialog, so any of them closes the same way.
    val close = { dialog.intValue = NO_DIALOG }
    // Makes the system back leave settings as the top bar's back does.
    BackHandler(onBack = back)
    // The back arrow and the done button do the same thing, because every setting is already
    // saved.
    Scaffold(topBar = {
        TopAppBar(
            title = { Text("设置") },
            navigationIcon = { IconButton(onClick = back, content = ComposableSingletons.backIcon) },
            actions = { TextButton(onClick = back, content = ComposableSingletons.doneText) },
        )
    }) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            // The subtitle shows the saved start mode: index 1 of MODE_NAMES when the whiteboard
            // is the start page, otherwise index 0.
            ListItem(
                headlineContent = ComposableSingletons.startPageTitle,
                modifier = Modifier.clickable { dialog.intValue = START_PAGE_DIALOG },
                supportingContent = { Text(MODE_NAMES[if (startWhiteboard.value) 1 else 0]) },
                leadingContent = ComposableSingletons.startPageIcon,
            )
            // Opens the toolbar dialog.
            ListItem(
                headlineContent = ComposableSingletons.toolboxTitle,
                modifier = Modifier.clickable { dialog.intValue = TOOLBAR_DIALOG },
                leadingContent = ComposableSingletons.toolboxIcon,
            )
            // Opens the engine list.
            ListItem(
                headlineContent = ComposableSingletons.voiceEngineTitle,
                modifier = Modifier.clickable { dialog.intValue = ENGINE_DIALOG },
                leadingContent = ComposableSingletons.voiceEngineIcon,
            )
            // Each slider step is applied to the live engine, if there is one, and saved. With no
            // engine, the rate is only saved for later.
            ListItem(
                headlineContent = ComposableSingletons.speechRateTitle,
                supportingContent = {
                    Slider(value = speechRate.floatValue, onValueChange = {
                        speechRate.floatValue = it
                        activity.tts?.setSpeechRate(it)
                        prefs.edit().putFloat(KEY_SPEECH_RATE, it).apply()
                    }, valueRange = 0.5f..2f)
                },
                leadingContent = ComposableSingletons.speechRateIcon,
            )
            // A switch with no dialog; it writes KEY_SMART_LOOP on every flip.
            ListItem(
                headlineContent = ComposableSingletons.smartLoopTitle,
                supportingContent = ComposableSingletons.smartLoopSummary,
                trailingContent = { SavedSwitch(smartLoop, KEY_SMART_LOOP, activity) },
            )
            // Switching this off stops learnPhrase from recording. Phrases already learned stay
            // until they are cleared.
            ListItem(
                headlineContent = ComposableSingletons.smartSuggestTitle,
                supportingContent = ComposableSingletons.smartSuggestSummary,
                leadingContent = ComposableSingletons.smartSuggestIcon,
                trailingContent = { SavedSwitch(smartSuggest, KEY_SMART_SUGGEST, activity) },
            )
            // Asks for confirmation first, because deleting cannot be undone.
            ListItem(
                headlineContent = ComposableSingletons.clearLearnedTitle,
                modifier = Modifier.clickable { dialog.intValue = CLEAR_LEARNED_DIALOG },
                leadingContent = ComposableSingletons.clearLearnedIcon,
            )
            // The category manager's back returns here, not home.
            ListItem(
                headlineContent = ComposableSingletons.manageCategoriesTitle,
                modifier = Modifier.clickable { screen.value = SCREEN_CATEGORIES },
                leadingContent = ComposableSingletons.manageCategoriesIcon,
            )
            // The package info is looked up on every composition of this item.
            ListItem(
                headlineContent = ComposableSingletons.aboutTitle,
                supportingContent = {
                    Text("${activity.getString(R.string.app_name)} ${activity.packageManager.getPackageInfo(activity.packageName, 0).versionName}")
                },
                leadingContent = ComposableSingletons.aboutIcon,
            )
            // Opens the mail client through the URI handler.
            ListItem(
                headlineContent = ComposableSingletons.feedbackTitle,
                modifier = Modifier.clickable { uriHandler.openUri("mailto:contact@mail.example") },
                supportingContent = ComposableSingletons.feedbackEmail,
                leadingContent = ComposableSingletons.feedbackIcon,
            )
            // Opens the privacy policy page through the URI handler.
            ListItem(
                headlineContent = ComposableSingletons.privacyPolicyTitle,
                modifier = Modifier.clickable { uriHandler.openUri("https://docs.example/privacy-policy") },
                leadingContent = ComposableSingletons.privacyPolicyIcon,
            )
        }
    }

    // NO_DIALOG matches no branch, so nothing extra is drawn.
    when (dialog.intValue) {
        // Its only button is a cancel button; a choice is saved and closes the dialog by itself.
        START_PAGE_DIALOG -> AlertDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(onClick = close, content = ComposableSingletons.choiceDialogCancel) },
            title = ComposableSingletons.startPageDialogTitle,
            text = {
                Column {
                    // Index 0 is chat and index 1 is the whiteboard. A row is selected when the
                    // saved flag equals whether its index is 1.
                    MODE_NAMES.forEachIndexed { i, name ->
                        ChoiceRow(name, startWhiteboard.value == (i == 1)) {
                            // The state is updated first so the subtitle changes at once, then the
                            // preference is written.
                            startWhiteboard.value = i == 1
                            // Only the next start of the app uses this; the current mode does not
                            // change.
                            prefs.edit().putBoolean(KEY_START_WHITEBOARD, i == 1).apply()
                            // Picking an option closes the dialog at once.
                            close()
                        }
                    }
                }
            },
        )

        // Receives close so that its done button and outside tap return the state to NO_DIALOG.
        TOOLBAR_DIALOG -> ToolbarDialog(activity, close)

        // Like the start-page dialog, a choice here closes it.
        ENGINE_DIALOG -> AlertDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(onClick = close, content = ComposableSingletons.choiceDialogCancel) },
            title = ComposableSingletons.voiceEngineTitle,
            text = {
                Column {
                    // Null when no engine was ever chosen, and then no row shows as selected.
                    val current = prefs.getString(KEY_TTS_ENGINE, null)
                    // With no TextToSpeech instance the list is empty, leaving only the cancel
                    // button.
                    activity.tts?.engines?.forEach { engine ->
                        ChoiceRow(engine.label, engine.name == current) {
                            // The choice is saved before the engine is switched, so it persists
                            // even if the switch does not finish.
                            prefs.edit().putString(KEY_TTS_ENGINE, engine.name).apply()
                            // Switches the live engine to the chosen one.
                            activity.setEngine(engine.name)
                            // Closes the dialog once the choice is saved and applied.
                            close()
                        }
                    }
                }
            },
        )

        // The dialog guards a removal that cannot be undone.
        CLEAR_LEARNED_DIALOG -> AlertDialog(
            onDismissRequest = close,
            confirmButton = {
                TextButton(onClick = {
                    prefs.edit().remove(KEY_LEARNED).apply()
                    close()
                }, content = ComposableSingletons.clearLearnedConfirm)
            },
            dismissButton = { TextButton(onClick = close, content = ComposableSingletons.clearLearnedDismiss) },
            title = ComposableSingletons.clearLearnedDialogTitle,
            text = ComposableSingletons.clearLearnedWarning,
        )
    }
}

/**
 * The toolbar settings: which tools show and in which order (a tool switched on again goes last),
 * their display style, and whether each screen shows the toolbar.
 */
@Composable
private fun ToolbarDialog(activity: MainActivity, close: () -> Unit) {
    // Every change below writes to these preferences at once.
    val prefs = activity.prefs
    // The active ids in their saved order. Because this is remembered inside the dialog, it is
    // reloaded whenever the dialog opens.
    val active = remember { mutableStateOf(loadActiveTools(prefs)) }
    // The saved index into TOOLBAR_STYLES, where 0 is the default.
    val style = remember { mutableIntStateOf(prefs.getInt(KEY_TOOLBAR_STYLE, 0)) }
    // Whether the chat screen shows the toolbar; the default is true, as HomeScreen also assumes.
    val showChat = remember { mutableStateOf(prefs.getBoolean(KEY_CHAT_TOOLBAR, true)) }
    // Whether the whiteboard screen shows the toolbar; the default is true, as HomeScreen also
    // assumes.
    val showWhiteboard = remember { mutableStateOf(prefs.getBoolean(KEY_WHITEBOARD_TOOLBAR, true)) }
    // Changes take effect as they are made, so the only button just closes the dialog.
    AlertDialog(
        onDismissRequest = close,
        confirmButton = { TextButton(onClick = close, content = ComposableSingletons.doneText) },
        title = ComposableSingletons.toolboxTitle,
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // Whether the chat screen shows the toolbar, saved on every flip.
                SwitchRow(ComposableSingletons.chatToolbarSwitchLabel, showChat, KEY_CHAT_TOOLBAR, activity)
                // Whether the whiteboard screen shows the toolbar, saved on every flip.
                SwitchRow(ComposableSingletons.whiteboardToolbarSwitchLabel, showWhiteboard, KEY_WHITEBOARD_TOOLBAR, activity)
                // The position in TOOLBAR_STYLES is what gets saved, so reordering that list would
                // change existing users' styles.
                TOOLBAR_STYLES.forEachIndexed { i, name ->
                    ChoiceRow(name, style.intValue == i) {
                        // Picking a style leaves the dialog open, unlike the choices in the
                        // screen's other dialogs.
                        style.intValue = i
                        // Saved immediately under the style key.
                        prefs.edit().putInt(KEY_TOOLBAR_STYLE, i).apply()
                    }
                }
                // All tools are listed, switched on or off, in the order the comparator derives
                // from the active list.
                ToolbarTool.values().sortedWith(SavedOrderComparator(active.value)).forEach { tool ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The label beside the icon names the tool, so the icon needs no
                        // description of its own.
                        Icon(tool.icon, contentDescription = null, Modifier.size(20.dp))
                        // Takes the remaining width, which pushes the switch to the row's end.
                        Text(tool.label, Modifier.weight(1f).padding(start = 8.dp))
                        // Switching on appends the id, so a tool switched on again moves to the
                        // end. Switching off removes it. For example, [play, copy] plus undo gives
                        // [play, copy, undo]. The whole list is saved as JSON on each flip.
                        Switch(checked = tool.id in active.value, onCheckedChange = { on ->
                            active.value = if (on) active.value + tool.id else active.value - tool.id
                            prefs.edit().putString(KEY_TOOLS, Gson().toJson(active.value)).apply()
                        })
                    }
                }
            }
        },
    )
}

/**
 * A radio row in which a tap anywhere on the row selects the option.
 */
@Composable
private fun ChoiceRow(label: String, selected: Boolean, onClick: () -> Unit) {
    // The row is clickable, not the radio button, so the whole width is a touch target.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // With a null onClick the button only shows the state, and taps go to the row.
        RadioButton(selected = selected, onClick = null, modifier = Modifier.padding(12.dp))
        // The label sits after the radio button.
        Text(label)
    }
}

/**
 * A labelled switch whose label may be any composable.
 */
@Composable
private fun SwitchRow(label: @Composable () -> Unit, state: MutableState<Boolean>, key: String, activity: MainActivity) {
    // The label and the switch are centred vertically against each other.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the label all the width the switch does not use.
        Column(Modifier.weight(1f)) { label() }
        // Saves on every flip, like the other switches.
        SavedSwitch(state, key, activity)
    }
}

/**
 * A switch that writes its key to the activity's preferences on every change, so the state and the
 * stored value stay in step.
 */
@Composable
private fun SavedSwitch(state: MutableState<Boolean>, key: String, activity: MainActivity) {
    // The state is updated before the write, so the switch moves at once.
    Switch(checked = state.value, onCheckedChange = {
        state.value = it
        activity.prefs.edit().putBoolean(key, it).apply()
    })
}
