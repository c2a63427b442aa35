package com.alratia.zhuyan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// --- iOS 经典配色 ---
val iOSBlue = Color(0xFF007AFF)
val iOSGreen = Color(0xFF34C759)
val iOSRed = Color(0xFFFF3B30)
val iOSOrange = Color(0xFFFF9500)
val iOSPurple = Color(0xFFAF52DE)

val HighlightColor = Color(0xFF32ADE6)
val LightGrayBg = Color(0xFFF2F2F7)
val DarkGrayBg = Color(0xFF1C1C1E)
val DarkInputBg = Color(0xFF2C2C2E)

// 默认可选的工具栏列表
val DEFAULT_TOOLS = ToolbarTool.values().map { it.id }

// --- 隐私合规弹窗组件 ---
@Composable
fun PrivacyDialog(onAgree: () -> Unit, onDisagree: () -> Unit) {
    // The URI handler is read during composition, because the click lambda cannot read a
    // composition local itself.
    val uriHandler = LocalUriHandler.current
    // The empty dismiss handler keeps the dialog open on outside taps or back, so only the two
    // buttons can close it.
    AlertDialog(
        onDismissRequest = { /* 点击外部不消失 */ },
        confirmButton = {
            Button(onClick = onAgree, colors = ButtonDefaults.buttonColors(containerColor = iOSBlue)) {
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
                Text("欢迎使用\u201C助言\u201D！我们非常重视您的隐私保护和个人信息安全。在您使用本应用前，请仔细阅读以下内容：\n\n" +
                        "1. 本应用的核心功能为文字转语音播报。为了给您提供\u201C切换语音引擎\u201D的服务，我们需要在本地读取您的【软件安装列表】以检索可用的语音库。同时，底层框架可能会读取【MAC地址】等基础设备信息以保障运行安全。\n" +
                        "2. 为了方便您快速输入，当您主动使用白板粘贴或常用语导出等功能时，我们会访问您的【剪贴板】。\n" +
                        "3. 我们承诺，您的聊天记录、常用语以及上述提及的任何设备、软件与剪贴板数据，均严格保存在您的设备本地。本应用没有任何云端服务器，绝不会将您的个人信息上传或分享给第三方。\n\n" +
                        "请您点击下方按钮阅读完整的《隐私政策》和《用户协议》了解详细信息。如果您同意，请点击\u201C同意\u201D开始使用。",
                    fontSize = 14.sp,
                    lineHeight = 20.sp)
                Spacer(modifier = Modifier.height(16.dp))
                // The button opens the policy in an external handler and does not close the dialog
                // or count as agreeing.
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
