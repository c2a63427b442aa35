/*
 * Holds the app's fixed pieces of Compose UI (icons, labels, hints and button contents) as lambdas
 * stored in vals of one object, so each is created once and the same instance is handed to every
 * screen that uses it. None takes parameters or reads state: each draws only fixed icons and text,
 * or nothing at all, coloured with IOSBlue, IOSRed, IOSGreen, IOSOrange, Color.Gray or
 * Color.White. Plain () -> Unit lambdas fit generic slots such as titles, icons and placeholders.
 * Those typed with a RowScope or LazyItemScope receiver can only be passed where a slot supplies
 * that receiver, such as button content or a lazy list item.
 */
package com.alratia.zhuyan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.PanTool
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Silences the warning that the RowScope and LazyItemScope lambdas below never use their receiver.
 * The receiver stays in the type so each lambda still matches the slot type it is passed to.
 */
@Suppress("UnusedReceiverParameter")
internal object ComposableSingletons {
    /**
     * An Icon given a string contentDescription, as here, is announced by accessibility services
     * with that text. Those passing null are treated as decorative and are skipped.
     */
    val readBoardWholeIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.FlashOn, "直接读白板", tint = IOSBlue)
    }
    val readBoardByPunctuationIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Edit, "标点读白板", tint = IOSBlue)
    }
    val whiteboardSettingsIcon: @Composable () -> Unit = @Composable {
        // 图标也是蓝色的
        Icon(Icons.Default.Settings, "设置", tint = IOSBlue)
    }
    val whiteboardClearIcon: @Composable () -> Unit = @Composable {
        // Tinted IOSRed rather than IOSBlue, which sets the clear action apart from the read and
        // settings icons above.
        Icon(Icons.Default.Delete, "清空", tint = IOSRed)
    }

    /**
     * Gray 14.sp hint. Its own wording says the input method turns speech into text and this app
     * does not record.
     */
    val voiceInputHint: @Composable () -> Unit = @Composable {
        Text(
            text = "点此框 → 再点输入法里的【语音按钮】（由输入法转文字，本 App 不录音）",
            fontSize = 14.sp,
            color = Color.Gray
        )
    }

    val quickReplyButtonIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.AddCircle, contentDescription = "快捷", tint = IOSBlue)
    }
    val replyPlaceholder: @Composable () -> Unit = @Composable {
        Text("回复内容...")
    }
    /**
     * Padding of 12.dp on each side of Icon's default 24.dp size gives a 48.dp drawn area (12 + 24
     * + 12). A null contentDescription means the icon adds no accessibility text of its own.
     */
    val sendArrowIcon: @Composable () -> Unit = @Composable {
        Icon(
            Icons.Default.ArrowUpward,
            contentDescription = null,
            modifier = Modifier.padding(12.dp),
            tint = Color.White
        )
    }
    /**
     * Drawn at 32.dp instead of the default 24.dp, larger than quickReplyButtonIcon, which uses
     * the same AddCircle glyph and tint.
     */
    val emptyChatQuickReplyIcon: @Composable () -> Unit = @Composable {
        Icon(
            Icons.Default.AddCircle,
            contentDescription = "快捷回复",
            modifier = Modifier.size(32.dp),
            tint = IOSBlue
        )
    }
    val emptyChatHint: @Composable () -> Unit = @Composable {
        Text("输入文字发送即可朗读")
    }
    /**
     * Same glyph, padding and white tint as sendArrowIcon. Only the contentDescription argument
     * differs, so the two give different accessibility semantics.
     */
    val sendOtherArrowIcon: @Composable () -> Unit = @Composable {
        Icon(
            Icons.Default.ArrowUpward,
            contentDescription = "",
            modifier = Modifier.padding(12.dp),
            tint = Color.White
        )
    }
    /**
     * Draws Material 3's default bottom-sheet drag handle with its default size and colour.
     */
    val whiteboardSheetDragHandle: @Composable () -> Unit = @Composable {
        androidx.compose.material3.BottomSheetDefaults.DragHandle()
    }
    /**
     * The empty body draws nothing, so passing it fills a slot with no content while still
     * supplying a non-null lambda.
     */
    val whiteboardSheetEmptySlot: @Composable () -> Unit = @Composable {
    }
    /**
     * The LazyItemScope receiver lets it be given directly as the content of a single lazy list
     * item, shown as a padded gray message.
     */
    val whiteboardNoSuggestionsItem: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Text(
                "多用几次，这里就会出现你的常用语",
                modifier = Modifier.padding(20.dp),
                color = Color.Gray
            )
        }
    /**
     * An AutoMirrored icon flips horizontally under right-to-left layout direction, so the arrow
     * keeps pointing backward.
     */
    val backIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
    }
    /**
     * The RowScope receiver matches button content slots, which lay their children out in a Row.
     */
    val doneText: @Composable RowScope.() -> Unit =
        @Composable {
            Text("完成", fontSize = 16.sp, color = IOSBlue)
        }
    /**
     * Titles and icons from here on come as separate vals (start page, toolbox, voice engine,
     * speech rate and so on), so a caller can place text and icon in different slots of one row.
     */
    val startPageTitle: @Composable () -> Unit = @Composable {
        Text("App 默认进入")
    }
    val startPageIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Home, contentDescription = null, tint = IOSBlue)
    }
    val toolboxTitle: @Composable () -> Unit = @Composable {
        Text("工具箱设置")
    }
    val toolboxIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Build, contentDescription = null, tint = IOSBlue)
    }
    val voiceEngineTitle: @Composable () -> Unit = @Composable {
        Text("选择语音引擎")
    }
    val voiceEngineIcon: @Composable () -> Unit = @Composable {
        // Has no tint argument, like backIcon, addCategoryIcon and the import and export icons, so
        // Icon falls back to the current content colour.
        Icon(Icons.Default.GraphicEq, contentDescription = null)
    }
    val speechRateTitle: @Composable () -> Unit = @Composable {
        Text("调节发音语速")
    }
    val speechRateIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.AutoMirrored.Filled.VolumeUp, null, tint = IOSGreen)
    }
    val smartLoopTitle: @Composable () -> Unit = @Composable {
        Text("智能循环")
    }
    /**
     * Secondary text style, repeated below for smartSuggestSummary and feedbackEmail: Color.Gray
     * at 12.sp.
     */
    val smartLoopSummary: @Composable () -> Unit = @Composable {
        Text("自动剔除客套话，或只循环括号内重点", color = Color.Gray, fontSize = 12.sp)
    }
    val smartSuggestTitle: @Composable () -> Unit = @Composable {
        Text("智能推荐")
    }
    val smartSuggestSummary: @Composable () -> Unit = @Composable {
        Text("自动记录高频词汇。关闭后不再记录，并隐藏推荐栏。", color = Color.Gray, fontSize = 12.sp)
    }
    val smartSuggestIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.PanTool, contentDescription = null, tint = IOSOrange)
    }
    /**
     * Both the title and clearLearnedIcon are tinted IOSRed, the same colour as the clear dialog's
     * confirm label.
     */
    val clearLearnedTitle: @Composable () -> Unit = @Composable {
        Text("清除已学习的词库", color = IOSRed)
    }
    val clearLearnedIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.DeleteForever, contentDescription = null, tint = IOSRed)
    }
    val manageCategoriesTitle: @Composable () -> Unit = @Composable {
        Text("管理常用语分类")
    }
    val manageCategoriesIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.List, contentDescription = null, tint = IOSBlue)
    }
    val aboutTitle: @Composable () -> Unit = @Composable {
        Text("关于本软件")
    }
    val aboutIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Info, contentDescription = null, tint = IOSOrange)
    }
    val feedbackTitle: @Composable () -> Unit = @Composable {
        Text("意见反馈与客服")
    }
    val feedbackEmail: @Composable () -> Unit = @Composable {
        Text("Email: contact@mail.example", color = Color.Gray, fontSize = 12.sp)
    }
    val feedbackIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Email, contentDescription = null, tint = IOSBlue)
    }
    val privacyPolicyTitle: @Composable () -> Unit = @Composable {
        Text("隐私政策")
    }
    val privacyPolicyIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Security, contentDescription = null, tint = IOSGreen)
    }
    /**
     * choiceDialogCancel, clearLearnedDismiss, addCategoryDismiss and importDismiss each draw the
     * same plain 取消 text but are separate vals, so editing one leaves the others unchanged.
     */
    val choiceDialogCancel: @Composable RowScope.() -> Unit =
        @Composable {
            Text("取消")
        }
    val startPageDialogTitle: @Composable () -> Unit = @Composable {
        Text("选择默认启动页")
    }
    /**
     * Only the confirm label is red. clearLearnedDismiss keeps the default text colour, which sets
     * the irreversible choice apart visually.
     */
    val clearLearnedConfirm: @Composable RowScope.() -> Unit =
        @Composable {
            Text("确定清除", color = IOSRed)
        }
    val clearLearnedDismiss: @Composable RowScope.() -> Unit =
        @Composable {
            Text("取消")
        }
    val clearLearnedDialogTitle: @Composable () -> Unit = @Composable {
        Text("清除词库")
    }
    /**
     * The warning says clearing cannot be undone; the red "确定清除" label in clearLearnedConfirm belongs
     * to the confirm action that goes with it.
     */
    val clearLearnedWarning: @Composable () -> Unit = @Composable {
        Text("这将会清空系统已经记住的所有高频常用语，不可恢复。确定要清除吗？")
    }
    val chatToolbarSwitchLabel: @Composable () -> Unit = @Composable {
        Text("气泡界面 (默认) 显示工具栏")
    }
    val whiteboardToolbarSwitchLabel: @Composable () -> Unit = @Composable {
        Text("白板界面显示工具栏")
    }
    /**
     * Icon, a 4.dp spacer, then the label laid out in a row; importButtonContent uses the same
     * spacing.
     */
    val exportButtonContent: @Composable RowScope.() -> Unit =
        @Composable {
            Icon(Icons.Default.Share, null)
            // The Spacer adds horizontal space only because the RowScope receiver places its
            // children in a Row.
            Spacer(Modifier.width(4.dp))
            Text("导出")
        }
    val importButtonContent: @Composable RowScope.() -> Unit =
        @Composable {
            Icon(Icons.Default.Download, null)
            Spacer(Modifier.width(4.dp))
            Text("导入")
        }
    val deleteCategoryIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.DeleteOutline, "删除", tint = Color.Gray)
    }
    val newPhrasePlaceholder: @Composable () -> Unit = @Composable {
        Text("添加新句子...")
    }
    val addPhraseText: @Composable RowScope.() -> Unit =
        @Composable {
            Text("添加")
        }
    /**
     * 16.dp keeps the close mark smaller than the 24.dp default. The null description marks it as
     * decorative.
     */
    val removePhraseIcon: @Composable () -> Unit = @Composable {
        Icon(
            Icons.Default.Close,
            modifier = Modifier.size(16.dp),
            tint = Color.Gray,
            contentDescription = null
        )
    }
    val addCategoryIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Add, "新增")
    }
    /**
     * addCategoryConfirm, importConfirm and paymentSuccessConfirm all draw the same 确定 text as
     * independent vals, the same pattern as the cancel labels.
     */
    val addCategoryConfirm: @Composable RowScope.() -> Unit =
        @Composable {
            Text("确定")
        }
    val addCategoryDismiss: @Composable RowScope.() -> Unit =
        @Composable {
            Text("取消")
        }
    val addCategoryDialogTitle: @Composable () -> Unit = @Composable {
        Text("新增分类")
    }
    val categoryNameLabel: @Composable () -> Unit = @Composable {
        Text("分类名称")
    }
    val importConfirm: @Composable RowScope.() -> Unit =
        @Composable {
            Text("确定")
        }
    val importDismiss: @Composable RowScope.() -> Unit =
        @Composable {
            Text("取消")
        }
    val importDialogTitle: @Composable () -> Unit = @Composable {
        Text("导入数据")
    }
    val paymentSuccessConfirm: @Composable RowScope.() -> Unit =
        @Composable {
            Text("确定")
        }
    /**
     * Title and message for the payment-success dialog. Like the other dialog pieces, they are
     * fixed text with no data passed in.
     */
    val paymentSuccessTitle: @Composable () -> Unit = @Composable {
        Text("支付成功")
    }
    val paymentSuccessText: @Composable () -> Unit = @Composable {
        Text("非常感谢您的投喂！吃饱喝足，继续干活！💪")
    }
    /**
     * This delete icon is identical to whiteboardClearIcon but kept as a separate instance; the same
     * holds for chatSettingsIcon and the settings icon in whiteboardSettingsIcon.
     */
    val chatClearIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Delete, "清空", tint = IOSRed)
    }
    val chatSettingsIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Settings, "设置", tint = IOSBlue)
    }
    /**
     * Gray close icon with a spoken description, unlike the smaller decorative removePhraseIcon,
     * which uses the same Close glyph.
     */
    val closeZoomIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Close, "关闭", tint = Color.Gray)
    }
    /**
     * Same default drag handle as whiteboardSheetDragHandle, kept as its own instance.
     */
    val chatSheetDragHandle: @Composable () -> Unit = @Composable {
        androidx.compose.material3.BottomSheetDefaults.DragHandle()
    }
    /**
     * Empty like whiteboardSheetEmptySlot: it renders nothing in whatever slot receives it.
     */
    val chatSheetEmptySlot: @Composable () -> Unit = @Composable {
    }
    /**
     * Same text and padding as whiteboardNoSuggestionsItem, with the same LazyItemScope requirement.
     */
    val chatNoSuggestionsItem: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Text(
                "多用几次，这里就会出现你的常用语",
                modifier = Modifier.padding(20.dp),
                color = Color.Gray
            )
        }
    /**
     * White text needs a coloured or dark background behind it to stay readable.
     * privacyDisagreeText uses gray instead, so the two choices look different.
     */
    val privacyAgreeText: @Composable RowScope.() -> Unit =
        @Composable {
            Text("同意", color = Color.White)
        }
    val privacyDisagreeText: @Composable RowScope.() -> Unit =
        @Composable {
            Text("不同意并退出", color = Color.Gray)
        }
    /**
     * TextAlign.Center only has a visible effect because fillMaxWidth stretches the Text across
     * its slot. Without it, the Text would wrap its content and the centring would do nothing.
     */
    val privacyGuideTitle: @Composable () -> Unit = @Composable {
        Text(
            "个人信息保护指引",
            fontWeight = FontWeight.Bold,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
    /**
     * Blue RowScope label, styled like doneText, so it reads as a link-like action inside a
     * button's content row.
     */
    val privacyPolicyLinkText: @Composable RowScope.() -> Unit =
        @Composable {
            Text("查看完整的《隐私政策》", color = IOSBlue)
        }
}
