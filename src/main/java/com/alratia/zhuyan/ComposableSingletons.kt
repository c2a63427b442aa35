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
 * The Suppress covers the RowScope and LazyItemScope lambdas below, whose receiver is never used
 * in their bodies.
 */
@Suppress("UnusedReceiverParameter")
internal object ComposableSingletons {
    val lambda42753828: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.FlashOn, "直接读白板", tint = IOSBlue)
    }
    val `lambda-271686501`: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Edit, "标点读白板", tint = IOSBlue)
    }
    val lambda1941984441: @Composable () -> Unit = @Composable {
        // 图标也是蓝色的
        Icon(Icons.Default.Settings, "设置", tint = IOSBlue)
    }
    val lambda1186036609: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Delete, "清空", tint = IOSRed)
    }

    /**
     * This hint says the app itself does not record audio and that speech becomes text through the
     * input method's voice button, so it must stay consistent with how the input field actually
     * gets its text.
     */
    val lambda1892328300: @Composable () -> Unit = @Composable {
        Text(
            text = "点此框 → 再点输入法里的【语音按钮】（由输入法转文字，本 App 不录音）",
            fontSize = 14.sp,
            color = Color.Gray
        )
    }

    val `lambda-946443356`: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.AddCircle, contentDescription = "快捷", tint = IOSBlue)
    }
    val lambda1913526856: @Composable () -> Unit = @Composable {
        Text("回复内容...")
    }
    /**
     * With a null contentDescription, accessibility services skip this arrow, so whatever
     * surrounds it has to carry the label.
     */
    val lambda1603384480: @Composable () -> Unit = @Composable {
        Icon(
            Icons.Default.ArrowUpward,
            contentDescription = null,
            modifier = Modifier.padding(12.dp),
            tint = Color.White
        )
    }
    val `lambda-272228958`: @Composable () -> Unit = @Composable {
        Icon(
            Icons.Default.AddCircle,
            contentDescription = "快捷回复",
            modifier = Modifier.size(32.dp),
            tint = IOSBlue
        )
    }
    val `lambda-491559360`: @Composable () -> Unit = @Composable {
        Text("输入文字发送即可朗读")
    }
    /**
     * This arrow matches the one above, except that its contentDescription is an empty string
     * rather than null.
     */
    val `lambda-794627802`: @Composable () -> Unit = @Composable {
        Icon(
            Icons.Default.ArrowUpward,
            contentDescription = "",
            modifier = Modifier.padding(12.dp),
            tint = Color.White
        )
    }
    /**
     * The default drag handle is wrapped in a lambda so it can be passed wherever a composable
     * slot is expected.
     */
    val lambda410671637: @Composable () -> Unit = @Composable {
        androidx.compose.material3.BottomSheetDefaults.DragHandle()
    }
    /**
     * Empty body, so any slot given this lambda renders nothing at all.
     */
    val lambda1531861594: @Composable () -> Unit = @Composable {
    }
    /**
     * LazyItemScope receiver means this must be emitted as an item inside a lazy list, not used as
     * a plain slot.
     */
    val lambda1238118090: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Text(
                "多用几次，这里就会出现你的常用语",
                modifier = Modifier.padding(20.dp),
                color = Color.Gray
            )
        }
    val lambda669265595: @Composable () -> Unit = @Composable {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
    }
    /**
     * RowScope receiver means it can only be used as row content, such as a button body.
     */
    val lambda1250592404: @Composable RowScope.() -> Unit =
        @Composable {
            Text("完成", fontSize = 16.sp, color = IOSBlue)
        }
    val lambda36467593: @Composable () -> Unit = @Composable {
        Text("App 默认进入")
    }
    val `lambda-1285322355`: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Home, contentDescription = null, tint = IOSBlue)
    }
    val `lambda-193515968`: @Composable () -> Unit = @Composable {
        Text("工具箱设置")
    }
    val lambda876663620: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Build, contentDescription = null, tint = IOSBlue)
    }
    val `lambda-547957838`: @Composable () -> Unit = @Composable {
        Text("选择语音引擎")
    }
    val lambda522221750: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.GraphicEq, contentDescription = null)
    }
    val lambda1776139433: @Composable () -> Unit = @Composable {
        Text("调节发音语速")
    }
    val `lambda-573427539`: @Composable () -> Unit = @Composable {
        Icon(Icons.AutoMirrored.Filled.VolumeUp, null, tint = IOSGreen)
    }
    val lambda2103060689: @Composable () -> Unit = @Composable {
        Text("智能循环")
    }
    val `lambda-1389271916`: @Composable () -> Unit = @Composable {
        Text("自动剔除客套话，或只循环括号内重点", color = Color.Gray, fontSize = 12.sp)
    }
    val lambda459111920: @Composable () -> Unit = @Composable {
        Text("智能推荐")
    }
    val lambda1261746611: @Composable () -> Unit = @Composable {
        // The text says turning this off stops recording and hides the suggestion bar, so the
        // toggle that shows it should do both.
        Text("自动记录高频词汇。关闭后不再记录，并隐藏推荐栏。", color = Color.Gray, fontSize = 12.sp)
    }
    val lambda1529291508: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.PanTool, contentDescription = null, tint = IOSOrange)
    }
    val `lambda-1511758105`: @Composable () -> Unit = @Composable {
        Text("清除已学习的词库", color = IOSRed)
    }
    val lambda433642219: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.DeleteForever, contentDescription = null, tint = IOSRed)
    }
    val `lambda-786592743`: @Composable () -> Unit = @Composable {
        Text("管理常用语分类")
    }
    val `lambda-1809978595`: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.List, contentDescription = null, tint = IOSBlue)
    }
    val lambda1466181678: @Composable () -> Unit = @Composable {
        Text("关于本软件")
    }
    val `lambda-1758606030`: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Info, contentDescription = null, tint = IOSOrange)
    }
    val `lambda-504688347`: @Composable () -> Unit = @Composable {
        Text("意见反馈与客服")
    }
    val lambda2028103720: @Composable () -> Unit = @Composable {
        Text("Email: contact@mail.example", color = Color.Gray, fontSize = 12.sp)
    }
    val lambda1440711977: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Email, contentDescription = null, tint = IOSBlue)
    }
    val lambda580669478: @Composable () -> Unit = @Composable {
        Text("隐私政策")
    }
    val `lambda-1768897494`: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Security, contentDescription = null, tint = IOSGreen)
    }
    val lambda92637745: @Composable RowScope.() -> Unit =
        @Composable {
            Text("取消")
        }
    val lambda366111160: @Composable () -> Unit = @Composable {
        Text("选择默认启动页")
    }
    val `lambda-734059622`: @Composable RowScope.() -> Unit =
        @Composable {
            Text("确定清除", color = IOSRed)
        }
    val lambda1702499612: @Composable RowScope.() -> Unit =
        @Composable {
            Text("取消")
        }
    val lambda80887137: @Composable () -> Unit = @Composable {
        Text("清除词库")
    }
    /**
     * The warning says clearing cannot be undone; the red "确定清除" label in lambda-734059622 belongs
     * to the confirm action that goes with it.
     */
    val lambda1299166754: @Composable () -> Unit = @Composable {
        Text("这将会清空系统已经记住的所有高频常用语，不可恢复。确定要清除吗？")
    }
    val `lambda-1171236361`: @Composable () -> Unit = @Composable {
        Text("气泡界面 (默认) 显示工具栏")
    }
    val `lambda-100585184`: @Composable () -> Unit = @Composable {
        Text("白板界面显示工具栏")
    }
    /**
     * Icon, a 4.dp spacer, then the label laid out in a row; lambda826179799 uses the same
     * spacing.
     */
    val lambda1899054880: @Composable RowScope.() -> Unit =
        @Composable {
            Icon(Icons.Default.Share, null)
            Spacer(Modifier.width(4.dp))
            Text("导出")
        }
    val lambda826179799: @Composable RowScope.() -> Unit =
        @Composable {
            Icon(Icons.Default.Download, null)
            Spacer(Modifier.width(4.dp))
            Text("导入")
        }
    val `lambda-754991853`: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.DeleteOutline, "删除", tint = Color.Gray)
    }
    val `lambda-1950292708`: @Composable () -> Unit = @Composable {
        Text("添加新句子...")
    }
    val lambda2000133523: @Composable RowScope.() -> Unit =
        @Composable {
            Text("添加")
        }
    /**
     * At 16.dp this close icon is smaller than the default icon size, and its null description
     * means the surrounding clickable needs its own label.
     */
    val lambda335640942: @Composable () -> Unit = @Composable {
        Icon(
            Icons.Default.Close,
            modifier = Modifier.size(16.dp),
            tint = Color.Gray,
            contentDescription = null
        )
    }
    val lambda1498671416: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Add, "新增")
    }
    val `lambda-252019226`: @Composable RowScope.() -> Unit =
        @Composable {
            Text("确定")
        }
    val `lambda-1344654428`: @Composable RowScope.() -> Unit =
        @Composable {
            Text("取消")
        }
    val `lambda-1978270337`: @Composable () -> Unit = @Composable {
        Text("新增分类")
    }
    val `lambda-534800827`: @Composable () -> Unit = @Composable {
        Text("分类名称")
    }
    val lambda1189504861: @Composable RowScope.() -> Unit =
        @Composable {
            Text("确定")
        }
    val `lambda-860904037`: @Composable RowScope.() -> Unit =
        @Composable {
            Text("取消")
        }
    val lambda119563446: @Composable () -> Unit = @Composable {
        Text("导入数据")
    }
    val lambda2079682641: @Composable RowScope.() -> Unit =
        @Composable {
            Text("确定")
        }
    val `lambda-4367656`: @Composable () -> Unit = @Composable {
        Text("支付成功")
    }
    val `lambda-1288278823`: @Composable () -> Unit = @Composable {
        Text("非常感谢您的投喂！吃饱喝足，继续干活！💪")
    }
    /**
     * This delete icon is identical to lambda1186036609 but kept as a separate instance; the same
     * holds for lambda-37936827 and the settings icon in lambda1941984441.
     */
    val `lambda-1865043058`: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Delete, "清空", tint = IOSRed)
    }
    val `lambda-37936827`: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Settings, "设置", tint = IOSBlue)
    }
    val lambda610290630: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.Close, "关闭", tint = Color.Gray)
    }
    /**
     * Same default drag handle as lambda410671637, kept as its own instance.
     */
    val lambda475393504: @Composable () -> Unit = @Composable {
        androidx.compose.material3.BottomSheetDefaults.DragHandle()
    }
    /**
     * Also empty, so the slot it fills draws nothing.
     */
    val `lambda-46061445`: @Composable () -> Unit = @Composable {
    }
    /**
     * Same text and padding as lambda1238118090, with the same LazyItemScope requirement.
     */
    val `lambda-1839550965`: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Text(
                "多用几次，这里就会出现你的常用语",
                modifier = Modifier.padding(20.dp),
                color = Color.Gray
            )
        }
    /**
     * White text is only readable on a filled, colored button, so keep the background in mind if
     * this button changes.
     */
    val `lambda-1367963101`: @Composable RowScope.() -> Unit =
        @Composable {
            Text("同意", color = Color.White)
        }
    val `lambda-1565510030`: @Composable RowScope.() -> Unit =
        @Composable {
            Text("不同意并退出", color = Color.Gray)
        }
    /**
     * Text centers only when fillMaxWidth is set, because the alignment works within the width the
     * text is given.
     */
    val `lambda-1712427209`: @Composable () -> Unit = @Composable {
        Text(
            "个人信息保护指引",
            fontWeight = FontWeight.Bold,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
    val `lambda-81821088`: @Composable RowScope.() -> Unit =
        @Composable {
            Text("查看完整的《隐私政策》", color = IOSBlue)
        }
}
