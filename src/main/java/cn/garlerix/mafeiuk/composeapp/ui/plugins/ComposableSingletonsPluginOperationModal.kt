package cn.garlerix.mafeiuk.composeapp.ui.plugins

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.plugin_task_waiting_log

// Placeholder line shown in the task log while no output has arrived yet.
internal val pluginTaskWaitingLogItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(Res.string.plugin_task_waiting_log),
        color = Color(0xFF9DA3AE),
        fontSize = 11.sp,
        fontFamily = FontFamily.Monospace,
        lineHeight = 17.sp,
    )
}
